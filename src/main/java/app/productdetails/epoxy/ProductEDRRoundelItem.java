package app.productdetails.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

/**
 * Builds a list row that shows a points roundel, storing one points string through
 * EdrPointsModel's setter. setPoints calls onMutation before forwarding. addTo puts the model into
 * an Epoxy controller and records its state, and the pre-bind and post-bind hooks check that
 * hashCode is unchanged. Equality rests on the points string and on whether each bind listener is
 * set.
 */
public class ProductEDRRoundelItem extends EdrPointsModel implements GeneratedModel<EdrPointsModel.EdrPointsHolder>, ProductEDRRoundelBuilder {
  private OnModelBoundListener<ProductEDRRoundelItem, EdrPointsModel.EdrPointsHolder> onBoundListener;

  private OnModelUnboundListener<ProductEDRRoundelItem, EdrPointsModel.EdrPointsHolder> onVisibilityListener;

  @Override
  protected EdrPointsModel.EdrPointsHolder createNewHolder(ViewParent parent) {
    // Returns a fresh holder on each call; the parent argument is not used.
    return new EdrPointsModel.EdrPointsHolder();
  }

  @Override
  public void handlePostBind(EdrPointsModel.EdrPointsHolder holder, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, holder, position);
    }

    // Runs after the bound listener, so a change made during the bind or by the listener is
    // reported for this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder poxyHolder, EdrPointsModel.EdrPointsHolder holder,
      int position) {
    // Catches setPoints or other changes made after addTo but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override
  public ProductEDRRoundelItem id(long id) {
    // Returns this as the subclass, so setPoints can follow id.
    super.id(id);
    return this;
  }

  @Override
  public ProductEDRRoundelItem id(CharSequence description) {
    super.id(description);
    return this;
  }

  @Override
  public ProductEDRRoundelItem setPoints(String points) {
    // Flags the mutation before the base setter stores the new points, so changes to an added
    // model are caught.
    onMutation();
    super.setEdrPoints(points);
    return this;
  }

  @Override
  public void unbind(EdrPointsModel.EdrPointsHolder holder) {
    // The base unbind runs first, then the unbound listener if one is set.
    super.unbind(holder);
    if (onVisibilityListener != null) {
      onVisibilityListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Placed after super.addTo, so the recorded state is the state the model holds once in the
    // controller.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.product_edr_roundel;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ProductEDRRoundelItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ProductEDRRoundelItem that = (ProductEDRRoundelItem) o;
    // Listeners affect equality only by being set or not.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
      return false;
    }
    // Points are compared as strings, so a value with leading zeros differs from the same number
    // without them.
    if (getEdrPoints() != null ? !getEdrPoints().equals(that.getEdrPoints()) : that.getEdrPoints() != null) {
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
    // With super.hashCode() of 1 and no listeners, the value is 923521 before this step, then
    // times 31 plus the points hash, wrapping on overflow.
    _result = 31 * _result + (getEdrPoints() != null ? getEdrPoints().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "ProductEDRRoundelItem_{"
        + "points=" + getEdrPoints()
        + "}"
        + super.toString();
  }
}
