/*
 * Builds the list model for a product headline on top of HeadlineModel. Its only data setter,
 * setMessage from ErrorProductReviewBuilder, writes the inherited headline field. Like the other
 * item models, it calls onMutation() before the change, records its state in addTo, and
 * re-validates that state before and after binding. equals and hashCode compare the headline and
 * whether bound and unbound listeners are present.
 */
package app.productdetails.epoxy;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import app.productdetails.epoxy.HeadlineModel.HeadlineHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class ProductHeadlineItemModel extends HeadlineModel
    implements GeneratedModel<HeadlineHolder>, ErrorProductReviewBuilder {
  private OnModelBoundListener<ProductHeadlineItemModel, HeadlineHolder> onModelBoundListener;
  private OnModelUnboundListener<ProductHeadlineItemModel, HeadlineHolder> onModelUnboundListener;

  @Override
  protected HeadlineHolder createNewHolder(ViewParent parent) {
    return new HeadlineHolder();
  }

  @Override
  public void handlePostBind(HeadlineHolder holder, int position) {
    OnModelBoundListener<ProductHeadlineItemModel, HeadlineHolder> listener = this.onModelBoundListener;
    if (listener != null) {
      listener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, HeadlineHolder holder, int position) {
    validateStateHasNotChangedSinceAdded(
        "The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public ProductHeadlineItemModel setMessage(@NonNull String message) {
    onMutation();
    this.headline = message;
    return this;
  }

  @Override
  public ProductHeadlineItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ProductHeadlineItemModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public void unbind(HeadlineHolder holder) {
    // The unbound listener is notified only after the parent's unbind has run on the holder.
    super.unbind(holder);
    OnModelUnboundListener<ProductHeadlineItemModel, HeadlineHolder> listener = this.onModelUnboundListener;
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
    return 2131558664;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof ProductHeadlineItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ProductHeadlineItemModel other = (ProductHeadlineItemModel) o;
    if ((onModelBoundListener == null) != (other.onModelBoundListener == null)) {
      return false;
    }
    if ((onModelUnboundListener == null) != (other.onModelUnboundListener == null)) {
      return false;
    }
    String headline = this.headline;
    String otherHeadline = other.headline;
    // The comparison is null-safe: two null headlines are equal, while a null headline and a
    // non-null one are not.
    if (headline != null ? !headline.equals(otherHeadline) : otherHeadline != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The headline hash is added last with no further *31 step, since this is the model's only
    // data field.
    int result = ((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31
        + (onModelUnboundListener == null ? 0 : 1)) * 31 * 31 * 31;
    String headline = this.headline;
    return result + (headline != null ? headline.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "ProductHeadlineItem_{headline=" + headline + "}" + super.toString();
  }
}
