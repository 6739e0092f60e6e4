/*
 * Carries the pay-later row's options, provider details, coupon and selection callback into an
 * Epoxy model. Callers chain the setters and then add the model to a controller through addTo.
 * Epoxy then makes a SectionBNPLHolder, checks around each bind that hashCode matches the value
 * recorded at add time, and diffs models with equals and hashCode to decide whether the row needs
 * rebinding. Unlike the Zip and saved PayPal rows, it has no selected flag, error text or retry
 * callback.
 */
package com.zaldedex.mydeal.features.payment_method.item;

import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.zaldedex.mydeal.R;
import com.zaldedex.module.domain.features.checkout.ZipPayInfo;
import com.zaldedex.module.domain.features.checkout.PaypalPi4Info;
import payment.options.PaymentOption;
import com.zaldedex.module.domain.features.checkout.AfterPayInfo;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;
import java.util.Objects;

/**
 * Epoxy model for the row of pay-later logos. Each builder attribute is stored in the SectionBNPLItem property it feeds;
 * a change after the model was added to a controller is refused.
 */
public class SectionBNPLItemModel extends SectionBNPLItem implements GeneratedModel<SectionBNPLItem.SectionBNPLHolder>, SectionBNPLItemBuilder {
  @Override
  protected SectionBNPLItem.SectionBNPLHolder createNewHolder(ViewParent parent) {
    // The parent is unused; every call returns a new holder.
    return new SectionBNPLItem.SectionBNPLHolder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SectionBNPLItem.SectionBNPLHolder object, int position) {
    // Fails when the hash differs from the one stored in addTo, which means some attribute changed
    // after the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(SectionBNPLItem.SectionBNPLHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the hash that both bind checks compare with, after the controller has taken the
    // model.
    addWithDebugValidation(controller);
  }

  @Override
  public SectionBNPLItemModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public SectionBNPLItemModel options(List<PaymentOption> options) {
    onMutation();
    // The list object itself is kept. Changing its contents after adding alters hashCode and fails
    // the bind check, even though no setter ran.
    this.options = options;
    return this;
  }
  @Override
  public SectionBNPLItemModel zipPayInfo(ZipPayInfo zipPayInfo) {
    onMutation();
    this.zipPayInfo = zipPayInfo;
    return this;
  }
  @Override
  public SectionBNPLItemModel afterPayInfo(AfterPayInfo afterPayInfo) {
    onMutation();
    this.afterPayInfo = afterPayInfo;
    return this;
  }
  @Override
  public SectionBNPLItemModel paypalPi4Info(PaypalPi4Info paypalPi4Info) {
    onMutation();
    this.paypalPi4Info = paypalPi4Info;
    return this;
  }
  @Override
  public SectionBNPLItemModel couponInfo(CouponInfo couponInfo) {
    onMutation();
    // The coupon goes through setCoupon and is read back with getCoupon in equals, hashCode and
    // toString.
    super.setCoupon(couponInfo);
    return this;
  }
  @Override
  public SectionBNPLItemModel onPaymentSelected(Function1<? super PaymentMethod2, Unit> onPaymentSelected) {
    onMutation();
    // Stored as onOptionSelectedListener and compared by its own equals, so a fresh lambda on each
    // build makes otherwise equal models differ.
    this.onOptionSelectedListener = onPaymentSelected;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_section_bnpl;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SectionBNPLItemModel)) return false;
    if (!super.equals(o)) return false;
    SectionBNPLItemModel that = (SectionBNPLItemModel) o;
    // List equality is element by element, so two separate lists holding equal options in the same
    // order count as equal; null equals only null.
    if (!Objects.equals(options, that.options)) return false;
    if (!Objects.equals(zipPayInfo, that.zipPayInfo)) return false;
    if (!Objects.equals(afterPayInfo, that.afterPayInfo)) return false;
    if (!Objects.equals(paypalPi4Info, that.paypalPi4Info)) return false;
    if (!Objects.equals(getCoupon(), that.getCoupon())) return false;
    if (!Objects.equals(onOptionSelectedListener, that.onOptionSelectedListener)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Folds the same fields as equals, each as 31 * result + hash. For example, with a base hash
    // of 1 and options null, this step gives 31 * 1 + 0 = 31.
    result = 31 * result + Objects.hashCode(options);
    result = 31 * result + Objects.hashCode(zipPayInfo);
    result = 31 * result + Objects.hashCode(afterPayInfo);
    result = 31 * result + Objects.hashCode(paypalPi4Info);
    result = 31 * result + Objects.hashCode(getCoupon());
    result = 31 * result + Objects.hashCode(onOptionSelectedListener);
    return result;
  }

  @Override
  public String toString() {
    // The listener is omitted, and the base model's text follows the closing brace.
    return "SectionBNPLItem_{" + "options=" + options + ", zipPayInfo=" + zipPayInfo + ", afterPayInfo=" + afterPayInfo + ", paypalPi4Info=" + paypalPi4Info + ", couponInfo=" + getCoupon() + "}" + super.toString();
  }
}
