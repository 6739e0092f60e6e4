/*
 * Configures one PayPal Pay in 4 row for an Epoxy list. The builder setters guard each write with
 * onMutation, then store the value in a PaypalPi4Item property or field; info and
 * failedPaymentMethod are assigned directly. addTo records the model's hash, and the bind hooks
 * compare against it so that changes made after adding are caught. equals and hashCode cover the
 * same attributes, including both listeners, so Epoxy's diff rebinds the row whenever any of them
 * differs.
 */
package com.zaldedex.mydeal.features.payment_method.item;

import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.zaldedex.module.domain.features.checkout.PaypalPi4Info;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;
import java.util.Objects;

/**
 * Epoxy model for the PayPal Pay in 4 row. Each builder attribute is stored in the PaypalPi4Item property it feeds;
 * a change after the model was added to a controller is refused.
 */
public class PaypalPi4ItemModel extends PaypalPi4Item implements GeneratedModel<PaypalPi4Item.PaypalPi4Holder>, PaypalPi4ItemBuilder {
  /**
   * Every call yields a new holder, so no holder is shared between rows.
   */
  @Override
  protected PaypalPi4Item.PaypalPi4Holder createNewHolder(ViewParent parent) {
    return new PaypalPi4Item.PaypalPi4Holder();
  }

  /**
   * Checks before bind that the hash still matches the value captured in addTo; position is used
   * only in the error message.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, PaypalPi4Item.PaypalPi4Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(PaypalPi4Item.PaypalPi4Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * super.addTo must run first so the model is in the controller before addWithDebugValidation
   * records the hash used by both bind checks.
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
  public PaypalPi4ItemModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Each setter calls onMutation before storing, so a change made after the model was added is
   * refused rather than silently altering a row already handed to Epoxy.
   */
  @Override
  public PaypalPi4ItemModel selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }
  @Override
  public PaypalPi4ItemModel info(PaypalPi4Info info) {
    onMutation();
    this.info = info;
    return this;
  }
  @Override
  public PaypalPi4ItemModel failedPaymentMethod(PaymentMethod2 failedPaymentMethod) {
    onMutation();
    this.failedPaymentMethod = failedPaymentMethod;
    return this;
  }
  /**
   * errorMsg is kept through setMessage, and equals, hashCode and toString read it with
   * getMessage.
   */
  @Override
  public PaypalPi4ItemModel errorMsg(String errorMsg) {
    onMutation();
    super.setMessage(errorMsg);
    return this;
  }
  @Override
  public PaypalPi4ItemModel couponInfo(CouponInfo couponInfo) {
    onMutation();
    super.setCouponInfo(couponInfo);
    return this;
  }
  /**
   * onSelect fills onOptionSelectedListener and onRetry fills onRemoveCouponListener, the two
   * fields equals compares for callbacks.
   */
  @Override
  public PaypalPi4ItemModel onSelect(Function1<? super PaymentMethod2, Unit> onSelect) {
    onMutation();
    this.onOptionSelectedListener = onSelect;
    return this;
  }
  @Override
  public PaypalPi4ItemModel onRetry(Function0<Unit> onRetry) {
    onMutation();
    this.onRemoveCouponListener = onRetry;
    return this;
  }

  /**
   * Epoxy inflates this layout resource for the row unless another layout is set on the model.
   */
  @Override
  protected int getDefaultLayout() {
    return 2131558657;
  }

  /**
   * Begins with super.equals, then checks selected, info, failedPaymentMethod, message, couponInfo
   * and both listeners. Any difference, including a new callback object that does not equal the
   * old one, counts as a change.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PaypalPi4ItemModel)) return false;
    if (!super.equals(o)) return false;
    PaypalPi4ItemModel that = (PaypalPi4ItemModel) o;
    if (getSelected() != that.getSelected()) return false;
    if (!Objects.equals(info, that.info)) return false;
    if (!Objects.equals(failedPaymentMethod, that.failedPaymentMethod)) return false;
    if (!Objects.equals(getMessage(), that.getMessage())) return false;
    if (!Objects.equals(getCouponInfo(), that.getCouponInfo())) return false;
    if (!Objects.equals(onOptionSelectedListener, that.onOptionSelectedListener)) return false;
    if (!Objects.equals(onRemoveCouponListener, that.onRemoveCouponListener)) return false;
    return true;
  }

  /**
   * Follows the field order of equals. If super.hashCode() is 7 and selected is false, the first
   * step gives 31 * 7 + 0 = 217. Null fields contribute 0 through Objects.hashCode.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + Objects.hashCode(info);
    result = 31 * result + Objects.hashCode(failedPaymentMethod);
    result = 31 * result + Objects.hashCode(getMessage());
    result = 31 * result + Objects.hashCode(getCouponInfo());
    result = 31 * result + Objects.hashCode(onOptionSelectedListener);
    result = 31 * result + Objects.hashCode(onRemoveCouponListener);
    return result;
  }

  /**
   * Prints the attributes under their builder names without the listeners, then appends the base
   * model's text.
   */
  @Override
  public String toString() {
    return "PaypalPi4Item_{" + "selected=" + getSelected() + ", info=" + info + ", failedPaymentMethod=" + failedPaymentMethod + ", errorMsg=" + getMessage() + ", couponInfo=" + getCouponInfo() + "}" + super.toString();
  }
}
