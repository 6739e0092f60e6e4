package com.zaldedex.mydeal.features.payment_method.item;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import com.zaldedex.module.domain.features.checkout.PaypalAgreement;
import com.zaldedex.mydeal.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import payment.PaymentMethod2;

/**
 * Epoxy model for a saved PayPal agreement row, inflated from item_payment_method_saved_paypal.
 * Each attribute setter calls r3() before writing and returns this so calls can be chained.
 */
public class SavedPaypalItemModel extends SavedPaypalItem
    implements GeneratedModel<SavedPaypalItem.SavedPaypalHolder>, PaypalItemBuilder2 {
  private OnModelBoundListener<SavedPaypalItemModel, SavedPaypalItem.SavedPaypalHolder> onBindListener;

  private OnModelUnboundListener<SavedPaypalItemModel, SavedPaypalItem.SavedPaypalHolder> onUnbindListener;

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs first. addWithDebugValidation then records this model's hash, and both bind
    // checks below compare the current hash with that recorded one.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(SavedPaypalItem.SavedPaypalHolder object) {
    // The item's own unbind runs before the unbind listener is told.
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
  }

  @Override
  public SavedPaypalItemModel couponInfo(CouponInfo couponInfo) {
    r3();
    super.setCoupon(couponInfo);
    return this;
  }

  @Override
  protected SavedPaypalItem.SavedPaypalHolder createNewHolder(ViewParent parent) {
    return new SavedPaypalItem.SavedPaypalHolder();
  }

  @Override
  public SavedPaypalItemModel errorMsg(@NonNull String errorMsg) {
    r3();
    super.setErrorMessage(errorMsg);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_payment_method_saved_paypal;
  }

  @Override
  public SavedPaypalItemModel failedPaymentMethod(@NonNull PaymentMethod2 failedPaymentMethod) {
    r3();
    this.failedPaymentMethod = failedPaymentMethod;
    return this;
  }

  @Override
  public void handlePostBind(SavedPaypalItem.SavedPaypalHolder holder, int position) {
    // The listener runs before the check, so a listener that changes any hashed field makes the
    // check fail with this message.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundHolder, SavedPaypalItem.SavedPaypalHolder holder,
                            int position) {
    // Fails if a setter was called after addTo but before binding, because the hash recorded when
    // the model was added no longer matches.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // A model of another class is never equal, even with matching fields.
    if (!(o instanceof SavedPaypalItemModel)) return false;
    if (!super.equals(o)) return false;
    SavedPaypalItemModel that = (SavedPaypalItemModel) o;
    // Bind listeners count only by presence. Two models with different non-null listeners still
    // compare equal, so swapping a listener alone does not trigger a rebind.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if (paypalAgreement != null ? !paypalAgreement.equals(that.paypalAgreement) : that.paypalAgreement != null) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    if (failedPaymentMethod != null ? !failedPaymentMethod.equals(that.failedPaymentMethod) : that.failedPaymentMethod != null) {
      return false;
    }
    if ((getErrorMessage() != null ? !getErrorMessage().equals(that.getErrorMessage()) : that.getErrorMessage() != null)) {
      return false;
    }
    if (getPaid() != that.getPaid()) {
      return false;
    }
    if ((getCoupon() != null ? !getCoupon().equals(that.getCoupon()) : that.getCoupon() != null)) {
      return false;
    }
    // Callbacks are compared with their own equals. A callback object created fresh on every
    // build, without its own equals, makes the model differ each time and be rebound.
    if (onOptionSelectedListener != null ? !onOptionSelectedListener.equals(that.onOptionSelectedListener) : that.onOptionSelectedListener != null) {
      return false;
    }
    if ((onRemoveCouponListener != null ? !onRemoveCouponListener.equals(that.onRemoveCouponListener) : that.onRemoveCouponListener != null)) {
      return false;
    }
    return true;
  }

  @Override
  public SavedPaypalItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SavedPaypalItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SavedPaypalItemModel onSelect(@NonNull Function1<? super PaymentMethod2, Unit> onOptionSelectedListener) {
    r3();
    this.onOptionSelectedListener = onOptionSelectedListener;
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Keep this in step with equals: a listener adds 1 or 0, matching the presence-only
    // comparison.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    // two always-empty slots before the attributes
    result = 31 * 31 * result;
    // Example: with a super hash of 5 and both listeners set, result is ((5*31+1)*31+1)*961 =
    // 4,648,357 before the first attribute is folded in.
    result = 31 * result + (paypalAgreement != null ? paypalAgreement.hashCode() : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (failedPaymentMethod != null ? failedPaymentMethod.hashCode() : 0);
    result = 31 * result + (getErrorMessage() != null ? getErrorMessage().hashCode() : 0);
    result = 31 * result + (getPaid() ? 1 : 0);
    result = 31 * result + (getCoupon() != null ? getCoupon().hashCode() : 0);
    result = 31 * result + (onOptionSelectedListener != null ? onOptionSelectedListener.hashCode() : 0);
    result = 31 * result + (onRemoveCouponListener != null ? onRemoveCouponListener.hashCode() : 0);
    return result;
  }

  @Override
  public SavedPaypalItemModel onRetry(@NonNull Function0<Unit> action) {
    // The retry action is stored in onRemoveCouponListener, which takes part in equals and
    // hashCode like the other callbacks.
    r3();
    this.onRemoveCouponListener = action;
    return this;
  }

  @Override
  public SavedPaypalItemModel paypalAgreement(@NonNull PaypalAgreement paypalAgreement) {
    r3();
    this.paypalAgreement = paypalAgreement;
    return this;
  }

  @Override
  public SavedPaypalItemModel paypalPi4Enabled(boolean paid) {
    r3();
    // Stored through setPaid and printed as paypalPi4Enabled in toString.
    super.setPaid(paid);
    return this;
  }

  @Override
  public SavedPaypalItemModel selected(boolean selected) {
    r3();
    super.setSelected(selected);
    return this;
  }

  @Override
  public String toString() {
    // Listeners are left out of the text. super.toString is appended after the closing brace.
    return "SavedPaypalItem_{" +
        "paypalAgreement=" + paypalAgreement +
        ", selected=" + getSelected() +
        ", failedPaymentMethod=" + failedPaymentMethod +
        ", errorMsg=" + getErrorMessage() +
        ", paypalPi4Enabled=" + getPaid() +
        ", couponInfo=" + getCoupon() +
        "}" + super.toString();
  }
}
