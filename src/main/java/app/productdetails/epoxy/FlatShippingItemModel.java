/*
 * Builds the list model for a flat-rate shipping row on top of FlatRateModel. setPrice and
 * setPriceText store the amount and message in inherited fields, and each calls onMutation() first
 * so Epoxy's debug validation can flag edits made after the model was added. addTo registers the
 * model and records its state with addWithDebugValidation. handlePreBind and handlePostBind later
 * check that recorded state around each bind. equals and hashCode cover the message, the amount,
 * and only whether the bound and unbound listeners are present, which is what Epoxy's diffing
 * compares when it decides whether a row needs rebinding.
 */
package app.productdetails.epoxy;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import app.productdetails.epoxy.FlatRateModel.FlatRateHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import java.math.BigDecimal;

public class FlatShippingItemModel extends FlatRateModel
    implements GeneratedModel<FlatRateHolder>, ProductPriceBuilder {
  private OnModelBoundListener<FlatShippingItemModel, FlatRateHolder> onModelBoundListener;
  private OnModelUnboundListener<FlatShippingItemModel, FlatRateHolder> onModelUnboundListener;

  @Override
  protected FlatRateHolder createNewHolder(ViewParent parent) {
    return new FlatRateHolder();
  }

  @Override
  public FlatShippingItemModel setPrice(@NonNull BigDecimal price) {
    onMutation();
    this.flatRateAmount = price;
    return this;
  }

  @Override
  public FlatShippingItemModel setPriceText(@NonNull String priceText) {
    onMutation();
    this.flatRateMessage = priceText;
    return this;
  }

  @Override
  public void handlePostBind(FlatRateHolder holder, int position) {
    OnModelBoundListener<FlatShippingItemModel, FlatRateHolder> listener = this.onModelBoundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, FlatRateHolder holder, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FlatShippingItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FlatShippingItemModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(FlatRateHolder holder) {
    super.unbind(holder);
    OnModelUnboundListener<FlatShippingItemModel, FlatRateHolder> listener = this.onModelUnboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    // The model is added first, and then its state is recorded for the validate calls in the bind
    // hooks.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return 2131558609;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FlatShippingItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FlatShippingItemModel other = (FlatShippingItemModel) o;
    if ((onModelBoundListener == null) != (other.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (other.onModelUnboundListener == null)) {
      return false;
    }
    String message = this.flatRateMessage;
    // The comparison is null-safe: two null messages are equal, while a null message and a
    // non-null one are not.
    if (message != null ? !message.equals(other.flatRateMessage) : other.flatRateMessage != null) {
      return false;
    }
    BigDecimal amount = this.flatRateAmount;
    BigDecimal otherAmount = other.flatRateAmount;
    // BigDecimal.equals also compares scale, so amounts of 5.0 and 5.00 count as different and
    // cause a rebind.
    if (amount != null ? !amount.equals(otherAmount) : otherAmount != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Worked example: with super.hashCode() = 1 and no listeners, ((1*31+0)*31+0)*29791 =
    // 28,629,151 before the message and amount are folded in. Int arithmetic wraps silently on
    // overflow.
    int result = ((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31
        + (onModelUnboundListener == null ? 0 : 1)) * 31 * 31 * 31;
    String message = this.flatRateMessage;
    result = (result + (message != null ? message.hashCode() : 0)) * 31;
    BigDecimal amount = this.flatRateAmount;
    return result + (amount != null ? amount.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "FlatShippingItem_{flatRateMessage=" + flatRateMessage + ", flatRateAmount=" + flatRateAmount + "}"
        + super.toString();
  }
}
