/*
 * Epoxy model for the shipping block shown when shipping is not calculated automatically, holding
 * an initial postal suburb and a suburb-click callback. Both builder setters call onMutation
 * before storing their value, so a change after the model joins a controller is caught. addTo
 * records the state that handlePreBind and handlePostBind then check. equals and hashCode cover
 * the suburb, the callback and whether each listener is set.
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
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Epoxy model for {@link ShippingNotAutoCalculate} with bind and unbind listener support.
 */
public class ShippingNotAutoCalculateModel extends ShippingNotAutoCalculate implements GeneratedModel<ShippingNotAutoCalculate.ShippingNotAutoCalculateHolder>, ShippingNotAutoCalculateBuilder {
  /**
   * Runs after each bind when non-null; only its presence counts in equals and hashCode.
   */
  private OnModelBoundListener<ShippingNotAutoCalculateModel, ShippingNotAutoCalculateHolder> onBindListener;
  private OnModelUnboundListener<ShippingNotAutoCalculateModel, ShippingNotAutoCalculateHolder> onUnbindListener;

  @Override
  protected ShippingNotAutoCalculateHolder createNewHolder(ViewParent parent) {
    return new ShippingNotAutoCalculateHolder();
  }

  /**
   * The listener runs before the check, so a change it makes while binding is reported.
   */
  @Override
  public void handlePostBind(ShippingNotAutoCalculateHolder holder, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ShippingNotAutoCalculateHolder data,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ShippingNotAutoCalculateModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Epoxy builds one id from the key together with the number, so one key can serve several models
   * told apart by the number; returns this type for chaining.
   */
  @Override
  public ShippingNotAutoCalculateModel id(CharSequence keyRes, long id) {
    super.id(keyRes, id);
    return this;
  }

  @Override
  public ShippingNotAutoCalculateModel initialPostalSuburb(PostalSuburbSuggestion initialPostalSuburb) {
    // The suburb may be null; it is stored through setPostalSuburb, hashes as 0 when null and then
    // equals only another null.
    onMutation();
    super.setPostalSuburb(initialPostalSuburb);
    return this;
  }

  @Override
  public ShippingNotAutoCalculateModel onSuburbClick(
      @NonNull Function0<Unit> resetSelectedSuburb) {
    onMutation();
    // The callback is kept in onResetSelectedPostal, the field that equals and hashCode compare.
    this.onResetSelectedPostal = resetSelectedSuburb;
    return this;
  }

  @Override
  public void unbind(ShippingNotAutoCalculateHolder holder) {
    // The parent unbinds first, then the listener is told.
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is added first, then Epoxy records the state that the bind hooks compare against.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_not_auto_calculate_shipping;
  }

  @Override
  public String toString() {
    // Only the suburb is printed; the callback and listeners are left out.
    return "ShippingNotAutoCalculate_{"
        + "initialPostalSuburb=" + getPostalSuburb()
        + "}"
        + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ShippingNotAutoCalculateModel)) return false;
    if (!super.equals(o)) return false;
    ShippingNotAutoCalculateModel that = (ShippingNotAutoCalculateModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if (getPostalSuburb() != null ? !getPostalSuburb().equals(that.getPostalSuburb()) : that.getPostalSuburb() != null) {
      return false;
    }
    // The callback compares with its own equals, so distinct callback objects without an equals
    // override make the models differ.
    if (onResetSelectedPostal != null ? !onResetSelectedPostal.equals(that.onResetSelectedPostal) : that.onResetSelectedPostal != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    // 31*31*31 scales the earlier part before the suburb hash is added. With a parent hash of 2
    // and no listeners, the earlier part is 2*31*31 = 1922, which becomes 1922*29791 = 57258302
    // plus the suburb hash.
    result = 31 * 31 * 31 * result + (getPostalSuburb() != null ? getPostalSuburb().hashCode() : 0);
    result = 31 * result + (onResetSelectedPostal != null ? onResetSelectedPostal.hashCode() : 0);
    return result;
  }
}
