package com.zaldedex.mydeal.features.payment_method.item;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.zaldedex.module.domain.features.checkout.AfterPayInfo;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import com.zaldedex.module.domain.features.checkout.PaypalPi4Info;
import com.zaldedex.module.domain.features.checkout.ZipPayInfo;
import com.zaldedex.mydeal.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import payment.PaymentMethod2;
import payment.options.PaymentOption;

/**
 * Epoxy model for the BNPL section, inflated from item_section_bnpl. Each attribute setter calls
 * r3() before writing and returns this for chaining.
 */
public class SectionBNPLItemModel extends SectionBNPLItem
    implements GeneratedModel<SectionBNPLItem.SectionBNPLHolder>, SectionBNPLItemBuilder {
  private OnModelBoundListener<SectionBNPLItemModel, SectionBNPLItem.SectionBNPLHolder> onBindListener;

  private OnModelUnboundListener<SectionBNPLItemModel, SectionBNPLItem.SectionBNPLHolder> onUnbindListener;

  @Override
  public void unbind(SectionBNPLItem.SectionBNPLHolder object) {
    // The item's own unbind runs before the unbind listener is told.
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
  }

  @Override
  public SectionBNPLItemModel setAfterPayInfo(@NonNull AfterPayInfo afterPayInfo) {
    r3();
    this.afterPayInfo = afterPayInfo;
    return this;
  }

  @Override
  public SectionBNPLItemModel setCouponInfo(CouponInfo couponInfo) {
    r3();
    super.setCoupon(couponInfo);
    return this;
  }

  @Override
  protected SectionBNPLItem.SectionBNPLHolder createNewHolder(ViewParent parent) {
    return new SectionBNPLItem.SectionBNPLHolder();
  }

  @Override
  public void handlePostBind(SectionBNPLItem.SectionBNPLHolder holder, int position) {
    // The listener runs before the check, so a listener that changes any hashed field makes the
    // check fail.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundHolder, SectionBNPLItem.SectionBNPLHolder holder,
                            int position) {
    // Fails if an attribute changed after addTo but before binding, judged by the hash recorded
    // when the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs first. addWithDebugValidation then records the hash that both bind checks
    // compare against.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public SectionBNPLItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SectionBNPLItemModel setIdString(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SectionBNPLItemModel setOnPaymentSelected(
      @NonNull Function1<? super PaymentMethod2, Unit> onOptionSelectedListener) {
    r3();
    this.onOptionSelectedListener = onOptionSelectedListener;
    return this;
  }

  @Override
  public SectionBNPLItemModel setOptions(@NonNull List<? extends PaymentOption> options) {
    r3();
    // The list is kept by reference. Changing its contents after the model is added changes
    // options.hashCode(), and the pre-bind check then fails.
    this.options = options;
    return this;
  }

  @Override
  public SectionBNPLItemModel setPaypalPi4Info(@NonNull PaypalPi4Info paypalPi4Info) {
    r3();
    this.paypalPi4Info = paypalPi4Info;
    return this;
  }

  @Override
  public SectionBNPLItemModel setZipPayInfo(@NonNull ZipPayInfo zipPayInfo) {
    r3();
    this.zipPayInfo = zipPayInfo;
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
    // A model of another class is never equal, even with matching fields.
    if (!super.equals(o)) return false;
    SectionBNPLItemModel that = (SectionBNPLItemModel) o;
    // Bind listeners count only by presence. Different non-null listeners still compare equal.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if (options != null ? !options.equals(that.options) : that.options != null) {
      return false;
    }
    if (zipPayInfo != null ? !zipPayInfo.equals(that.zipPayInfo) : that.zipPayInfo != null) {
      return false;
    }
    if (afterPayInfo != null ? !afterPayInfo.equals(that.afterPayInfo) : that.afterPayInfo != null) {
      return false;
    }
    if (paypalPi4Info != null ? !paypalPi4Info.equals(that.paypalPi4Info) : that.paypalPi4Info != null) {
      return false;
    }
    if ((getCoupon() != null ? !getCoupon().equals(that.getCoupon()) : that.getCoupon() != null)) {
      return false;
    }
    // The selection callback is compared with its own equals. A new callback object without its
    // own equals makes the model differ on every build.
    if ((onOptionSelectedListener != null ? !onOptionSelectedListener.equals(that.onOptionSelectedListener) : that.onOptionSelectedListener != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // A listener adds only 1 or 0, matching the presence-only comparison in equals.
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    // two always-empty slots before the attributes
    result = 31 * 31 * result;
    // Attributes must be hashed in any order but all of them included. A field left out here could
    // change after adding without the bind checks noticing.
    result = 31 * result + (options != null ? options.hashCode() : 0);
    result = 31 * result + (zipPayInfo != null ? zipPayInfo.hashCode() : 0);
    result = 31 * result + (afterPayInfo != null ? afterPayInfo.hashCode() : 0);
    result = 31 * result + (paypalPi4Info != null ? paypalPi4Info.hashCode() : 0);
    result = 31 * result + (getCoupon() != null ? getCoupon().hashCode() : 0);
    result = 31 * result + (onOptionSelectedListener != null ? onOptionSelectedListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are omitted from the text. super.toString follows the closing brace.
    return "SectionBNPLItem_{" +
        "options=" + options +
        ", zipPayInfo=" + zipPayInfo +
        ", afterPayInfo=" + afterPayInfo +
        ", paypalPi4Info=" + paypalPi4Info +
        ", couponInfo=" + getCoupon() +
        "}" + super.toString();
  }
}
