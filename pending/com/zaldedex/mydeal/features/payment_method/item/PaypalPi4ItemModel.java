package com.zaldedex.mydeal.features.payment_method.item;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import com.zaldedex.module.domain.features.checkout.PaypalPi4Info;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy model for the PayPal Pi4 row. Each setter calls onMutation first, so changes after the
 * model is added are refused before the field is written.
 */
public class PaypalPi4ItemModel extends PaypalPi4Item implements GeneratedModel<PaypalPi4Item.PaypalPi4Holder>, PaypalPi4ItemBuilder {
  private OnModelBoundListener<PaypalPi4ItemModel, PaypalPi4Item.PaypalPi4Holder> bindListener;

  private OnModelUnboundListener<PaypalPi4ItemModel, PaypalPi4Item.PaypalPi4Holder> unbindListener;

  @Override
  public void unbind(PaypalPi4Item.PaypalPi4Holder holder) {
    super.unbind(holder);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Records the state right after super.addTo. The pre-bind and post-bind checks compare against
    // this record.
    addWithDebugValidation(controller);
  }

  @Override
  protected PaypalPi4Holder createNewHolder(ViewParent parent) {
    return new PaypalPi4Item.PaypalPi4Holder();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used when the model sets none.
    return 2131558657;
  }

  @Override
  public PaypalPi4ItemModel errorMsg(@androidx.annotation.NonNull String errorMsg) {
    this.onMutation();
    // Stored through setMessage and read back through getMessage in equals, hashCode and toString.
    super.setMessage(errorMsg);
    return this;
  }

  @Override
  public PaypalPi4ItemModel failedPaymentMethod(
      @androidx.annotation.NonNull PaymentMethods.PaymentMethod2 failedPaymentMethod) {
    this.onMutation();
    this.failedPaymentMethod = failedPaymentMethod;
    return this;
  }

  @Override
  public PaypalPi4ItemModel info(@androidx.annotation.NonNull PaypalPi4Info info) {
    this.onMutation();
    // Written straight to the field. This still counts for equality and hashing.
    this.info = info;
    return this;
  }

  @Override
  public PaypalPi4ItemModel onRetry(@androidx.annotation.NonNull Function0<Unit> onRetry) {
    this.onMutation();
    this.onRemoveCouponListener = onRetry;
    return this;
  }

  @Override
  public void handlePostBind(PaypalPi4Item.PaypalPi4Holder object, int position) {
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    // The listener runs first, so anything it changes while binding fails this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, PaypalPi4Item.PaypalPi4Holder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PaypalPi4ItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PaypalPi4ItemModel id(CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  @Override
  public PaypalPi4ItemModel selected(boolean selected) {
    this.onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public PaypalPi4ItemModel couponInfo(CouponInfo couponInfo) {
    this.onMutation();
    super.setCouponInfo(couponInfo);
    return this;
  }

  @Override
  public PaypalPi4ItemModel onSelect(
      @androidx.annotation.NonNull Function1<? super PaymentMethods.PaymentMethod2, Unit> onSelect) {
    this.onMutation();
    this.onOptionSelectedListener = onSelect;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof PaypalPi4ItemModel)) return false;
    if (!super.equals(o)) return false;
    PaypalPi4ItemModel that = (PaypalPi4ItemModel) o;
    // Bind and unbind listeners compare only by presence, not identity.
    if ((bindListener == null) != (that.bindListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    if (getSelected() != that.getSelected()) return false;
    if (info != null ? !info.equals(that.info) : that.info != null) return false;
    if (failedPaymentMethod != null ? !failedPaymentMethod.equals(that.failedPaymentMethod) : that.failedPaymentMethod != null) return false;
    if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) return false;
    if (getCouponInfo() != null ? !getCouponInfo().equals(that.getCouponInfo()) : that.getCouponInfo() != null) return false;
    // Callbacks are compared with equals. A new function object on each build makes the models
    // unequal.
    if (onOptionSelectedListener != null ? !onOptionSelectedListener.equals(that.onOptionSelectedListener) : that.onOptionSelectedListener != null) return false;
    if (onRemoveCouponListener != null ? !onRemoveCouponListener.equals(that.onRemoveCouponListener) : that.onRemoveCouponListener != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Keep this in step with equals. The state checks rely on this hash, so an unhashed field can
    // change unnoticed.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    // two terms that always contribute 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (failedPaymentMethod != null ? failedPaymentMethod.hashCode() : 0);
    result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
    result = 31 * result + (getCouponInfo() != null ? getCouponInfo().hashCode() : 0);
    result = 31 * result + (onOptionSelectedListener != null ? onOptionSelectedListener.hashCode() : 0);
    result = 31 * result + (onRemoveCouponListener != null ? onRemoveCouponListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PaypalPi4Item_{"
        + "selected=" + getSelected()
        + ", info=" + info
        + ", failedPaymentMethod=" + failedPaymentMethod
        + ", errorMsg=" + getMessage()
        + ", couponInfo=" + getCouponInfo()
        + "}"
        + super.toString();
  }

}
