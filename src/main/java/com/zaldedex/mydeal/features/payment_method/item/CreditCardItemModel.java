/*
 * Holds the new-card row's attributes for an Epoxy list and supplies a CreditCardItem.ViewHolder
 * and the item_credit_card layout. Callers chain the setters and then call addTo. Every setter
 * except id calls onMutation before writing. The model also carries the
 * SecureFieldsCreditCardWebView instance and its height. Both take part in equals and hashCode
 * like every other attribute, so the debug checks around binding and Epoxy's diffing see a change
 * to either one.
 */
package com.zaldedex.mydeal.features.payment_method.item;

import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.zaldedex.mydeal.R;
import com.zaldedex.mydeal.features.payment_method.SecureFieldsCreditCardWebView;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;
import java.util.Objects;

/**
 * Epoxy model for the new card row with the secure card form. Each builder attribute is stored in the CreditCardItem property it feeds;
 * a change after the model was added to a controller is refused.
 */
public class CreditCardItemModel extends CreditCardItem implements GeneratedModel<CreditCardItem.ViewHolder>, CreditCardItemBuilder {
  @Override
  protected CreditCardItem.ViewHolder createNewHolder(ViewParent parent) {
    return new CreditCardItem.ViewHolder();
  }

  /**
   * Fails with the row's position when the hash recorded at addTo no longer matches, which means
   * an attribute was set after adding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, CreditCardItem.ViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Repeats the check once binding ends, so a setter called from the bind code is caught.
   */
  @Override
  public void handlePostBind(CreditCardItem.ViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Registers the model with the controller, then records the state that the bind checks compare
   * against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * super.id turns the text into Epoxy's numeric id; there is no onMutation call here.
   */
  @Override
  public CreditCardItemModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public CreditCardItemModel selected(boolean selected) {
    onMutation();
    super.setChecked(selected);
    return this;
  }
  /**
   * hasExistingCards is kept as the enabled flag, and toString labels it back as hasExistingCards.
   */
  @Override
  public CreditCardItemModel hasExistingCards(boolean hasExistingCards) {
    onMutation();
    super.setEnabled(hasExistingCards);
    return this;
  }
  @Override
  public CreditCardItemModel option(PaymentMethod2 option) {
    onMutation();
    this.option = option;
    return this;
  }
  @Override
  public CreditCardItemModel failedPaymentMethod(PaymentMethod2 failedPaymentMethod) {
    onMutation();
    this.failedPaymentMethod = failedPaymentMethod;
    return this;
  }
  @Override
  public CreditCardItemModel couponInfo(CouponInfo couponInfo) {
    onMutation();
    super.setCouponInfo(couponInfo);
    return this;
  }
  @Override
  public CreditCardItemModel errorMsg(String errorMsg) {
    onMutation();
    super.setErrorMessage(errorMsg);
    return this;
  }
  @Override
  public CreditCardItemModel onPaymentSelected(Function1<? super PaymentMethod2, Unit> onPaymentSelected) {
    onMutation();
    this.onOptionSelectedListener = onPaymentSelected;
    return this;
  }
  /**
   * Card field changes reach the row through onFieldsChangeListener, which is typed to
   * PaymentMethod2.CreditCard.
   */
  @Override
  public CreditCardItemModel onCreditCardChanged(Function1<? super PaymentMethod2.CreditCard, Unit> onCreditCardChanged) {
    onMutation();
    this.onFieldsChangeListener = onCreditCardChanged;
    return this;
  }
  /**
   * Retry shares the onRemoveCouponListener slot that equals and hashCode read.
   */
  @Override
  public CreditCardItemModel onRetry(Function0<Unit> onRetry) {
    onMutation();
    this.onRemoveCouponListener = onRetry;
    return this;
  }
  @Override
  public CreditCardItemModel webView(SecureFieldsCreditCardWebView webView) {
    onMutation();
    super.setWebView(webView);
    return this;
  }
  /**
   * A null height is stored as is. Objects.equals treats it as equal to another null, and
   * Objects.hashCode gives it hash 0.
   */
  @Override
  public CreditCardItemModel formHeight(Integer formHeight) {
    onMutation();
    super.setWebViewHeight(formHeight);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_credit_card;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CreditCardItemModel)) return false;
    // super.equals covers the base model's own fields, and this method then compares the eleven
    // attributes this class adds.
    if (!super.equals(o)) return false;
    CreditCardItemModel that = (CreditCardItemModel) o;
    if (getChecked() != that.getChecked()) return false;
    if (getEnabled() != that.getEnabled()) return false;
    if (!Objects.equals(option, that.option)) return false;
    if (!Objects.equals(failedPaymentMethod, that.failedPaymentMethod)) return false;
    if (!Objects.equals(getCouponInfo(), that.getCouponInfo())) return false;
    if (!Objects.equals(getErrorMessage(), that.getErrorMessage())) return false;
    if (!Objects.equals(onOptionSelectedListener, that.onOptionSelectedListener)) return false;
    if (!Objects.equals(onFieldsChangeListener, that.onFieldsChangeListener)) return false;
    if (!Objects.equals(onRemoveCouponListener, that.onRemoveCouponListener)) return false;
    if (!Objects.equals(getWebView(), that.getWebView())) return false;
    if (!Objects.equals(getWebViewHeight(), that.getWebViewHeight())) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Booleans add 1 or 0. With a super hash of 3, selected true and hasExistingCards false, the
    // first two steps give 31*3+1=94 and then 31*94+0=2914.
    result = 31 * result + (getChecked() ? 1 : 0);
    result = 31 * result + (getEnabled() ? 1 : 0);
    result = 31 * result + Objects.hashCode(option);
    result = 31 * result + Objects.hashCode(failedPaymentMethod);
    result = 31 * result + Objects.hashCode(getCouponInfo());
    result = 31 * result + Objects.hashCode(getErrorMessage());
    result = 31 * result + Objects.hashCode(onOptionSelectedListener);
    result = 31 * result + Objects.hashCode(onFieldsChangeListener);
    result = 31 * result + Objects.hashCode(onRemoveCouponListener);
    result = 31 * result + Objects.hashCode(getWebView());
    result = 31 * result + Objects.hashCode(getWebViewHeight());
    return result;
  }

  @Override
  public String toString() {
    // The three listeners are left out, and the web view is printed with its own toString.
    return "CreditCardItem_{" + "selected=" + getChecked() + ", hasExistingCards=" + getEnabled() + ", option=" + option + ", failedPaymentMethod=" + failedPaymentMethod + ", couponInfo=" + getCouponInfo() + ", errorMsg=" + getErrorMessage() + ", webView=" + getWebView() + ", formHeight=" + getWebViewHeight() + "}" + super.toString();
  }
}
