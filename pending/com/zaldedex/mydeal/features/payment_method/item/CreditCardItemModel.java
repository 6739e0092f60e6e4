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
import com.zaldedex.mydeal.features.payment_method.SecureFieldsCreditCardWebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;

/**
 * {@code CreditCardItemModel}
 * Epoxy model for the credit card payment option, built through {@link CreditCardItemBuilder}.
 */
public class CreditCardItemModel extends CreditCardItem
    implements GeneratedModel<CreditCardItem.ViewHolder>, CreditCardItemBuilder {
  /**
   * Bound and unbound listeners count in equals and hashCode only by presence, not by instance.
   */
  private OnModelBoundListener<CreditCardItemModel, CreditCardItem.ViewHolder> onBoundListener;

  private OnModelUnboundListener<CreditCardItemModel, CreditCardItem.ViewHolder> onUnboundListener;



  /**
   * The parent is ignored, and a new holder is returned each time.
   */
  @Override
  protected CreditCardItem.ViewHolder createNewHolder(ViewParent parent) {
    return new CreditCardItem.ViewHolder();
  }

  /**
   * The listener runs first, so any change it makes to the model is caught by the check that
   * follows.
   */
  @Override
  public void handlePostBind(CreditCardItem.ViewHolder object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * This fails if a setter ran between adding the model to a controller and binding it.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, CreditCardItem.ViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Debug validation follows super.addTo so that the bind-time checks can detect later mutation.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * The listener is notified only after the superclass has unbound the holder.
   */
  @Override
  public void unbind(CreditCardItem.ViewHolder holder) {
    super.unbind(holder);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * Every field compared here also feeds hashCode, so that equal models always hash alike.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof CreditCardItemModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    CreditCardItemModel that = (CreditCardItemModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    // getEnabled holds the value given to setHasExistingCards.
    if (getEnabled() != that.getEnabled()) {
      return false;
    }
    if (getChecked() != that.getChecked()) {
      return false;
    }
    if (option != null ? !option.equals(that.option) : that.option != null) {
      return false;
    }
    if (failedPaymentMethod != null ? !failedPaymentMethod.equals(that.failedPaymentMethod) : that.failedPaymentMethod != null) {
      return false;
    }
    if (getCouponInfo() != null ? !getCouponInfo().equals(that.getCouponInfo()) : that.getCouponInfo() != null) {
      return false;
    }
    if (getErrorMessage() != null ? !getErrorMessage().equals(that.getErrorMessage()) : that.getErrorMessage() != null) {
      return false;
    }
    if (onOptionSelectedListener != null ? !onOptionSelectedListener.equals(that.onOptionSelectedListener) : that.onOptionSelectedListener != null) {
      return false;
    }
    if (onFieldsChangeListener != null ? !onFieldsChangeListener.equals(that.onFieldsChangeListener) : that.onFieldsChangeListener != null) {
      return false;
    }
    // The web view is compared with its own equals, so passing a different view instance makes the
    // models differ.
    if (getWebView() != null ? !getWebView().equals(that.getWebView()) : that.getWebView() != null) {
      return false;
    }
    if (getWebViewHeight() != null ? !getWebViewHeight().equals(that.getWebViewHeight()) : that.getWebViewHeight() != null) {
      return false;
    }
    if (onRetry != null ? !onRetry.equals(that.onRetry) : that.onRetry != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // For example, with no listeners, super hash h and enabled true, the steps give 31h, then
    // 961h, then 29791 * 961h + 1.
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    // 29791 == 31 * 31 * 31: two further slots always contribute 0
    result = 29791 * result + (getEnabled() ? 1 : 0);
    result = 31 * result + (getChecked() ? 1 : 0);
    result = 31 * result + (option != null ? option.hashCode() : 0);
    result = 31 * result + (failedPaymentMethod != null ? failedPaymentMethod.hashCode() : 0);
    result = 31 * result + (getCouponInfo() != null ? getCouponInfo().hashCode() : 0);
    result = 31 * result + (getErrorMessage() != null ? getErrorMessage().hashCode() : 0);
    result = 31 * result + (onOptionSelectedListener != null ? onOptionSelectedListener.hashCode() : 0);
    result = 31 * result + (onFieldsChangeListener != null ? onFieldsChangeListener.hashCode() : 0);
    result = 31 * result + (getWebView() != null ? getWebView().hashCode() : 0);
    result = 31 * result + (getWebViewHeight() != null ? getWebViewHeight().hashCode() : 0);
    result = 31 * result + (onRetry != null ? onRetry.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // hasExistingCards prints getEnabled(), and formHeight prints getWebViewHeight(). Callbacks
    // are omitted.
    return "CreditCardItem_{"
        + "hasExistingCards=" + getEnabled()
        + ", selected=" + getChecked()
        + ", option=" + option
        + ", failedPaymentMethod=" + failedPaymentMethod
        + ", couponInfo=" + getCouponInfo()
        + ", errorMsg=" + getErrorMessage()
        + ", webView=" + getWebView()
        + ", formHeight=" + getWebViewHeight()
        + "}"
        + super.toString();
  }


  @Override
  public CreditCardItemModel setId(CharSequence p0) {
    super.id(p0);
    return this;
  }


  @Override
  public CreditCardItemModel id(long p0) {
    super.id(p0);
    return this;
  }


  /**
   * onMutation() precedes every write, so Epoxy can reject changes to a model already added to a
   * controller.
   */
  @Override
  public CreditCardItemModel setHasExistingCards(boolean p0) {
    onMutation();
    super.setEnabled(p0);
    return this;
  }


  @Override
  public CreditCardItemModel setSelected(boolean p0) {
    onMutation();
    // The value is stored through setChecked5 and is read back with getChecked().
    super.setChecked5(p0);
    return this;
  }


  @Override
  public CreditCardItemModel setFailedPaymentMethod(@NonNull PaymentMethod2 p0) {
    onMutation();
    this.failedPaymentMethod = p0;
    return this;
  }


  @Override
  public CreditCardItemModel setErrorMsg(@NonNull String p0) {
    onMutation();
    super.setErrorMessage(p0);
    return this;
  }


  @Override
  public CreditCardItemModel setCouponInfo(CouponInfo p0) {
    onMutation();
    super.setCouponInfo2(p0);
    return this;
  }


  @Override
  public CreditCardItemModel setOnOptionSelected(@NonNull Function1<? super PaymentMethod2, Unit> p0) {
    onMutation();
    this.onOptionSelectedListener = p0;
    return this;
  }


  @Override
  public CreditCardItemModel setOnRetry(@NonNull Function0<Unit> p0) {
    onMutation();
    this.onRetry = p0;
    return this;
  }


  /**
   * The callback is kept in onFieldsChangeListener.
   */
  @Override
  public CreditCardItemModel setOnCreditCardChanged(@NonNull Function1<? super PaymentMethod2.CreditCard, Unit> p0) {
    onMutation();
    this.onFieldsChangeListener = p0;
    return this;
  }


  @Override
  public CreditCardItemModel setWebView(SecureFieldsCreditCardWebView p0) {
    onMutation();
    super.setWebView2(p0);
    return this;
  }


  /**
   * The height is stored as webViewHeight; null is allowed and is handled in equals and hashCode.
   */
  @Override
  public CreditCardItemModel setFormHeight(Integer p0) {
    onMutation();
    super.setWebViewHeight(p0);
    return this;
  }


  @Override
  public CreditCardItemModel setOption(@NonNull PaymentMethod2 p0) {
    onMutation();
    this.option = p0;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_credit_card;
  }
}
