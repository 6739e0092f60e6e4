package com.zaldedex.mydeal.features.payment_method.item;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.zaldedex.module.domain.features.checkout.AfterPayInfo;
import com.zaldedex.module.domain.features.checkout.CartItem;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import com.zaldedex.mydeal.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;

/**
 * {@code AfterPayItemModel}
 * Epoxy model for the AfterPay payment option, built through {@link AfterPayItemBuilder}.
 */
public class AfterPayItemModel extends AfterPayItem
    implements GeneratedModel<AfterPayItem.Holder>, AfterPayItemBuilder {
  /**
   * Bound and unbound listeners count in equals and hashCode only by whether they are set, never
   * by which instance is held.
   */
  private OnModelBoundListener<AfterPayItemModel, AfterPayItem.Holder> onBoundListener;

  private OnModelUnboundListener<AfterPayItemModel, AfterPayItem.Holder> onUnboundListener;



  /**
   * The parent is not used; every call yields a fresh, empty holder.
   */
  @Override
  protected AfterPayItem.Holder createNewHolder(ViewParent parent) {
    return new AfterPayItem.Holder();
  }

  /**
   * The bound listener runs before the check, so a listener that changes the model during bind is
   * reported with the message below.
   */
  @Override
  public void handlePostBind(AfterPayItem.Holder object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, AfterPayItem.Holder object, int position) {
    // This fails when a setter ran after the model was added to a controller but before it was
    // bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The debug validation after super.addTo is what lets the pre- and post-bind checks notice later
   * changes.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * The superclass unbinds first, so the listener sees the holder after that work is done.
   */
  @Override
  public void unbind(AfterPayItem.Holder holder) {
    super.unbind(holder);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, holder);
    }
  }

  /**
   * Any field compared here must also feed hashCode. Otherwise, equal models could hash
   * differently.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AfterPayItemModel)) {
      return false;
    }
    if (!super.equals(o)) return false;
    AfterPayItemModel that = (AfterPayItemModel) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) {
      return false;
    }
    if (getChecked() != that.getChecked()) {
      return false;
    }
    if (info != null ? !info.equals(that.info) : that.info != null) {
      return false;
    }
    if (getCartItems() != null ? !getCartItems().equals(that.getCartItems()) : that.getCartItems() != null) {
      return false;
    }
    if (failedPaymentMethod != null ? !failedPaymentMethod.equals(that.failedPaymentMethod) : that.failedPaymentMethod != null) {
      return false;
    }
    if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) {
      return false;
    }
    if (getCoupon() != null ? !getCoupon().equals(that.getCoupon()) : that.getCoupon() != null) {
      return false;
    }
    // Callbacks are compared with their own equals, so a new callback instance can make otherwise
    // identical models unequal and cause a rebind.
    if (onOptionSelectedListener != null ? !onOptionSelectedListener.equals(that.onOptionSelectedListener) : that.onOptionSelectedListener != null) {
      return false;
    }
    if (onMoveToWishlist != null ? !onMoveToWishlist.equals(that.onMoveToWishlist) : that.onMoveToWishlist != null) {
      return false;
    }
    if (onRetry != null ? !onRetry.equals(that.onRetry) : that.onRetry != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // For example, with both listeners null, super hash h and unchecked, the steps give 31h, then
    // 961h, then 29791 * 961h. Overflow simply wraps in int arithmetic.
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    // 29791 == 31 * 31 * 31: two further slots always contribute 0
    result = 29791 * result + (getChecked() ? 1 : 0);
    result = 31 * result + (info != null ? info.hashCode() : 0);
    result = 31 * result + (getCartItems() != null ? getCartItems().hashCode() : 0);
    result = 31 * result + (failedPaymentMethod != null ? failedPaymentMethod.hashCode() : 0);
    result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
    result = 31 * result + (getCoupon() != null ? getCoupon().hashCode() : 0);
    result = 31 * result + (onOptionSelectedListener != null ? onOptionSelectedListener.hashCode() : 0);
    result = 31 * result + (onMoveToWishlist != null ? onMoveToWishlist.hashCode() : 0);
    result = 31 * result + (onRetry != null ? onRetry.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Callbacks and listeners are left out of this text. Cart items print under the label
    // restrictedItems.
    return "AfterPayItem_{"
        + "selected=" + getChecked()
        + ", info=" + info
        + ", restrictedItems=" + getCartItems()
        + ", failedPaymentMethod=" + failedPaymentMethod
        + ", errorMsg=" + getMessage()
        + ", couponInfo=" + getCoupon()
        + "}"
        + super.toString();
  }


  @Override
  public AfterPayItemModel setId(CharSequence p0) {
    super.id(p0);
    return this;
  }


  @Override
  public AfterPayItemModel id(long p0) {
    super.id(p0);
    return this;
  }


  /**
   * Each setter calls onMutation() before writing, so Epoxy can refuse a change to a model already
   * added to a controller.
   */
  @Override
  public AfterPayItemModel setSelected(boolean p0) {
    onMutation();
    // The value is stored through setChecked4 and is read back with getChecked().
    super.setChecked4(p0);
    return this;
  }


  @Override
  public AfterPayItemModel setInfo(@NonNull AfterPayInfo p0) {
    onMutation();
    this.info = p0;
    return this;
  }


  @Override
  public AfterPayItemModel setCartItems(@NonNull List<CartItem> p0) {
    onMutation();
    // The list is stored through setCartItems2 and is read back with getCartItems().
    super.setCartItems2(p0);
    return this;
  }


  @Override
  public AfterPayItemModel setCouponInfo(CouponInfo p0) {
    onMutation();
    super.setCoupon(p0);
    return this;
  }


  @Override
  public AfterPayItemModel setOnOptionSelected(@NonNull Function1<? super PaymentMethod2, Unit> p0) {
    onMutation();
    this.onOptionSelectedListener = p0;
    return this;
  }


  @Override
  public AfterPayItemModel setErrorMsg(@NonNull String p0) {
    onMutation();
    // The message is stored through setMessage and is read back with getMessage().
    super.setMessage(p0);
    return this;
  }


  @Override
  public AfterPayItemModel setOnRetry(@NonNull Function0<Unit> p0) {
    onMutation();
    this.onRetry = p0;
    return this;
  }


  @Override
  public AfterPayItemModel setFailedPaymentMethod(@NonNull PaymentMethod2 p0) {
    onMutation();
    this.failedPaymentMethod = p0;
    return this;
  }


  @Override
  public AfterPayItemModel setOnMoveToWishlist(@NonNull Function1<? super List<CartItem>, Unit> p0) {
    onMutation();
    this.onMoveToWishlist = p0;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_payment_afterpay;
  }
}
