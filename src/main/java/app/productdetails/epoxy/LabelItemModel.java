/*
 * Builds the list model for a plain text label on top of LabelModel. The label text goes in an
 * inherited field and the style resource in the parent's text-appearance state. Each setter calls
 * onMutation() before writing, so Epoxy's debug validation can catch edits made after the model is
 * added. addTo records the state that handlePreBind and handlePostBind check later. equals,
 * hashCode and toString read the style back through getTextAppearance(), so they reflect what
 * styleRes stored.
 */
package app.productdetails.epoxy;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import app.productdetails.epoxy.LabelModel.LabelHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class LabelItemModel extends LabelModel implements GeneratedModel<LabelHolder>, LabelItemBuilder{
    private OnModelBoundListener<LabelItemModel, LabelHolder> onModelBoundListener;
    private OnModelUnboundListener<LabelItemModel, LabelHolder> onModelUnboundListener;

    @Override
    protected LabelHolder createNewHolder(ViewParent parent) {
        return new LabelHolder();
    }

    @Override
    public void handlePostBind(LabelHolder holder, int position) {
        OnModelBoundListener<LabelItemModel, LabelHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, LabelHolder holder, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LabelItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LabelItemModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public LabelItemModel label(@NonNull String label) {
        onMutation();
        this.label = label;
        return this;
    }

    @Override
    public LabelItemModel styleRes(Integer styleResId) {
        onMutation();
        // styleResId is passed to setTextAppearance and read back through getTextAppearance().
        super.setTextAppearance(styleResId);
        return this;
    }

    @Override
    public void unbind(LabelHolder holder) {
        super.unbind(holder);
        OnModelUnboundListener<LabelItemModel, LabelHolder> listener = this.onModelUnboundListener;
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
        return 2131558617;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LabelItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LabelItemModel other = (LabelItemModel) o;
        if ((onModelBoundListener == null) != (other.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (other.onModelUnboundListener == null)) {
            return false;
        }
        String label = this.label;
        // The comparison is null-safe: two null labels are equal.
        if (label != null ? !label.equals(other.label) : other.label != null) {
            return false;
        }
        // Integer style ids are compared with equals rather than ==, so two equal ids held in
        // different Integer objects still match.
        if (getTextAppearance() != null ? !getTextAppearance().equals(other.getTextAppearance()) : other.getTextAppearance() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash starts from the two listener-presence bits and a 31^3 factor. The label and the
        // style hashes are then folded in, each followed by another *31 step.
        int result = ((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31
                + (onModelUnboundListener == null ? 0 : 1)) * 31 * 31 * 31;
        String label = this.label;
        return (result + (label != null ? label.hashCode() : 0)) * 31
                + (getTextAppearance() != null ? getTextAppearance().hashCode() : 0);
    }

    @Override
    public String toString() {
        // The style is printed under the name styleResId, matching the builder's parameter name.
        return "LabelItem_{label=" + label + ", styleResId=" + getTextAppearance() + "}" + super.toString();
    }
}
