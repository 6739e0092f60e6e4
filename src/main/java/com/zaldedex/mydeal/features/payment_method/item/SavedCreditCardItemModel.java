/*
 * Configures one saved card row for an Epoxy list. A chained setter call rejects the change
 * through onMutation once the model is in a controller; otherwise it writes its value into the
 * SavedCreditCardItem property or field. customerCard and failedPaymentMethod are assigned
 * directly, while selected, message and couponInfo go through the parent's setters. The hash
 * recorded in addTo is checked again around binding, and equals and hashCode over the same
 * attributes let Epoxy detect when the row must be rebound.
 */
package com.zaldedex.mydeal.features.payment_method.item;

import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.zaldedex.module.domain.features.checkout.CustomerCard;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;
import java.util.Objects;

/**
 * Epoxy model for the saved card row. Each builder attribute is stored in the SavedCreditCardItem property it feeds;
 * a change after the model was added to a controller is refused.
 */
public class SavedCreditCardItemModel extends SavedCreditCardItem implements GeneratedModel<SavedCreditCardItem.SavedCreditCardHolder>, SavedCreditCardItemBuilder {
  /**
   * Every call yields a new holder, so no holder is shared between rows.
   */
  @Override
  protected SavedCreditCardItem.SavedCreditCardHolder createNewHolder(ViewParent parent) {
    return new SavedCreditCardItem.SavedCreditCardHolder();
  }

  /**
   * Before bind, verifies that the hash still equals the one recorded in addTo; position only
   * labels the failing row in the message.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, SavedCreditCardItem.SavedCreditCardHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(SavedCreditCardItem.SavedCreditCardHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * The model must first join the controller through super.addTo; addWithDebugValidation then
   * stores the hash that both bind hooks compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * Returns this typed as the model, so a chain started with id keeps the model type.
   */
  @Override
  public SavedCreditCardItemModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Each attribute setter calls onMutation before its write, refusing any change once the model
   * has been added to a controller.
   */
  @Override
  public SavedCreditCardItemModel customerCard(CustomerCard customerCard) {
    onMutation();
    this.customerCard = customerCard;
    return this;
  }
  @Override
  public SavedCreditCardItemModel selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }
  @Override
  public SavedCreditCardItemModel failedPaymentMethod(PaymentMethod2 failedPaymentMethod) {
    onMutation();
    this.failedPaymentMethod = failedPaymentMethod;
    return this;
  }
  /**
   * errorMsg is stored through setMessage, and equals, hashCode and toString read it back with
   * getMessage.
   */
  @Override
  public SavedCreditCardItemModel errorMsg(String errorMsg) {
    onMutation();
    super.setMessage(errorMsg);
    return this;
  }
  @Override
  public SavedCreditCardItemModel couponInfo(CouponInfo couponInfo) {
    onMutation();
    super.setCouponInfo(couponInfo);
    return this;
  }
  /**
   * onSelect is kept as onOptionSelectedListener and onRetry as onRemoveCouponListener, and both
   * take part in equals and hashCode.
   */
  @Override
  public SavedCreditCardItemModel onSelect(Function1<? super PaymentMethod2, Unit> onSelect) {
    onMutation();
    this.onOptionSelectedListener = onSelect;
    return this;
  }
  @Override
  public SavedCreditCardItemModel onRetry(Function0<Unit> onRetry) {
    onMutation();
    this.onRemoveCouponListener = onRetry;
    return this;
  }

  /**
   * Epoxy inflates this layout resource for the row unless another layout is set on the model.
   */
  @Override
  protected int getDefaultLayout() {
    return 2131558679;
  }

  /**
   * Starts from super.equals, then compares customerCard first, followed by selected,
   * failedPaymentMethod, message, couponInfo and both listeners. A callback that does not equal
   * the previous one makes the row count as changed.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SavedCreditCardItemModel)) return false;
    if (!super.equals(o)) return false;
    SavedCreditCardItemModel that = (SavedCreditCardItemModel) o;
    if (!Objects.equals(customerCard, that.customerCard)) return false;
    if (getSelected() != that.getSelected()) return false;
    if (!Objects.equals(failedPaymentMethod, that.failedPaymentMethod)) return false;
    if (!Objects.equals(getMessage(), that.getMessage())) return false;
    if (!Objects.equals(getCouponInfo(), that.getCouponInfo())) return false;
    if (!Objects.equals(onOptionSelectedListener, that.onOptionSelectedListener)) return false;
    if (!Objects.equals(onRemoveCouponListener, that.onRemoveCouponListener)) return false;
    return true;
  }

  /**
   * Uses the same field order as equals, starting with customerCard. With a super hash of 7 and a
   * null customerCard, the first step gives 31 * 7 + 0 = 217. Selected then adds 1 only when it is
   * true.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + Objects.hashCode(customerCard);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + Objects.hashCode(failedPaymentMethod);
    result = 31 * result + Objects.hashCode(getMessage());
    result = 31 * result + Objects.hashCode(getCouponInfo());
    result = 31 * result + Objects.hashCode(onOptionSelectedListener);
    result = 31 * result + Objects.hashCode(onRemoveCouponListener);
    return result;
  }

  /**
   * Prints the attributes under their builder names, leaves out the listeners, and appends the
   * base model's text.
   */
  @Override
  public String toString() {
    return "SavedCreditCardItem_{" + "customerCard=" + customerCard + ", selected=" + getSelected() + ", failedPaymentMethod=" + failedPaymentMethod + ", errorMsg=" + getMessage() + ", couponInfo=" + getCouponInfo() + "}" + super.toString();
  }
}
