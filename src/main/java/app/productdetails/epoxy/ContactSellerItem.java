/*
 * Builds one row for an Epoxy list, drawn with the title-and-subtitle layout, holding a click
 * action, a reference id and subtitle text on top of ReferenceInfoModel. Callers chain id and the
 * setters, then addTo places the model in a controller. From then on Epoxy binds it to a
 * ReferenceInfoHolder, and handlePreBind and handlePostBind check that the model's hash has not
 * moved since the add. Each setter calls onMutation before writing, so a change made after adding
 * can be reported. equals and hashCode cover the fields the setters write, which is how the list
 * tells whether this row changed.
 */
package app.productdetails.epoxy;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ContactSellerItem extends ReferenceInfoModel implements GeneratedModel<ReferenceInfoModel.ReferenceInfoHolder>, TitledItemBuilder {
  /**
   * Called with the model, holder and adapter position after each bind when set. equals and
   * hashCode look only at whether it is set.
   */
  private OnModelBoundListener<ContactSellerItem, ReferenceInfoModel.ReferenceInfoHolder> onBoundListener;

  private OnModelUnboundListener<ContactSellerItem, ReferenceInfoModel.ReferenceInfoHolder> onVisibilityListener;

  @Override
  public void unbind(ReferenceInfoModel.ReferenceInfoHolder holder) {
    // The base unbind runs first, so the unbound listener sees the holder only after the base
    // cleanup has finished.
    super.unbind(holder);
    if (onVisibilityListener != null) {
      onVisibilityListener.onModelUnbound(this, holder);
    }
  }

  @Override
  protected ReferenceInfoModel.ReferenceInfoHolder createNewHolder(ViewParent parent) {
    // Returns a fresh, empty holder on every call; the parent argument is not used.
    return new ReferenceInfoModel.ReferenceInfoHolder();
  }

  @Override
  public void handlePostBind(ReferenceInfoModel.ReferenceInfoHolder holder, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, holder, position);
    }

    // Runs after the bound listener, so a setter called during the bind or inside the listener is
    // reported here rather than leaving the row out of step with the hash recorded when it was
    // added.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder poxyHolder,
      ReferenceInfoModel.ReferenceInfoHolder holder,
      int position) {
    // Catches changes made between addTo and this bind, for example a setter called on the model
    // after it was handed to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override
  public ContactSellerItem id(long id) {
    // Returns this typed as ContactSellerItem, so a chain started with id can go on to the
    // subclass setters.
    super.id(id);
    return this;
  }

  @Override
  public ContactSellerItem id(CharSequence description) {
    super.id(description);
    return this;
  }

  @Override
  public ContactSellerItem setOnClick(Function1<? super View, Unit> onClick) {
    // onMutation comes before the write, so an already added model is flagged before its state
    // changes.
    onMutation();
    super.setClickAction(onClick);
    return this;
  }

  @Override
  public ContactSellerItem setDealId(@NonNull String url) {
    onMutation();
    // The value is kept in referenceId, which equals, hashCode and toString all read.
    referenceId = url;
    return this;
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the state recorded for later validation is the state present once
    // the model sits in the controller.
    addWithDebugValidation(controller);
  }

  @Override
  public ContactSellerItem setContactLink(String title) {
    onMutation();
    // The argument becomes the subtitle, which toString prints under the label url.
    super.setSubTitle(title);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.edge_view_title_subtitle;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ContactSellerItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ContactSellerItem that = (ContactSellerItem) o;
    // Listeners count only by being set or unset, so swapping one listener object for another does
    // not make two models differ.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
      return false;
    }
    // The click action is compared with its own equals. A function object without equality of its
    // own matches only itself, so a new lambda on each build makes the row differ every time.
    if (getClickAction() != null ? !getClickAction().equals(that.getClickAction()) : that.getClickAction() != null) {
      return false;
    }
    if (referenceId != null ? !referenceId.equals(that.referenceId) : that.referenceId != null) {
      return false;
    }
    if (getSubTitle() != null ? !getSubTitle().equals(that.getSubTitle()) : that.getSubTitle() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // With super.hashCode() of 1 and both listeners null, the first four steps give 31, 961, 29791
    // and 923521. The click, id and subtitle hashes are then folded in the same way, and int
    // overflow wraps silently.
    _result = 31 * _result + (onBoundListener != null ? 1 : 0);
    _result = 31 * _result + (onVisibilityListener != null ? 1 : 0);
    // two empty slots, always zero
    _result = 31 * _result;
    _result = 31 * _result;
    _result = 31 * _result + (getClickAction() != null ? getClickAction().hashCode() : 0);
    _result = 31 * _result + (referenceId != null ? referenceId.hashCode() : 0);
    _result = 31 * _result + (getSubTitle() != null ? getSubTitle().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "ContactSellerItem_{"
        + "referenceId=" + referenceId
        + ", url=" + getSubTitle()
        + "}"
        + super.toString();
  }
}
