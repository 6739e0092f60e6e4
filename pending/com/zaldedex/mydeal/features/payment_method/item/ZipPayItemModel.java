package com.zaldedex.mydeal.features.payment_method.item;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import com.zaldedex.module.domain.features.checkout.ZipPayInfo;
import com.zaldedex.mydeal.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import payment.PaymentMethod2;

/**
 * Epoxy model for a Zip pay row, inflated from item_payment_method_zip. Each attribute setter
 * calls r3() before writing and returns this for chaining.
 */
public class ZipPayItemModel extends ZipPayItem
    implements GeneratedModel<ZipPayItem.ZipPayHolder>, ZipPayItemBuilder {
  private OnModelBoundListener<ZipPayItemModel, ZipPayItem.ZipPayHolder> onBindListener;

  private OnModelUnboundListener<ZipPayItemModel, ZipPayItem.ZipPayHolder> onUnbindListener;

  @Override
  public void unbind(ZipPayItem.ZipPayHolder object) {
    // The item's own unbind runs before the unbind listener is told.
    super.unbind(object);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, object);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo runs first. addWithDebugValidation then records the hash used by both bind
    // checks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public ZipPayItemModel setCouponInfo(CouponInfo couponInfo) {
    r3();
    super.setCoupon(couponInfo);
    return this;
  }

  @Override
  protected ZipPayItem.ZipPayHolder createNewHolder(ViewParent parent) {
    return new ZipPayItem.ZipPayHolder();
  }

  @Override
  public ZipPayItemModel setErrorMsg(@NonNull String errorMsg) {
    r3();
    // The error text is stored through setMessage and read back with getMessage in equals,
    // hashCode and toString.
    super.setMessage(errorMsg);
    return this;
  }

  @Override
  public ZipPayItemModel setFailedPaymentMethod(@NonNull PaymentMethod2 failedPaymentMethod) {
    r3();
    this.failedPaymentMethod = failedPaymentMethod;
    return this;
  }

  @Override
  public ZipPayItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ZipPayItemModel setIdString(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public ZipPayItemModel setZipPayInfo(@NonNull ZipPayInfo zipPayInfo) {
    r3();
    this.info = zipPayInfo;
    return this;
  }

  @Override
  public void handlePostBind(ZipPayItem.ZipPayHolder holder, int position) {
    // The listener runs before the check, so a listener that changes any hashed field makes the
    // check fail.
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder boundHolder, ZipPayItem.ZipPayHolder holder,
                            int position) {
    // Fails if an attribute changed between addTo and binding, judged by the hash recorded at add
    // time.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ZipPayItemModel setOnPaymentSelected(@NonNull Function1<? super PaymentMethod2, Unit>
                                                  onOptionSelectedListener) {
    r3();
    this.onOptionSelectedListener = onOptionSelectedListener;
    return this;
  }

  @Override
  public ZipPayItemModel setOnRetry(@NonNull Function0<Unit> onRemoveCouponListener) {
    r3();
    // The retry action is stored in onRemoveCouponListener and compared like the other callbacks.
    this.onRemoveCouponListener = onRemoveCouponListener;
    return this;
  }

  @Override
  public ZipPayItemModel setSelected(boolean selected) {
    r3();
    // Stored through setSelected5 and read back through getSelected.
    super.setSelected5(selected);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_payment_method_zip;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    // A model of another class is never equal, even with matching fields.
    if (!(o instanceof ZipPayItemModel)) return false;
    if (!super.equals(o)) return false;
    ZipPayItemModel that = (ZipPayItemModel) o;
    // Bind listeners count only by presence. Different non-null listeners still compare equal.
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if (failedPaymentMethod != null ? !failedPaymentMethod.equals(that.failedPaymentMethod) : that.failedPaymentMethod != null) {
      return false;
    }
    if ((getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null)) {
      return false;
    }
    if ((getCoupon() != null ? !getCoupon().equals(that.getCoupon()) : that.getCoupon() != null)) {
      return false;
    }
    // Callbacks are compared with their own equals. A freshly created callback without its own
    // equals makes the model differ each build and be rebound.
    if (onOptionSelectedListener != null ? !onOptionSelectedListener.equals(that.onOptionSelectedListener) : that.onOptionSelectedListener != null) {
      return false;
    }
    if ((onRemoveCouponListener != null ? !onRemoveCouponListener.equals(that.onRemoveCouponListener) : that.onRemoveCouponListener != null)) {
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
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (failedPaymentMethod != null ? failedPaymentMethod.hashCode() : 0);
    result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
    result = 31 * result + (getCoupon() != null ? getCoupon().hashCode() : 0);
    result = 31 * result + (onOptionSelectedListener != null ? onOptionSelectedListener.hashCode() : 0);
    result = 31 * result + (onRemoveCouponListener != null ? onRemoveCouponListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are left out of the text. super.toString is appended after the closing brace.
    return "ZipPayItem_{" +
        "selected=" + getSelected() +
        ", info=" + info +
        ", failedPaymentMethod=" + failedPaymentMethod +
        ", errorMsg=" + getMessage() +
        ", couponInfo=" + getCoupon() +
        "}" + super.toString();
  }
}
