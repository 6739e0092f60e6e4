/*
 * Builds a list row for the custom title-subtitle layout, adding no content of its own to
 * PlaceholderModel. It follows the same path as the other rows: id, then addTo, then binds checked
 * against the state recorded at the add. Its equals and hashCode add only whether each listener is
 * set, so any change in content comes from the base model.
 */
package app.productdetails.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class DispatchItem extends PlaceholderModel implements GeneratedModel<PlaceholderModel.PlaceholderHolder>, DispatchItemBuilder {
  private OnModelBoundListener<DispatchItem, PlaceholderModel.PlaceholderHolder> onBoundListener;

  private OnModelUnboundListener<DispatchItem, PlaceholderModel.PlaceholderHolder> onVisibilityListener;

  @Override
  protected PlaceholderModel.PlaceholderHolder createNewHolder(ViewParent parent) {
    // Returns a new, empty holder each time; the parent argument is not used.
    return new PlaceholderModel.PlaceholderHolder();
  }

  @Override
  public void handlePostBind(PlaceholderModel.PlaceholderHolder holder, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, holder, position);
    }

    // Checked after the bound listener runs, so anything changed during the bind or by the
    // listener is reported here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder poxyHolder, PlaceholderModel.PlaceholderHolder holder,
      int position) {
    // Reports a change made between being added and being bound.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override
  public DispatchItem id(long id) {
    // Returns this as DispatchItem, so the builder chain keeps the subclass type.
    super.id(id);
    return this;
  }

  @Override
  public DispatchItem id(CharSequence description) {
    super.id(description);
    return this;
  }

  @Override
  public void unbind(PlaceholderModel.PlaceholderHolder holder) {
    // The base unbind runs before the unbound listener is told.
    super.unbind(holder);
    if (onVisibilityListener != null) {
      onVisibilityListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so validation records the state present once the model sits in the
    // controller.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.edge_view_title_subtitle_custom;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof DispatchItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    DispatchItem that = (DispatchItem) o;
    // Listener objects are never compared themselves, only whether each one is set.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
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
    // With super.hashCode() of 1 and both listeners null, the steps give 31, 961, 29791 and
    // finally 923521.
    return _result;
  }

  @Override
  public String toString() {
    return "DispatchItem_{"
        + "}"
        + super.toString();
  }
}
