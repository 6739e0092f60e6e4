package com.zaldedex.mydeal.features.payment_method.item;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.zaldedex.module.domain.features.checkout.CouponInfo;
import com.zaldedex.module.domain.features.checkout.CustomerCard;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Epoxy model for a saved card row. Each setter calls onMutation before writing, so edits after
 * the model is added to a controller are refused.
 */
public class SavedCreditCardItemModel extends SavedCreditCardItem implements GeneratedModel<SavedCreditCardItem.SavedCreditCardHolder>, SavedCreditCardItemBuilder {
  private OnModelBoundListener<SavedCreditCardItemModel, SavedCreditCardItem.SavedCreditCardHolder> bindListener;

  private OnModelUnboundListener<SavedCreditCardItemModel, SavedCreditCardItem.SavedCreditCardHolder> unbindListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Snapshot taken after super.addTo. handlePreBind and handlePostBind compare the current state
    // with it.
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(SavedCreditCardItem.SavedCreditCardHolder holder) {
    super.unbind(holder);
    if (unbindListener != null) {
      unbindListener.onModelUnbound(this, holder);
    }
  }

  @Override
  protected SavedCreditCardHolder createNewHolder(ViewParent parent) {
    return new SavedCreditCardItem.SavedCreditCardHolder();
  }

  @Override
  protected int getDefaultLayout() {
    // Layout used when the model sets none.
    return 2131558679;
  }

  @Override
  public SavedCreditCardItemModel customerCard(@androidx.annotation.NonNull CustomerCard customerCard) {
    this.onMutation();
    // Set directly on the field. It takes part in equals, hashCode and toString.
    this.customerCard = customerCard;
    return this;
  }

  @Override
  public SavedCreditCardItemModel errorMsg(@androidx.annotation.NonNull String errorMsg) {
    this.onMutation();
    super.setMessage(errorMsg);
    return this;
  }

  @Override
  public SavedCreditCardItemModel failedPaymentMethod(
      @androidx.annotation.NonNull PaymentMethods.PaymentMethod2 failedPaymentMethod) {
    this.onMutation();
    this.failedPaymentMethod = failedPaymentMethod;
    return this;
  }

  @Override
  public SavedCreditCardItemModel onRetry(@androidx.annotation.NonNull Function0<Unit> onRetry) {
    this.onMutation();
    this.onRemoveCouponListener = onRetry;
    return this;
  }

  @Override
  public void handlePostBind(SavedCreditCardItem.SavedCreditCardHolder object, int position) {
    if (bindListener != null) {
      bindListener.onModelBound(this, object, position);
    }
    // The bind listener runs before this check, so changes it makes during the bind are caught.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, SavedCreditCardItem.SavedCreditCardHolder object,
      final int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SavedCreditCardItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SavedCreditCardItemModel id(CharSequence charSequence) {
    super.id(charSequence);
    return this;
  }

  @Override
  public SavedCreditCardItemModel selected(boolean selected) {
    this.onMutation();
    super.setSelected(selected);
    return this;
  }

  @Override
  public SavedCreditCardItemModel couponInfo(CouponInfo couponInfo) {
    this.onMutation();
    super.setCouponInfo(couponInfo);
    return this;
  }

  @Override
  public SavedCreditCardItemModel onSelect(
      @androidx.annotation.NonNull Function1<? super PaymentMethods.PaymentMethod2, Unit> onSelect) {
    this.onMutation();
    this.onOptionSelectedListener = onSelect;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SavedCreditCardItemModel)) return false;
    if (!super.equals(o)) return false;
    SavedCreditCardItemModel that = (SavedCreditCardItemModel) o;
    // Bind and unbind listeners matter only as present or absent. Different listener objects still
    // compare equal.
    if ((bindListener == null) != (that.bindListener == null)) return false;
    if ((unbindListener == null) != (that.unbindListener == null)) return false;
    if (customerCard != null ? !customerCard.equals(that.customerCard) : that.customerCard != null) return false;
    // The payment provider has no setter in this class but still counts toward equality and the
    // hash.
    if (getPaymentProvider() != null ? !getPaymentProvider().equals(that.getPaymentProvider()) : that.getPaymentProvider() != null) return false;
    if (getSelected() != that.getSelected()) return false;
    if (failedPaymentMethod != null ? !failedPaymentMethod.equals(that.failedPaymentMethod) : that.failedPaymentMethod != null) return false;
    if (getMessage() != null ? !getMessage().equals(that.getMessage()) : that.getMessage() != null) return false;
    if (getCouponInfo() != null ? !getCouponInfo().equals(that.getCouponInfo()) : that.getCouponInfo() != null) return false;
    // Callbacks compare with equals. Supplying a different function object makes the models differ
    // and the row rebinds.
    if (onOptionSelectedListener != null ? !onOptionSelectedListener.equals(that.onOptionSelectedListener) : that.onOptionSelectedListener != null) return false;
    if (onRemoveCouponListener != null ? !onRemoveCouponListener.equals(that.onRemoveCouponListener) : that.onRemoveCouponListener != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // This must match the fields in equals. The bind checks rely on this hash, so a field missing
    // here can change without notice.
    int result = super.hashCode();
    result = 31 * result + (bindListener != null ? 1 : 0);
    result = 31 * result + (unbindListener != null ? 1 : 0);
    // two terms that always contribute 0
    result = 31 * result;
    result = 31 * result;
    result = 31 * result + (customerCard != null ? customerCard.hashCode() : 0);
    result = 31 * result + (getPaymentProvider() != null ? getPaymentProvider().hashCode() : 0);
    result = 31 * result + (getSelected() ? 1 : 0);
    result = 31 * result + (failedPaymentMethod != null ? failedPaymentMethod.hashCode() : 0);
    result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
    result = 31 * result + (getCouponInfo() != null ? getCouponInfo().hashCode() : 0);
    result = 31 * result + (onOptionSelectedListener != null ? onOptionSelectedListener.hashCode() : 0);
    result = 31 * result + (onRemoveCouponListener != null ? onRemoveCouponListener.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Listeners are not part of this text.
    return "SavedCreditCardItem_{"
        + "customerCard=" + customerCard
        + ", paymentProvider=" + getPaymentProvider()
        + ", selected=" + getSelected()
        + ", failedPaymentMethod=" + failedPaymentMethod
        + ", errorMsg=" + getMessage()
        + ", couponInfo=" + getCouponInfo()
        + "}"
        + super.toString();
  }

}
