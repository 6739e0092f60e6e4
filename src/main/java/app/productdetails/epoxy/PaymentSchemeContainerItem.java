/*
 * Builds a container row for a list of buy-now-pay-later schemes, inflated from
 * item_view_pdp_payment_scheme_container. The builder-facing setters map onto differently named
 * parent setters for the scheme list, unit price, selected scheme, quantity and selection
 * callback. Each calls onMutation before writing. addTo records the hash that handlePreBind and
 * handlePostBind compare again, so equals and hashCode cover all five values.
 */
package app.productdetails.epoxy;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.zaldedex.module.domain.features.productdetails.model.BuyNowPayLater;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class PaymentSchemeContainerItem extends BuyNowPayLaterListModel
    implements GeneratedModel<BuyNowPayLaterListModel.BuyNowPayLaterHolder>, PaymentSchemeContainerItemBuilder {
  /**
   * Only whether this listener and the unbind listener are null enters equals and hashCode.
   */
  private OnModelBoundListener<PaymentSchemeContainerItem, BuyNowPayLaterHolder> onBindListener_Listener;
  private OnModelUnboundListener<PaymentSchemeContainerItem, BuyNowPayLaterHolder> onUnbindListener_Listener;

  @Override
  protected BuyNowPayLaterHolder createNewHolder(ViewParent root) {
    return new BuyNowPayLaterHolder();
  }

  @Override
  public void handlePostBind(BuyNowPayLaterHolder holder, int position) {
    OnModelBoundListener<PaymentSchemeContainerItem, BuyNowPayLaterHolder> listener = this.onBindListener_Listener;
    if(listener != null )
    { listener.onModelBound(this, holder, position); }

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, BuyNowPayLaterHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PaymentSchemeContainerItem id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PaymentSchemeContainerItem id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public PaymentSchemeContainerItem setListBuyNowPayLater(
      @NonNull List<BuyNowPayLater> listBuyNowPayLater) {
    onMutation();
    // equals later compares the stored list with List.equals, element by element in order, so the
    // same schemes in another order count as a change.
    super.setPaymentSchemes(listBuyNowPayLater);
    return this;
  }

  @Override
  public PaymentSchemeContainerItem setOnProviderSelected(
      @NonNull Function1<? super BuyNowPayLater, Unit> onProviderSelected) {
    onMutation();
    super.setOnClickItem(onProviderSelected);
    return this;
  }

  @Override
  public PaymentSchemeContainerItem setPrice(@NonNull BigDecimal price) {
    onMutation();
    // Only the unit price is stored here; quantity arrives separately through setSelectedQuantity,
    // and both enter equals.
    super.setUnitPrice(price);
    return this;
  }

  @Override
  public PaymentSchemeContainerItem setSelectedProvider(@NonNull String selectedProvider) {
    onMutation();
    super.setSelectedScheme(selectedProvider);
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_view_pdp_payment_scheme_container;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PaymentSchemeContainerItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PaymentSchemeContainerItem that = (PaymentSchemeContainerItem) o;
    if ((onBindListener_Listener == null) != (that.onBindListener_Listener == null)) {
      return false;
    }
    if ((onUnbindListener_Listener == null) != (that.onUnbindListener_Listener == null)) {
      return false;
    }
    if (getSelectedScheme() != null ? !getSelectedScheme().equals(that.getSelectedScheme()) : that.getSelectedScheme() != null) {
      return false;
    }
    if (getPaymentSchemes() != null ? !getPaymentSchemes().equals(that.getPaymentSchemes()) : that.getPaymentSchemes() != null) {
      return false;
    }
    // BigDecimal.equals also compares scale, so a price of 10.0 is not equal to 10.00 here, and
    // switching between them counts as a change.
    if (getUnitPrice() != null ? !getUnitPrice().equals(that.getUnitPrice()) : that.getUnitPrice() != null) {
      return false;
    }
    // Quantity is a primitive int, compared with != and added to the hash unchanged.
    if (getQuantity() != that.getQuantity()) {
      return false;
    }
    if (super.onClickItem != null ? !super.onClickItem.equals(that.onClickItem) : that.onClickItem != null) {
      return false;
    }
    return true;
  }

  /**
   * Writes through setQuantity. Like the other setters, it has to run before the model is added to
   * a controller, or the validation rejects it.
   */
  @Override
  public PaymentSchemeContainerItem setSelectedQuantity(int selectedQuantity) {
    onMutation();
    super.setQuantity(selectedQuantity);
    return this;
  }

  @Override
  public void unbind(BuyNowPayLaterHolder holder) {
    super.unbind(holder);
    if (onUnbindListener_Listener != null) {
      onUnbindListener_Listener.onModelUnbound(this, holder);
    }
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener_Listener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener_Listener != null ? 1 : 0);
    // two more terms that are always zero
    result = 31 * 31 * result;
    result = 31 * result + (getSelectedScheme() != null ? getSelectedScheme().hashCode() : 0);
    result = 31 * result + (getPaymentSchemes() != null ? getPaymentSchemes().hashCode() : 0);
    result = 31 * result + (getUnitPrice() != null ? getUnitPrice().hashCode() : 0);
    // Example: two models that differ only in quantity, 1 versus 3, end with hashes 62 apart,
    // because the callback term below multiplies this difference of 2 by 31.
    result = 31 * result + getQuantity();
    result = 31 * result + (super.onClickItem != null ? super.onClickItem.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PaymentSchemeContainerItem_{"
        + "selectedProvider=" + getSelectedScheme()
        + ", listBuyNowPayLater=" + getPaymentSchemes()
        + ", price=" + getUnitPrice()
        + ", selectedQuantity=" + getQuantity()
        + "}"
        + super.toString();
  }

}
