/*
 * Builds a shop-more category row from item_view_pdp_shop_more_category, holding a category value
 * and a navigation callback that takes a NavLink. setCategory writes the parent's category field,
 * and setOnNavigate passes the callback to the parent's setOnClick, each after onMutation. addTo
 * records the hash that the pre- and post-bind hooks compare again, so equals and hashCode include
 * both the category and the stored onClick.
 */
package app.productdetails.epoxy;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.zaldedex.module.domain.features.common.NavLink;
import com.zaldedex.module.domain.features.productdetails.model.ShopMoreCategory;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ShopMoreItem extends ShopMoreCategoryModel
    implements GeneratedModel<ShopMoreCategoryModel.ShopMoreCategoryHolder>, ShopMoreItemBuilder {
  /**
   * Only whether this listener and the unbind listener are null counts in equals and hashCode.
   */
  private OnModelBoundListener<ShopMoreItem, ShopMoreCategoryHolder> onBindListener_Listener;
  private OnModelUnboundListener<ShopMoreItem, ShopMoreCategoryHolder> onUnbindListener_Listener;

  @Override
  public ShopMoreItem setCategory(@NonNull ShopMoreCategory category) {
    onMutation();
    super.category = category;
    return this;
  }

  @Override
  protected ShopMoreCategoryHolder createNewHolder(ViewParent root) {
    return new ShopMoreCategoryHolder();
  }

  @Override
  public void handlePostBind(ShopMoreCategoryHolder holder, int position) {
    // Runs after the parent bind; a listener that changes the model here fails the check below.
    OnModelBoundListener<ShopMoreItem, ShopMoreCategoryHolder> listener = this.onBindListener_Listener;
    if(listener != null )
    { listener.onModelBound(this, holder, position); }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ShopMoreCategoryHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ShopMoreItem id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ShopMoreItem id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ShopMoreItem setOnNavigate(@NonNull Function1<? super NavLink, Unit> onNavigate) {
    onMutation();
    // The callback is stored as the parent's onClick, which equals compares directly, so a new
    // lambda on each build makes the model count as changed.
    super.setOnClick(onNavigate);
    return this;
  }

  @Override
  public void unbind(ShopMoreCategoryHolder holder) {
    super.unbind(holder);
    if (onUnbindListener_Listener != null) {
      onUnbindListener_Listener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_view_pdp_shop_more_category;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ShopMoreItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ShopMoreItem that = (ShopMoreItem) o;
    if ((onBindListener_Listener == null) != (that.onBindListener_Listener == null)) {
      return false;
    }
    if ((onUnbindListener_Listener == null) != (that.onUnbindListener_Listener == null)) {
      return false;
    }
    // Category equality is left to ShopMoreCategory.equals; a null category matches only another
    // null.
    if (category != null ? !category.equals(that.category) : that.category != null) {
      return false;
    }
    if (super.onClick != null ? !super.onClick.equals(that.onClick) : that.onClick != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_Listener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_Listener != null ? 1 : 0);
    // two more terms that are always zero
    result = 31 * 31 * result;
    result = 31 * result + (category != null ? category.hashCode() : 0);
    // With super hash S, no listeners, category hash c and onClick hash k, the result is
    // 887503681*S + 31*c + k in wrapping int arithmetic.
    result = 31 * result + (super.onClick != null ? super.onClick.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ShopMoreItem_{"
        + "category=" + category
        + "}"
        + super.toString();
  }

}
