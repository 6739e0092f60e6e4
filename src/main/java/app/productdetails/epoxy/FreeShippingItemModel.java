/*
 * Builds the list model for a free-shipping row on top of ShippingIconModel. It keeps the limited
 * flag in the parent's selected state rather than in a field of its own. limited() writes that
 * flag through setSelected and isLimited() reads it through getSelected. The bind, unbind and
 * addTo overrides record the model's state when it is added and re-check it around each bind.
 * equals and hashCode include the flag, so changing it alone makes Epoxy rebind the row.
 */
package app.productdetails.epoxy;

import android.view.ViewParent;

import app.productdetails.epoxy.ShippingIconModel.ShippingIconHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class FreeShippingItemModel extends ShippingIconModel
    implements GeneratedModel<ShippingIconHolder>, FreeShippingItemBuilder {
  private OnModelBoundListener<FreeShippingItemModel, ShippingIconHolder> onModelBoundListener;
  private OnModelUnboundListener<FreeShippingItemModel, ShippingIconHolder> onModelUnboundListener;

  /**
   * Reads the flag through getSelected(), the same state that limited() writes through
   * setSelected().
   */
  public boolean isLimited() {
    return super.getSelected();
  }

  @Override
  protected ShippingIconHolder createNewHolder(ViewParent parent) {
    return new ShippingIconHolder();
  }

  @Override
  public void handlePostBind(ShippingIconHolder holder, int position) {
    OnModelBoundListener<FreeShippingItemModel, ShippingIconHolder> listener = this.onModelBoundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, ShippingIconHolder holder, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public FreeShippingItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public FreeShippingItemModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public FreeShippingItemModel limited(boolean limited) {
    onMutation();
    super.setSelected(limited);
    return this;
  }

  @Override
  public void unbind(ShippingIconHolder holder) {
    super.unbind(holder);
    OnModelUnboundListener<FreeShippingItemModel, ShippingIconHolder> listener = this.onModelUnboundListener;
    if (listener != null) {
      listener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return 2131558610;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof FreeShippingItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    FreeShippingItemModel other = (FreeShippingItemModel) o;
    if ((onModelBoundListener == null) != (other.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (other.onModelUnboundListener == null)) {
      return false;
    }
    // Compares the limited flag through the getter, since this class has no field for it.
    return isLimited() == other.isLimited();
  }

  @Override
  public int hashCode() {
    // Worked example: with super.hashCode() = 1, no listeners and limited set to true,
    // ((1*31)*31)*29791 + 1 = 28,629,152.
    return ((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31
        + (onModelUnboundListener != null ? 1 : 0)) * 31 * 31 * 31 + (isLimited() ? 1 : 0);
  }

  @Override
  public String toString() {
    return "FreeShippingItem_{isLimited=" + isLimited() + "}" + super.toString();
  }
}
