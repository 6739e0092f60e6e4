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

/**
 * Builds an error row for product reviews, drawn with the product review error layout, that
 * carries a message and an optional click listener on top of ErrorMessageModel. The message setter
 * and the click setter call onMutation before writing; setSummary and id do not. addTo records the
 * model's state, and both bind hooks check that hashCode, built from message, the click listener
 * and whether each model listener is set, has not changed since.
 */
public class ErrorProductReviewItem extends ErrorMessageModel implements GeneratedModel<ErrorMessageModel.ErrorMessageHolder> {
  private OnModelBoundListener<ErrorProductReviewItem, ErrorMessageModel.ErrorMessageHolder> onBoundListener;

  private OnModelUnboundListener<ErrorProductReviewItem, ErrorMessageModel.ErrorMessageHolder> onVisibilityListener;

  public ErrorProductReviewItem setClickListener(
      OnModelClickListener<ErrorProductReviewItem, ErrorMessageModel.ErrorMessageHolder> listener) {
    // Flags the change before the listener is replaced, so altering an added model is caught.
    onMutation();
    if (listener == null) {
      // Passing null clears the click listener rather than wrapping null.
      super.setClickListener(null);
    } else {
      // Wraps the typed listener, which takes this model and its holder, into the form the base
      // model stores. equals then compares that wrapper.
      super.setClickListener(new WrappedEpoxyModelClickListener<>(listener));
    }
    return this;
  }

  @Override
  protected ErrorMessageModel.ErrorMessageHolder createNewHolder(ViewParent parent) {
    // Returns a new holder on each call; the parent argument is not used.
    return new ErrorMessageModel.ErrorMessageHolder();
  }

  @Override
  public void handlePostBind(ErrorMessageModel.ErrorMessageHolder holder, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, holder, position);
    }

    // Follows the bound listener, so a change made during the bind or by the listener is reported
    // here.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder poxyHolder, ErrorMessageModel.ErrorMessageHolder holder,
      int position) {
    // Reports a setter call made after addTo but before this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the "
        + "controller and being bound.", position);
  }

  @Override
  public ErrorProductReviewItem id(long id) {
    super.id(id);
    return this;
  }

  public ErrorProductReviewItem setSummary(CharSequence summary) {
    // The text goes to the model id, not to content, and no onMutation is called first.
    super.id(summary);
    return this;
  }

  public ErrorProductReviewItem setMessage(@NonNull String message) {
    // onMutation precedes the write, so a model already added is flagged before message changes.
    onMutation();
    this.message = message;
    return this;
  }

  @Override
  public void unbind(ErrorMessageModel.ErrorMessageHolder holder) {
    // Base unbind first, then the unbound listener if one is set.
    super.unbind(holder);
    if (onVisibilityListener != null) {
      onVisibilityListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Called after super.addTo, so the recorded state is the state present once the model is in
    // the controller.
    addWithDebugValidation(controller);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.product_review_error;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof ErrorProductReviewItem)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    ErrorProductReviewItem that = (ErrorProductReviewItem) o;
    // Listeners matter only by whether they are set, not by which object they are.
    if ((onBoundListener == null) != (that.onBoundListener == null)) {
      return false;
    }
    if ((onVisibilityListener == null) != (that.onVisibilityListener == null)) {
      return false;
    }
    if (message != null ? !message.equals(that.message) : that.message != null) {
      return false;
    }
    // Setting a new listener on each build makes the rows differ here unless the stored wrappers
    // compare equal.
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
    _result = 31 * _result + (message != null ? message.hashCode() : 0);
    // With super.hashCode() of 1 and no model listeners, the value is 923521 before the message
    // step. Each of the two content hashes then multiplies by 31 and adds, wrapping on overflow.
    _result = 31 * _result + (getClickListener() != null ? getClickListener().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "ErrorProductReviewItem_{"
        + "message=" + message
        + ", clickListener=" + getClickListener()
        + "}"
        + super.toString();
  }
}
