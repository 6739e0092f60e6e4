/*
 * Builds a list row that shows a product banner image from a URL, with an optional click listener,
 * on top of ImageBannerModel. setImageUrl and setClickListener call onMutation before writing.
 * addTo puts the model into an Epoxy controller and records its state, and the bind hooks then
 * check that the state has not changed. equals and hashCode use imageUrl, the stored click
 * listener and whether each bind listener is set, which decides when the banner counts as changed.
 */
package app.productdetails.epoxy;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class ProductBannerItem extends ImageBannerModel implements GeneratedModel<ImageBannerModel.ImageBannerHolder> {
  private OnModelBoundListener<ProductBannerItem, ImageBannerModel.ImageBannerHolder> onBoundListener;

  private OnModelUnboundListener<ProductBannerItem, ImageBannerModel.ImageBannerHolder> onVisibilityListener;

  public ProductBannerItem setClickListener(
      OnModelClickListener<ProductBannerItem, ImageBannerModel.ImageBannerHolder> listener) {
    // Flags the mutation before the listener changes, so editing an added model is caught.
    onMutation();
    if (listener == null) {
      // Null clears the click listener instead of wrapping a null.
      super.setClickListener(null);
    } else {
      // Wraps the typed listener for storage in the base model; the wrapper is what equals and
      // hashCode see.
      super.setClickListener(new WrappedEpoxyModelClickListener<>(listener));
    }
    return this;
  }

  @Override
  protected ImageBannerModel.ImageBannerHolder createNewHolder(ViewParent parent) {
    // Returns a new, empty holder each time; the parent argument is ignored.
    return new ImageBannerModel.ImageBannerHolder();
  }

  @Override
  public void handlePostBind(ImageBannerModel.ImageBannerHolder holder, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, holder, position);
    }

    // Placed after the bound listener, so changes made during the bind or by the listener are
    // reported for this position.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder poxyHolder, ImageBannerModel.ImageBannerHolder holder,
      int position) {
    // Catches changes made between addTo and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override
  public ProductBannerItem id(long id) {
    super.id(id);
    return this;
  }

  public ProductBannerItem id(CharSequence summary) {
    // Passes the text through as the model id and returns this for chaining.
    super.id(summary);
    return this;
  }

  public ProductBannerItem setImageUrl(@NonNull String url) {
    // onMutation comes first, so an added model is flagged before imageUrl is overwritten.
    onMutation();
    imageUrl = url;
    return this;
  }

  @Override
  public void unbind(ImageBannerModel.ImageBannerHolder holder) {
    super.unbind(holder);
    if (onVisibilityListener != null) {
      onVisibilityListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after super.addTo, so validation records the state the model holds once it is in the
    // controller.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.product_banner;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ProductBannerItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ProductBannerItem that = (ProductBannerItem) o;
    // Compares only whether each listener is set, never the listener objects themselves.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
      return false;
    }
    // A null URL matches only another null URL.
    if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
      return false;
    }
    if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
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
    _result = 31 * _result + (imageUrl != null ? imageUrl.hashCode() : 0);
    // With super.hashCode() of 1 and both bind listeners null, the value is 923521 before imageUrl
    // is folded in, then 31 times that plus each hash in turn, wrapping on overflow.
    _result = 31 * _result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "ProductBannerItem_{"
        + "imageUrl=" + imageUrl
        + ", clickListener=" + getClickListener()
        + "}"
        + super.toString();
  }
}
