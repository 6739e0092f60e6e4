/*
 * Builds the list model for a label with a tap action, extending ViewAllModel. label() sets the
 * text. clickListener() wraps the model-aware callback in WrappedEpoxyModelClickListener and
 * stores it in the View.OnClickListener field inherited from the parent. Setters call
 * onMutation(), addTo records the state, and the bind hooks re-check it. equals and hashCode
 * include the stored listener, so replacing the callback counts as a model change.
 */
package app.productdetails.epoxy;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import app.productdetails.epoxy.ViewAllModel.ViewAllHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class LabelItemWithActionModel extends ViewAllModel
        implements GeneratedModel<ViewAllHolder>, LabelItemWithActionBuilder {
    private OnModelBoundListener<LabelItemWithActionModel, ViewAllHolder> onModelBoundListener;
    private OnModelUnboundListener<LabelItemWithActionModel, ViewAllHolder> onModelUnboundListener;

    @Override
    public LabelItemWithActionModel clickListener(@NonNull OnModelClickListener<LabelItemWithActionModel, ViewAllHolder> clickListener) {
        onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    protected ViewAllHolder createNewHolder(ViewParent parent) {
        return new ViewAllHolder();
    }

    @Override
    public void handlePostBind(ViewAllHolder holder, int position) {
        OnModelBoundListener<LabelItemWithActionModel, ViewAllHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ViewAllHolder holder, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LabelItemWithActionModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LabelItemWithActionModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public LabelItemWithActionModel label(@NonNull String label) {
        onMutation();
        // The label is stored in the inherited label field, which equals, hashCode and toString
        // all read.
        this.label = label;
        return this;
    }

    @Override
    public void unbind(ViewAllHolder holder) {
        super.unbind(holder);
        OnModelUnboundListener<LabelItemWithActionModel, ViewAllHolder> listener = this.onModelUnboundListener;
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
        return 2131558618;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LabelItemWithActionModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LabelItemWithActionModel other = (LabelItemWithActionModel) o;
        if ((onModelBoundListener == null) != (other.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (other.onModelUnboundListener == null)) {
            return false;
        }
        String label = this.label;
        if (label != null ? !label.equals(other.label) : other.label != null) {
            return false;
        }
        View.OnClickListener listener = this.clickListener;
        View.OnClickListener otherListener = other.clickListener;
        // The stored listener is compared with the wrapper's own equals, so whether a freshly
        // wrapped callback matches the previous one depends on that class.
        if (listener != null ? !listener.equals(otherListener) : otherListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash follows the same shape as the other item models: listener-presence bits, a 31^3
        // factor, then the label hash and, after a *31, the listener hash.
        int result = ((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31
                + (onModelUnboundListener == null ? 0 : 1)) * 31 * 31 * 31;
        String label = this.label;
        result = (result + (label != null ? label.hashCode() : 0)) * 31;
        View.OnClickListener listener = this.clickListener;
        return result + (listener != null ? listener.hashCode() : 0);
    }

    @Override
    public String toString() {
        // toString prints the wrapper object, not the original callback.
        return "LabelItemWithAction_{label=" + label + ", clickListener=" + clickListener + "}" + super.toString();
    }
}
