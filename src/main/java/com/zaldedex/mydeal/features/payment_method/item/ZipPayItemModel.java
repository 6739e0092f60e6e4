/*
 * Feeds the Zip row's selection state, ZipPayInfo, failure details, coupon and callbacks into an
 * Epoxy model. The setters are chained before addTo hands the model to a controller and records
 * its hash. Epoxy then creates a ZipPayHolder, checks around each bind that the hash is unchanged,
 * and compares models with equals and hashCode to decide whether the row must be rebound.
 */
package com.zaldedex.mydeal.features.payment_method.item;

import android.view.ViewParent;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.zaldedex.mydeal.R;
import com.zaldedex.module.domain.features.checkout.ZipPayInfo;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import payment.PaymentMethod2;
import java.util.Objects;

/**
 * Epoxy model for the Zip row. Each builder attribute is stored in the ZipPayItem property it feeds;
 * a change after the model was added to a controller is refused.
 */
public class ZipPayItemModel extends ZipPayItem implements GeneratedModel<ZipPayItem.ZipPayHolder>, ZipPayItemBuilder {
  @Override
  protected ZipPayItem.ZipPayHolder createNewHolder(ViewParent parent) {
    // The parent is unused; each call builds a fresh holder.
    return new ZipPayItem.ZipPayHolder();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, ZipPayItem.ZipPayHolder object, int position) {
    // A mismatch with the hash recorded in addTo means an attribute changed after adding; the
    // check reports it with this message and the position.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(ZipPayItem.ZipPayHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Stores the hash for the two bind checks once the controller has the model.
    addWithDebugValidation(controller);
  }

  @Override
  public ZipPayItemModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public ZipPayItemModel selected(boolean selected) {
    onMutation();
    super.setSelected(selected);
    return this;
  }
  @Override
  public ZipPayItemModel zipPayInfo(ZipPayInfo zipPayInfo) {
    onMutation();
    // The zipPayInfo attribute is kept in the field info, which is what equals, hashCode and
    // toString read.
    this.info = zipPayInfo;
    return this;
  }
  @Override
  public ZipPayItemModel failedPaymentMethod(PaymentMethod2 failedPaymentMethod) {
    onMutation();
    this.failedPaymentMethod = failedPaymentMethod;
    return this;
  }
  @Override
  public ZipPayItemModel errorMsg(String errorMsg) {
    onMutation();
    // errorMsg is stored through setMessage and read back with getMessage.
    super.setMessage(errorMsg);
    return this;
  }
  @Override
  public ZipPayItemModel couponInfo(CouponInfo couponInfo) {
    onMutation();
    super.setCoupon(couponInfo);
    return this;
  }
  @Override
  public ZipPayItemModel onPaymentSelected(Function1<? super PaymentMethod2, Unit> onPaymentSelected) {
    onMutation();
    // The selection callback goes into onOptionSelectedListener; like the retry callback below, it
    // takes part in equals and hashCode but not in toString.
    this.onOptionSelectedListener = onPaymentSelected;
    return this;
  }
  @Override
  public ZipPayItemModel onRetry(Function0<Unit> onRetry) {
    onMutation();
    // The retry callback is stored in onRemoveCouponListener.
    this.onRemoveCouponListener = onRetry;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_payment_method_zip;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof ZipPayItemModel)) return false;
    if (!super.equals(o)) return false;
    ZipPayItemModel that = (ZipPayItemModel) o;
    // In each Objects.equals check below, two nulls count as equal, so attributes left unset on
    // both models never make them differ.
    if (getSelected() != that.getSelected()) return false;
    if (!Objects.equals(info, that.info)) return false;
    if (!Objects.equals(failedPaymentMethod, that.failedPaymentMethod)) return false;
    if (!Objects.equals(getMessage(), that.getMessage())) return false;
    if (!Objects.equals(getCoupon(), that.getCoupon())) return false;
    // Callbacks compare with their own equals. A lambda object that does not override equals
    // matches only itself, so a new instance on each build forces a rebind.
    if (!Objects.equals(onOptionSelectedListener, that.onOptionSelectedListener)) return false;
    if (!Objects.equals(onRemoveCouponListener, that.onRemoveCouponListener)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Folds the same fields as equals, in the same order. For example, with a base hash of 2 and
    // selected true, this gives 31 * 2 + 1 = 63, then 31 * 63 + the hash of info, and so on.
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + Objects.hashCode(info);
    result = 31 * result + Objects.hashCode(failedPaymentMethod);
    result = 31 * result + Objects.hashCode(getMessage());
    result = 31 * result + Objects.hashCode(getCoupon());
    result = 31 * result + Objects.hashCode(onOptionSelectedListener);
    result = 31 * result + Objects.hashCode(onRemoveCouponListener);
    return result;
  }

  @Override
  public String toString() {
    // The labels keep the attribute names zipPayInfo and errorMsg even though the values come from
    // info and getMessage; the callbacks are omitted.
    return "ZipPayItem_{" + "selected=" + getSelected() + ", zipPayInfo=" + info + ", failedPaymentMethod=" + failedPaymentMethod + ", errorMsg=" + getMessage() + ", couponInfo=" + getCoupon() + "}" + super.toString();
  }
}
