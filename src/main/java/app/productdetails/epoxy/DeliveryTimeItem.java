/*
 * Builds a list row that shows one delivery time string in the last-delivery layout, layered on
 * DeliveryTimeModel. setDeliveryTime records the value behind onMutation. addTo puts the model
 * into an Epoxy controller and records its state. The pre-bind and post-bind hooks then check that
 * hashCode, built from deliveryTime and whether each listener is set, is unchanged since the add.
 */
package app.productdetails.epoxy;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class DeliveryTimeItem extends DeliveryTimeModel implements GeneratedModel<DeliveryTimeModel.DeliveryTimeHolder>, DeliveryTimeItemBuilder {
  private OnModelBoundListener<DeliveryTimeItem, DeliveryTimeModel.DeliveryTimeHolder> onBoundListener;

  private OnModelUnboundListener<DeliveryTimeItem, DeliveryTimeModel.DeliveryTimeHolder> onVisibilityListener;

  @Override
  protected DeliveryTimeModel.DeliveryTimeHolder createNewHolder(ViewParent parent) {
    // Returns a new, empty holder on each call; the parent argument is ignored.
    return new DeliveryTimeModel.DeliveryTimeHolder();
  }

  @Override
  public DeliveryTimeItem setDeliveryTime(@NonNull String deliveryTime) {
    // onMutation must precede the write, so a model already in a controller is flagged before
    // deliveryTime changes.
    onMutation();
    this.deliveryTime = deliveryTime;
    return this;
  }

  @Override
  public void handlePostBind(DeliveryTimeModel.DeliveryTimeHolder holder, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, holder, position);
    }

    // Runs after the bound listener, so a change made during the bind or by the listener is
    // reported against this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder poxyHolder, DeliveryTimeModel.DeliveryTimeHolder holder,
      int position) {
    // Detects a change made between addTo and the first bind, such as setDeliveryTime called after
    // the model was added.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override
  public DeliveryTimeItem id(long id) {
    // Returns the subclass type, so setDeliveryTime can follow id in one chain.
    super.id(id);
    return this;
  }

  @Override
  public DeliveryTimeItem id(CharSequence description) {
    super.id(description);
    return this;
  }

  @Override
  public void unbind(DeliveryTimeModel.DeliveryTimeHolder holder) {
    super.unbind(holder);
    if (onVisibilityListener != null) {
      onVisibilityListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after super.addTo, so the recorded state is the state held once the model is in the
    // controller.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.edge_view_last_delivery;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DeliveryTimeItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DeliveryTimeItem that = (DeliveryTimeItem) o;
    // Only whether a listener is set matters here; two different listener objects still compare
    // equal.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
      return false;
    }
    // A null deliveryTime equals only another null, so setting an empty string still counts as a
    // change from null.
    if (deliveryTime != null ? !deliveryTime.equals(that.deliveryTime) : that.deliveryTime != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onBoundListener != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityListener != null ? 1 : 0);
    // two empty slots, always zero
    _result = 31 * _result;
    _result = 31 * _result;
    // With super.hashCode() of 1 and no listeners, the result is 923521 before this step, then
    // 923521 times 31 plus the string's hash, wrapping on int overflow.
    _result = 31 * _result + (deliveryTime != null ? deliveryTime.hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "DeliveryTimeItem_{"
        + "deliveryTime=" + deliveryTime
        + "}"
        + super.toString();
  }
}
