package com.zaldedex.mydeal.features.payment_method.item;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import com.zaldedex.module.domain.features.checkout.PaypalAgreement;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy model for the PayPal row. Every setter calls onMutation before it changes anything, so a
 * change made after the model was added to a controller is rejected before it takes effect.
 */
public class PaypalItemModel extends PaypalItem implements GeneratedModel<PaypalItem.PaypalHolder>, PaypalItemBuilder {
  private OnModelBoundListener<PaypalItemModel, PaypalItem.PaypalHolder> bindListener;

  private OnModelUnboundListener<PaypalItemModel, PaypalItem.PaypalHolder> unbindListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo so the recorded state matches what the controller holds. Both bind
    // checks below compare against this snapshot.
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(PaypalItem.PaypalHolder holder) {
    super.unbind(holder);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public PaypalItemModel couponInfo(CouponInfo couponInfo) {
    this.onMutation();
    super.setCoupon(couponInfo);
    return this;
  }

  @Override
  protected PaypalHolder createNewHolder(ViewParent parent) {
    return new PaypalItem.PaypalHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used when no other layout is set on the model.
    return 2131558656;
  }

  @Override
  public PaypalItemModel errorMsg(@androidx.annotation.NonNull String errorMsg) {
    this.onMutation();
    // The text is stored through setErrorMessage. equals, hashCode and toString read it back
    // through getErrorMessage.
    super.setErrorMessage(errorMsg);
    return this;
  }

  @Override
  public PaypalItemModel failedPaymentMethod(
      @androidx.annotation.NonNull PaymentMethods.PaymentMethod2 failedPaymentMethod) {
    this.onMutation();
    this.failedPaymentMethod = failedPaymentMethod;
    return this;
  }

  @Override
  public void handlePostBind(PaypalItem.PaypalHolder object, int position) {
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    // The bind listener runs before the check, so a change it makes to the model during the bind
    // is reported.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, PaypalItem.PaypalHolder object,
      final int position) {
    // Catches changes made after addTo but before the row is bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PaypalItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PaypalItemModel)) return false;
    if (!super.equals(o)) return false;
    PaypalItemModel that = (PaypalItemModel) o;
    // Bind and unbind listeners count only by whether they are present. Two models holding
    // different listener objects still compare equal.
    if ((bindListener == null) != (that.bindListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    if (getSelected() != that.getSelected()) return false;
    if (getAgreement() != null ? !getAgreement().equals(that.getAgreement()) : that.getAgreement() != null) return false;
    if (failedPaymentMethod != null ? !failedPaymentMethod.equals(that.failedPaymentMethod) : that.failedPaymentMethod != null) return false;
    if (getErrorMessage() != null ? !getErrorMessage().equals(that.getErrorMessage()) : that.getErrorMessage() != null) return false;
    if (getCoupon() != null ? !getCoupon().equals(that.getCoupon()) : that.getCoupon() != null) return false;
    // The Pi4 flag is part of equality, so toggling it alone makes the model differ and the row
    // rebinds.
    if (getPaypalPi4Enabled() != that.getPaypalPi4Enabled()) return false;
    // The selection and retry callbacks are compared with equals. Passing a different function
    // object on each build makes the models unequal.
    if (onOptionSelectedListener != null ? !onOptionSelectedListener.equals(that.onOptionSelectedListener) : that.onOptionSelectedListener != null) return false;
    if (onRemoveCouponListener != null ? !onRemoveCouponListener.equals(that.onRemoveCouponListener) : that.onRemoveCouponListener != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // This must cover the same fields as equals. The bind checks compare this hash, so a field
    // left out here can change without being caught.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    // two terms that always contribute 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getAgreement() != null ? getAgreement().hashCode() : 0);
    result = 31 * result + (failedPaymentMethod != null ? failedPaymentMethod.hashCode() : 0);
    result = 31 * result + (getErrorMessage() != null ? getErrorMessage().hashCode() : 0);
    result = 31 * result + (getCoupon() != null ? getCoupon().hashCode() : 0);
    result = 31 * result + (getPaypalPi4Enabled() ? 1 : 0);
    result = 31 * result + (onOptionSelectedListener != null ? onOptionSelectedListener.hashCode() : 0);
    result = 31 * result + (onRemoveCouponListener != null ? onRemoveCouponListener.hashCode() : 0);
    return result;
  }

  @Override
  public PaypalItemModel id(CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  @Override
  public PaypalItemModel onSelect(
      @androidx.annotation.NonNull Function1<? super PaymentMethods.PaymentMethod2, Unit> onSelect) {
    this.onMutation();
    this.onOptionSelectedListener = onSelect;
    return this;
  }

  @Override
  public PaypalItemModel onRetry(@androidx.annotation.NonNull Function0<Unit> onRetry) {
    this.onMutation();
    this.onRemoveCouponListener = onRetry;
    return this;
  }

  @Override
  public PaypalItemModel paypalAgreement(PaypalAgreement paypalAgreement) {
    this.onMutation();
    super.setAgreement(paypalAgreement);
    return this;
  }

  @Override
  public PaypalItemModel paypalPi4Enabled(boolean paypalPi4Enabled) {
    this.onMutation();
    super.setPaypalPi4Enabled(paypalPi4Enabled);
    return this;
  }

  @Override
  public PaypalItemModel selected(boolean selected) {
    this.onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public String toString() {
    // Listeners are left out of this text.
    return "PaypalItem_{"
        + "selected=" + getSelected()
        + ", paypalAgreement=" + getAgreement()
        + ", failedPaymentMethod=" + failedPaymentMethod
        + ", errorMsg=" + getErrorMessage()
        + ", couponInfo=" + getCoupon()
        + ", paypalPi4Enabled=" + getPaypalPi4Enabled()
        + "}"
        + super.toString();
  }

}
