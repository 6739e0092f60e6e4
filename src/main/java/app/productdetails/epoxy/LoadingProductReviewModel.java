/*
 * Empty-holder row model shown while product reviews load, following the same Epoxy lifecycle.
 * addTo adds the model and records its state, handlePreBind and handlePostBind check that state
 * around binding, and unbind runs after the view is released. Unlike the other loading row, it
 * exposes setOnBindListener, and handlePostBind invokes that callback with the model, holder and
 * adapter position before its check.
 */
package app.productdetails.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class LoadingProductReviewModel extends EmptyEpoxyModel implements GeneratedModel<EmptyEpoxyModel.EmptyHolder> {
    private OnModelBoundListener<LoadingProductReviewModel, EmptyEpoxyModel.EmptyHolder> bindListener;
    private OnModelUnboundListener<LoadingProductReviewModel, EmptyEpoxyModel.EmptyHolder> visibilityListener;

    @Override
    protected EmptyEpoxyModel.EmptyHolder createNewHolder(ViewParent parent) {
        return new EmptyEpoxyModel.EmptyHolder();
    }

    @SuppressWarnings({"NullableProblems", "unchecked"})
    @Override
    public void handlePostBind(final EmptyEpoxyModel.EmptyHolder object, int position) {
        // A listener that changes the model here is caught by the validation on the next line,
        // which runs after the callback.
        if (bindListener != null) {
            bindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @SuppressWarnings({"NullableProblems", "unchecked"})
    @Override
    public void handlePreBind(EpoxyViewHolder holder, EmptyEpoxyModel.EmptyHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LoadingProductReviewModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Sets a text id under a different name from id(CharSequence); the key goes straight to the
     * base id.
     */
    public LoadingProductReviewModel setId(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Register a listener that will be called when this model is bound to a view.
     */
    public LoadingProductReviewModel setOnBindListener(OnModelBoundListener<LoadingProductReviewModel, EmptyEpoxyModel.EmptyHolder> bindListener) {
        // onMutation runs before the field changes so that Epoxy's validation can reject a change
        // made after the model was added to a controller; when it throws, the listener is not
        // assigned.
        onMutation();
        this.bindListener = bindListener;
        return this;
    }

    @SuppressWarnings({"NullableProblems", "unchecked"})
    @Override
    public void unbind(EmptyEpoxyModel.EmptyHolder object) {
        super.unbind(object);
        if (visibilityListener != null) {
            visibilityListener.onModelUnbound(this, object);
        }
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        return 2131558627;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoadingProductReviewModel)) return false;
        if (!super.equals(o)) return false;
        LoadingProductReviewModel that = (LoadingProductReviewModel) o;
        // Listeners count only by presence, matching hashCode, so Epoxy's diff treats two models
        // with different non-null bind listeners as equal.
        if ((bindListener == null) != (that.bindListener == null)) {
            return false;
        }
        if ((visibilityListener == null) != (that.visibilityListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (bindListener != null ? 1 : 0);
        result = 31 * result + (visibilityListener != null ? 1 : 0);
        result = 961 * result;
        return result;
    }

    @Override
    public String toString() {
        return "LoadingProductReviewItem_{}" + super.toString();
    }
}
