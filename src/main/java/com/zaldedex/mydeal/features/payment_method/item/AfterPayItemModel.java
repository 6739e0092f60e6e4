/*
 * Holds the AfterPay row's attributes for an Epoxy list and gives Epoxy a new AfterPayItem.Holder
 * and the item_payment_afterpay layout. Callers chain the builder setters, then call addTo. Every
 * setter except id calls onMutation before writing its value. hashCode and equals read every
 * attribute, including the three callbacks, because the debug checks compare the hash recorded at
 * addTo with the hash before and after binding, and diffing uses equals.
 */
package com.zaldedex.mydeal.features.payment_method.item;

import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.zaldedex.mydeal.R;
import com.zaldedex.module.domain.features.checkout.AfterPayInfo;
import com.zaldedex.module.domain.features.checkout.CartItem;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;
import java.util.Objects;

/**
 * Epoxy model for the AfterPay row. Each builder attribute is stored in the AfterPayItem property it feeds;
 * a change after the model was added to a controller is refused.
 */
public class AfterPayItemModel extends AfterPayItem implements GeneratedModel<AfterPayItem.Holder>, AfterPayItemBuilder {
  @Override
  protected AfterPayItem.Holder createNewHolder(ViewParent parent) {
    return new AfterPayItem.Holder();
  }

  /**
   * Runs before binding. If any attribute changed after addTo, the current hashCode differs from
   * the one recorded then, and the check fails with this message and the row's position.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder holder, AfterPayItem.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Runs the same check after binding, which catches a change made by the bind code itself.
   */
  @Override
  public void handlePostBind(AfterPayItem.Holder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Registers the model with the controller, then records the state that the pre-bind and
   * post-bind checks compare against.
   */
  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  /**
   * No onMutation call here: super.id hands the text to Epoxy, which derives the model's numeric
   * id from it.
   */
  @Override
  public AfterPayItemModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public AfterPayItemModel selected(boolean selected) {
    onMutation();
    super.setChecked(selected);
    return this;
  }
  @Override
  public AfterPayItemModel info(AfterPayInfo info) {
    onMutation();
    this.info = info;
    return this;
  }
  @Override
  public AfterPayItemModel cartItems(List<CartItem> cartItems) {
    onMutation();
    super.setCartItems(cartItems);
    return this;
  }
  @Override
  public AfterPayItemModel failedPaymentMethod(PaymentMethod2 failedPaymentMethod) {
    onMutation();
    this.failedPaymentMethod = failedPaymentMethod;
    return this;
  }
  @Override
  public AfterPayItemModel errorMsg(String errorMsg) {
    onMutation();
    super.setMessage(errorMsg);
    return this;
  }
  @Override
  public AfterPayItemModel couponInfo(CouponInfo couponInfo) {
    onMutation();
    super.setCoupon(couponInfo);
    return this;
  }
  @Override
  public AfterPayItemModel onPaymentSelected(Function1<? super PaymentMethod2, Unit> onPaymentSelected) {
    onMutation();
    this.onOptionSelectedListener = onPaymentSelected;
    return this;
  }
  /**
   * The retry callback is kept in onRemoveCouponListener, which is where equals and hashCode read
   * it.
   */
  @Override
  public AfterPayItemModel onRetry(Function0<Unit> onRetry) {
    onMutation();
    this.onRemoveCouponListener = onRetry;
    return this;
  }
  /**
   * Stored in onMoveToWishlist, a callback that receives the list of restricted cart items.
   */
  @Override
  public AfterPayItemModel onRestrictedItemsClick(Function1<? super List<CartItem>, Unit> onRestrictedItemsClick) {
    onMutation();
    this.onMoveToWishlist = onRestrictedItemsClick;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_payment_afterpay;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AfterPayItemModel)) return false;
    if (!super.equals(o)) return false;
    AfterPayItemModel that = (AfterPayItemModel) o;
    // Fields are compared in the same order that hashCode mixes them, and Objects.equals treats a
    // null on both sides as equal. Callbacks are also compared with equals, so passing a new
    // function object on each build makes two otherwise identical models differ.
    if (getChecked() != that.getChecked()) return false;
    if (!Objects.equals(info, that.info)) return false;
    if (!Objects.equals(getCartItems(), that.getCartItems())) return false;
    if (!Objects.equals(failedPaymentMethod, that.failedPaymentMethod)) return false;
    if (!Objects.equals(getMessage(), that.getMessage())) return false;
    if (!Objects.equals(getCoupon(), that.getCoupon())) return false;
    if (!Objects.equals(onOptionSelectedListener, that.onOptionSelectedListener)) return false;
    if (!Objects.equals(onRemoveCouponListener, that.onRemoveCouponListener)) return false;
    if (!Objects.equals(onMoveToWishlist, that.onMoveToWishlist)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Uses the usual 31-multiplier mix. With a super hash of 7 and selected true, this gives
    // 31*7+1=218; the next step is 31*218 plus the hash of info, and a null info adds 0.
    result = 31 * result + (getChecked() ? 1 : 0);
    result = 31 * result + Objects.hashCode(info);
    result = 31 * result + Objects.hashCode(getCartItems());
    result = 31 * result + Objects.hashCode(failedPaymentMethod);
    result = 31 * result + Objects.hashCode(getMessage());
    result = 31 * result + Objects.hashCode(getCoupon());
    result = 31 * result + Objects.hashCode(onOptionSelectedListener);
    result = 31 * result + Objects.hashCode(onRemoveCouponListener);
    result = 31 * result + Objects.hashCode(onMoveToWishlist);
    return result;
  }

  @Override
  public String toString() {
    // Prints only the data attributes; the three callbacks are left out.
    return "AfterPayItem_{" + "selected=" + getChecked() + ", info=" + info + ", cartItems=" + getCartItems() + ", failedPaymentMethod=" + failedPaymentMethod + ", errorMsg=" + getMessage() + ", couponInfo=" + getCoupon() + "}" + super.toString();
  }
}
