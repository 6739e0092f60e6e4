/*
 * Holds the saved PayPal row's attributes in an Epoxy model. The list code chains the setters,
 * then adds the model to a controller through addTo, which records the model's hash. Epoxy later
 * creates a SavedPaypalHolder and checks, before and after each bind, that hashCode still matches
 * the recorded value. It also compares models with equals and hashCode when diffing, to decide
 * whether the row must be rebound.
 */
package com.zaldedex.mydeal.features.payment_method.item;

import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.zaldedex.mydeal.R;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import com.zaldedex.module.domain.features.checkout.PaypalAgreement;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;
import java.util.Objects;

/**
 * Epoxy model for the saved PayPal agreement row. Each builder attribute is stored in the SavedPaypalItem property it feeds;
 * a change after the model was added to a controller is refused.
 */
public class SavedPaypalItemModel extends SavedPaypalItem implements GeneratedModel<SavedPaypalItem.SavedPaypalHolder>, SavedPaypalItemBuilder {
  /**
   * The parent is not used; each call returns a new, empty holder.
   */
  @Override
  protected SavedPaypalItem.SavedPaypalHolder createNewHolder(ViewParent parent) {
    return new SavedPaypalItem.SavedPaypalHolder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SavedPaypalItem.SavedPaypalHolder object, int position) {
    // Compares the current hashCode with the one recorded in addTo, so a setter or field change
    // made after adding fails here, with this message and the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(SavedPaypalItem.SavedPaypalHolder object, int position) {
    // Runs the same hash check after binding, which catches a bind step that writes to the model's
    // own fields.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Once the controller has taken the model, this stores the hash that handlePreBind and
    // handlePostBind compare against, so state changed after this point shows up as a mismatch.
    addWithDebugValidation(controller);
  }

  @Override
  public SavedPaypalItemModel id(CharSequence id) {
    // Returns this subtype so that chained calls keep access to the SavedPaypalItemModel setters.
    super.id(id);
    return this;
  }

  @Override
  public SavedPaypalItemModel paypalPi4Enabled(boolean paypalPi4Enabled) {
    // Each setter calls onMutation before writing, so a change to a model that was already added
    // is caught where it happens. paypalPi4Enabled is stored through setPaid and read back with
    // getPaid in equals, hashCode and toString.
    onMutation();
    super.setPaid(paypalPi4Enabled);
    return this;
  }
  @Override
  public SavedPaypalItemModel paypalAgreement(PaypalAgreement paypalAgreement) {
    onMutation();
    this.paypalAgreement = paypalAgreement;
    return this;
  }
  @Override
  public SavedPaypalItemModel failedPaymentMethod(PaymentMethod2 failedPaymentMethod) {
    onMutation();
    this.failedPaymentMethod = failedPaymentMethod;
    return this;
  }
  @Override
  public SavedPaypalItemModel errorMsg(String errorMsg) {
    onMutation();
    super.setErrorMessage(errorMsg);
    return this;
  }
  @Override
  public SavedPaypalItemModel couponInfo(CouponInfo couponInfo) {
    onMutation();
    super.setCoupon(couponInfo);
    return this;
  }
  @Override
  public SavedPaypalItemModel selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }
  @Override
  public SavedPaypalItemModel onSelect(Function1<? super PaymentMethod2, Unit> onSelect) {
    onMutation();
    // onSelect is kept in onOptionSelectedListener, which equals and hashCode include.
    this.onOptionSelectedListener = onSelect;
    return this;
  }
  @Override
  public SavedPaypalItemModel onRetry(Function0<Unit> onRetry) {
    onMutation();
    // The retry callback is stored in onRemoveCouponListener, so equals and hashCode see it under
    // that field.
    this.onRemoveCouponListener = onRetry;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_payment_method_saved_paypal;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SavedPaypalItemModel)) return false;
    // super.equals compares the base model state first; the instanceof check rejects models of
    // other item types even when their fields match.
    if (!super.equals(o)) return false;
    SavedPaypalItemModel that = (SavedPaypalItemModel) o;
    if (getPaid() != that.getPaid()) return false;
    if (!Objects.equals(paypalAgreement, that.paypalAgreement)) return false;
    if (!Objects.equals(failedPaymentMethod, that.failedPaymentMethod)) return false;
    if (!Objects.equals(getErrorMessage(), that.getErrorMessage())) return false;
    if (!Objects.equals(getCoupon(), that.getCoupon())) return false;
    if (getSelected() != that.getSelected()) return false;
    // Listeners are compared with their own equals. A lambda object that does not override equals
    // matches only itself, so passing a new callback on each build makes the models differ and the
    // row rebinds.
    if (!Objects.equals(onOptionSelectedListener, that.onOptionSelectedListener)) return false;
    if (!Objects.equals(onRemoveCouponListener, that.onRemoveCouponListener)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each step is result = 31 * result + the field's hash, and booleans add 1 or 0. For example,
    // with a base hash of 7 and paid true, this step gives 31 * 7 + 1 = 218. Every field that
    // equals compares is folded in, which the bind checks rely on to notice a change.
    result = 31 * result + (getPaid() ? 1 : 0);
    result = 31 * result + Objects.hashCode(paypalAgreement);
    result = 31 * result + Objects.hashCode(failedPaymentMethod);
    result = 31 * result + Objects.hashCode(getErrorMessage());
    result = 31 * result + Objects.hashCode(getCoupon());
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + Objects.hashCode(onOptionSelectedListener);
    result = 31 * result + Objects.hashCode(onRemoveCouponListener);
    return result;
  }

  @Override
  public String toString() {
    // The listeners are left out of the text, and the base model's text is appended after the
    // closing brace.
    return "SavedPaypalItem_{" + "paypalPi4Enabled=" + getPaid() + ", paypalAgreement=" + paypalAgreement + ", failedPaymentMethod=" + failedPaymentMethod + ", errorMsg=" + getErrorMessage() + ", couponInfo=" + getCoupon() + ", selected=" + getSelected() + "}" + super.toString();
  }
}
