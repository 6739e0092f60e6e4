/*
 * Epoxy model for a product specification header row that holds a label, a selected flag and a
 * click callback. Each is set through a chained setter that calls onMutation first. addTo records
 * the model's state, and the pre-bind and post-bind hooks compare against it, so the label, flag
 * and callback must not change once the model is in a controller. Bind and unbind listeners run
 * after binding and unbinding when they are non-null, and equality depends only on whether they
 * are present.
 */
package com.zaldedex.mydeal.features.productdetails.item;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.zaldedex.mydeal.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Epoxy model for {@link ProductSpecHeaderItem} with bind and unbind listener support.
 */
public class ProductSpecHeaderItemModel extends ProductSpecHeaderItem implements GeneratedModel<ProductSpecHeaderItem.ProductSpecHeaderHolder> {
  /**
   * Runs after each bind when non-null.
   */
  private OnModelBoundListener<ProductSpecHeaderItemModel, ProductSpecHeaderHolder> onBindListener;
  private OnModelUnboundListener<ProductSpecHeaderItemModel, ProductSpecHeaderHolder> onUnbindListener;

  @Override
  protected ProductSpecHeaderHolder createNewHolder(ViewParent parent) {
    return new ProductSpecHeaderHolder();
  }

  /**
   * The listener runs before the check, so a change it makes while binding is caught by that
   * check.
   */
  @Override
  public void handlePostBind(ProductSpecHeaderHolder holder, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ProductSpecHeaderHolder data, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ProductSpecHeaderItemModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Returns this type so further setters can be chained after the key.
   */
  public ProductSpecHeaderItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  /**
   * Writes the field directly rather than through a setter; NonNull is an annotation only and is
   * not enforced here.
   */
  public ProductSpecHeaderItemModel label(@NonNull String label) {
    onMutation();
    this.label = label;
    return this;
  }

  public ProductSpecHeaderItemModel selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }

  public ProductSpecHeaderItemModel onClick(Function0<Unit> onClick) {
    onMutation();
    super.setOnClick(onClick);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Adds the model first, then lets Epoxy record the state that the bind hooks check.
    addWithDebugValidation(controller);
  }

  /**
   * super.unbind runs before the listener is told.
   */
  @Override
  public void unbind(ProductSpecHeaderHolder holder) {
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_product_spec_label;
  }

  @Override
  public String toString() {
    // onClick and the listeners are left out of the text.
    return "ProductSpecHeaderItem_{"
        + "label=" + label
        + ", selected=" + getSelected()
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ProductSpecHeaderItemModel)) return false;
    if (!super.equals(o)) return false;
    ProductSpecHeaderItemModel that = (ProductSpecHeaderItemModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if (label != null ? !label.equals(that.label) : that.label != null) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    // onClick compares with its own equals, so two distinct callback objects without an equals
    // override make the models differ, and Epoxy treats that as a change that needs a rebind.
    if (getOnClick() != null ? !getOnClick().equals(that.getOnClick()) : that.getOnClick() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    // The 31*31*31 factor scales the earlier part before the label hash is added. With a parent
    // hash of 0 and no listeners, the earlier part is 0, so this step gives just the label's hash.
    result = 31 * 31 * 31 * result + (label != null ? label.hashCode() : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getOnClick() != null ? getOnClick().hashCode() : 0);
    return result;
  }
}
