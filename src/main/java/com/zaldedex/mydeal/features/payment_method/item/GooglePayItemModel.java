/*
 * Holds the Google Pay row's attributes for an Epoxy list, with a GooglePayItem.GooglePayHolder
 * and the item_payment_google_pay layout. It carries selection, error text, coupon and two
 * callbacks. Setters other than id call onMutation before writing. equals and hashCode read all
 * five attributes, so the debug checks around binding catch any later change.
 */
package com.zaldedex.mydeal.features.payment_method.item;

import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.zaldedex.mydeal.R;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;
import java.util.Objects;

/**
 * Epoxy model for the Google Pay row. Each builder attribute is stored in the GooglePayItem property it feeds;
 * a change after the model was added to a controller is refused.
 */
public class GooglePayItemModel extends GooglePayItem implements GeneratedModel<GooglePayItem.GooglePayHolder>, GooglePayItemBuilder {
  @Override
  protected GooglePayItem.GooglePayHolder createNewHolder(ViewParent parent) {
    return new GooglePayItem.GooglePayHolder();
  }

  /**
   * Compares the current hash with the one recorded at addTo, and fails with the row's position if
   * any setter ran in between.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, GooglePayItem.GooglePayHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(GooglePayItem.GooglePayHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Registers the model with the controller, then records the baseline for the two bind checks.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public GooglePayItemModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Unlike the AfterPay and card rows, selection goes through setSelected and reads back through
   * getSelected.
   */
  @Override
  public GooglePayItemModel selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }
  @Override
  public GooglePayItemModel errorMsg(String errorMsg) {
    onMutation();
    super.setErrorMessage(errorMsg);
    return this;
  }
  @Override
  public GooglePayItemModel couponInfo(CouponInfo couponInfo) {
    onMutation();
    super.setCoupon(couponInfo);
    return this;
  }
  /**
   * The retry callback is kept in onRemoveCouponListener.
   */
  @Override
  public GooglePayItemModel onRetry(Function0<Unit> onRetry) {
    onMutation();
    this.onRemoveCouponListener = onRetry;
    return this;
  }
  @Override
  public GooglePayItemModel onPaymentSelected(Function1<? super PaymentMethod2, Unit> onPaymentSelected) {
    onMutation();
    this.onOptionSelectedListener = onPaymentSelected;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_payment_google_pay;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GooglePayItemModel)) return false;
    if (!super.equals(o)) return false;
    GooglePayItemModel that = (GooglePayItemModel) o;
    // The remaining attributes go through Objects.equals, so two null error messages or two null
    // coupons count as equal.
    if (getSelected() != that.getSelected()) return false;
    if (!Objects.equals(getErrorMessage(), that.getErrorMessage())) return false;
    if (!Objects.equals(getCoupon(), that.getCoupon())) return false;
    if (!Objects.equals(onRemoveCouponListener, that.onRemoveCouponListener)) return false;
    if (!Objects.equals(onOptionSelectedListener, that.onOptionSelectedListener)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // With a super hash of 2 and selected true, the mix starts at 31*2+1=63; a null error message
    // then gives 31*63+0=1953.
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + Objects.hashCode(getErrorMessage());
    result = 31 * result + Objects.hashCode(getCoupon());
    result = 31 * result + Objects.hashCode(onRemoveCouponListener);
    result = 31 * result + Objects.hashCode(onOptionSelectedListener);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the data attributes; both callbacks are omitted.
    return "GooglePayItem_{" + "selected=" + getSelected() + ", errorMsg=" + getErrorMessage() + ", couponInfo=" + getCoupon() + "}" + super.toString();
  }
}
