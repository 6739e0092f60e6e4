/*
 * Configures one PayPal payment row for an Epoxy list. Each chained builder call first checks that
 * the model may still change, then writes its value into the matching PaypalItem property or
 * field. Once the model is added to a controller, its hash is recorded and checked again before
 * and after binding, so a later change is reported. Equality, hash and text form all read those
 * same properties, which lets Epoxy tell whether the row needs rebinding.
 */
package com.zaldedex.mydeal.features.payment_method.item;

import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import com.zaldedex.module.domain.features.checkout.PaypalAgreement;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;
import java.util.Objects;

/**
 * Epoxy model for the PayPal row. Each builder attribute is stored in the PaypalItem property it feeds;
 * a change after the model was added to a controller is refused.
 */
public class PaypalItemModel extends PaypalItem implements GeneratedModel<PaypalItem.PaypalHolder>, PaypalItemBuilder {
  /**
   * Each call yields a new holder, so no holder is shared between rows.
   */
  @Override
  protected PaypalItem.PaypalHolder createNewHolder(ViewParent parent) {
    return new PaypalItem.PaypalHolder();
  }

  /**
   * Runs before bind and compares the current hash with the one taken at addTo; position only
   * names the row in the error message.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, PaypalItem.PaypalHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(PaypalItem.PaypalHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Order matters here: super.addTo places the model in the controller, and addWithDebugValidation
   * then records its hash for the pre-bind and post-bind checks.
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
  public PaypalItemModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Every attribute setter calls onMutation before writing, which rejects the change once the
   * model has been added to a controller.
   */
  @Override
  public PaypalItemModel selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }
  @Override
  public PaypalItemModel agreement(PaypalAgreement agreement) {
    onMutation();
    super.setAgreement(agreement);
    return this;
  }
  @Override
  public PaypalItemModel failedPaymentMethod(PaymentMethod2 failedPaymentMethod) {
    onMutation();
    this.failedPaymentMethod = failedPaymentMethod;
    return this;
  }
  @Override
  public PaypalItemModel errorMsg(String errorMsg) {
    onMutation();
    super.setErrorMessage(errorMsg);
    return this;
  }
  @Override
  public PaypalItemModel couponInfo(CouponInfo couponInfo) {
    onMutation();
    super.setCoupon(couponInfo);
    return this;
  }
  /**
   * termsAccepted is stored through setRemoveCouponVisible, so equals, hashCode and toString read
   * it back as getRemoveCouponVisible.
   */
  @Override
  public PaypalItemModel termsAccepted(boolean termsAccepted) {
    onMutation();
    super.setRemoveCouponVisible(termsAccepted);
    return this;
  }
  @Override
  public PaypalItemModel onPaymentSelected(Function1<? super PaymentMethod2, Unit> onPaymentSelected) {
    onMutation();
    this.onOptionSelectedListener = onPaymentSelected;
    return this;
  }
  /**
   * onRetry is stored as onRemoveCouponListener, which is the field that equals and hashCode
   * compare for this callback.
   */
  @Override
  public PaypalItemModel onRetry(Function0<Unit> onRetry) {
    onMutation();
    this.onRemoveCouponListener = onRetry;
    return this;
  }

  /**
   * Epoxy inflates this layout resource for the row unless another layout is set on the model.
   */
  @Override
  protected int getDefaultLayout() {
    return 2131558656;
  }

  /**
   * Starts from super.equals, so the base state counts, then compares each attribute. The
   * listeners are compared too, so a callback that does not equal the previous one makes Epoxy
   * treat the row as changed.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PaypalItemModel)) return false;
    if (!super.equals(o)) return false;
    PaypalItemModel that = (PaypalItemModel) o;
    if (getSelected() != that.getSelected()) return false;
    if (!Objects.equals(getAgreement(), that.getAgreement())) return false;
    if (!Objects.equals(failedPaymentMethod, that.failedPaymentMethod)) return false;
    if (!Objects.equals(getErrorMessage(), that.getErrorMessage())) return false;
    if (!Objects.equals(getCoupon(), that.getCoupon())) return false;
    if (getRemoveCouponVisible() != that.getRemoveCouponVisible()) return false;
    if (!Objects.equals(onOptionSelectedListener, that.onOptionSelectedListener)) return false;
    if (!Objects.equals(onRemoveCouponListener, that.onRemoveCouponListener)) return false;
    return true;
  }

  /**
   * Mixes the same fields in the same order as equals, using the multiplier 31. A super hash of 7
   * with selected true gives 31 * 7 + 1 = 218 before the agreement is added. A null field adds 0
   * through Objects.hashCode.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + Objects.hashCode(getAgreement());
    result = 31 * result + Objects.hashCode(failedPaymentMethod);
    result = 31 * result + Objects.hashCode(getErrorMessage());
    result = 31 * result + Objects.hashCode(getCoupon());
    result = 31 * result + (getRemoveCouponVisible() ? 1 : 0);
    result = 31 * result + Objects.hashCode(onOptionSelectedListener);
    result = 31 * result + Objects.hashCode(onRemoveCouponListener);
    return result;
  }

  /**
   * Lists the attributes under their builder names, reading termsAccepted from
   * getRemoveCouponVisible. It leaves out both listeners and then appends the base model's text.
   */
  @Override
  public String toString() {
    return "PaypalItem_{" + "selected=" + getSelected() + ", agreement=" + getAgreement() + ", failedPaymentMethod=" + failedPaymentMethod + ", errorMsg=" + getErrorMessage() + ", couponInfo=" + getCoupon() + ", termsAccepted=" + getRemoveCouponVisible() + "}" + super.toString();
  }
}
