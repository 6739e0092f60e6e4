package com.zaldedex.mydeal.features.payment_method.item;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import com.zaldedex.mydeal.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;

/**
 * {@code GooglePayItemModel}
 * Epoxy model for the Google Pay payment option, built through {@link GooglePayItemBuilder}.
 */
public class GooglePayItemModel extends GooglePayItem
    implements GeneratedModel<GooglePayItem.GooglePayHolder>, GooglePayItemBuilder {
  /**
   * Listeners affect equals and hashCode only by whether they are set.
   */
  private OnModelBoundListener<GooglePayItemModel, GooglePayItem.GooglePayHolder> onBoundListener;

  private OnModelUnboundListener<GooglePayItemModel, GooglePayItem.GooglePayHolder> onUnboundListener;



  @Override
  protected GooglePayItem.GooglePayHolder createNewHolder(ViewParent parent) {
    return new GooglePayItem.GooglePayHolder();
  }

  /**
   * Running the listener before validation means a listener that mutates the model is caught here.
   */
  @Override
  public void handlePostBind(GooglePayItem.GooglePayHolder object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * This fails if the model changed after it was added to a controller but before binding.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, GooglePayItem.GooglePayHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The validation comes after super.addTo so that later mutations are detected at bind time.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(GooglePayItem.GooglePayHolder holder) {
    super.unbind(holder);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * Every field checked here must also appear in hashCode.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof GooglePayItemModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    GooglePayItemModel that = (GooglePayItemModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if (getSelected() != that.getSelected()) {
      return false;
    }
    if (getErrorMessage() != null ? !getErrorMessage().equals(that.getErrorMessage()) : that.getErrorMessage() != null) {
      return false;
    }
    if (getCoupon() != null ? !getCoupon().equals(that.getCoupon()) : that.getCoupon() != null) {
      return false;
    }
    if (onOptionSelectedListener != null ? !onOptionSelectedListener.equals(that.onOptionSelectedListener) : that.onOptionSelectedListener != null) {
      return false;
    }
    if (onRetry != null ? !onRetry.equals(that.onRetry) : that.onRetry != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // For example, with no listeners, super hash h and selected true, the steps give 31h, then
    // 961h, then 29791 * 961h + 1, wrapping on overflow.
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    // 29791 == 31 * 31 * 31: two further slots always contribute 0
    result = 29791 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (getErrorMessage() != null ? getErrorMessage().hashCode() : 0);
    result = 31 * result + (getCoupon() != null ? getCoupon().hashCode() : 0);
    result = 31 * result + (onOptionSelectedListener != null ? onOptionSelectedListener.hashCode() : 0);
    result = 31 * result + (onRetry != null ? onRetry.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Callbacks and listeners are not printed.
    return "GooglePayItem_{"
        + "selected=" + getSelected()
        + ", errorMsg=" + getErrorMessage()
        + ", couponInfo=" + getCoupon()
        + "}"
        + super.toString();
  }


  @Override
  public GooglePayItemModel setId(CharSequence p0) {
    super.id(p0);
    return this;
  }


  @Override
  public GooglePayItemModel id(long p0) {
    super.id(p0);
    return this;
  }


  /**
   * onMutation() runs before each write, so changes to an already added model can be refused.
   */
  @Override
  public GooglePayItemModel setSelected(boolean p0) {
    onMutation();
    // The value is stored through setSelected3 and is read back with getSelected().
    super.setSelected3(p0);
    return this;
  }


  /**
   * Null is accepted here; equals and hashCode treat a null message as its own value.
   */
  @Override
  public GooglePayItemModel setErrorMsg(String p0) {
    onMutation();
    super.setErrorMessage(p0);
    return this;
  }


  @Override
  public GooglePayItemModel setCouponInfo(CouponInfo p0) {
    onMutation();
    super.setCoupon(p0);
    return this;
  }


  /**
   * The callback is stored as onOptionSelectedListener.
   */
  @Override
  public GooglePayItemModel setOnPaymentSelected(@NonNull Function1<? super PaymentMethod2, Unit> p0) {
    onMutation();
    this.onOptionSelectedListener = p0;
    return this;
  }


  @Override
  public GooglePayItemModel setOnRetry(@NonNull Function0<Unit> p0) {
    onMutation();
    this.onRetry = p0;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_payment_google_pay;
  }
}
