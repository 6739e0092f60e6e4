/*
 * An Epoxy model built on SkeletonModel that has no fields of its own. Its equals and hashCode add
 * only whether the bound and unbound listeners are set to the superclass values. It creates
 * SkeletonHolder instances and wraps binding in the same steps as the other items: a state check
 * before bind, then the bound listener and a second check after bind, and the unbound listener
 * after the base unbind.
 */
package app.productdetails.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class LoadingDetailsItem extends SkeletonModel
        implements GeneratedModel<SkeletonModel.SkeletonHolder>, LoadingDetailsItemBuilder {
    private OnModelBoundListener<LoadingDetailsItem, SkeletonModel.SkeletonHolder> boundListener;
    private OnModelUnboundListener<LoadingDetailsItem, SkeletonModel.SkeletonHolder>
            unboundListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Called after super.addTo, so later validation compares against the state captured when
        // the model was added.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // The layout resource id that is used when none is set on the model.
        return 2131558624;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LoadingDetailsItem)) return false;
        if (!super.equals(o)) return false;
        LoadingDetailsItem that = (LoadingDetailsItem) o;
        // Listeners count only by being present or absent, not by which object they are.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Worked example: with super.hashCode() = h and no listeners, this gives 31h, then 961h,
        // and the final multiply gives 923521h.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        // two further slots contribute zero
        result = 31 * 31 * result;
        return result;
    }

    @Override
    public String toString() {
        // Adds no fields of its own, only the class tag and the superclass string.
        return "LoadingDetailsItem_{" +
                "}" + super.toString();
    }

    @Override
    public void unbind(SkeletonModel.SkeletonHolder holder) {
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    protected SkeletonModel.SkeletonHolder createNewHolder(ViewParent parent) {
        return new SkeletonModel.SkeletonHolder();
    }

    @Override
    public void handlePostBind(SkeletonModel.SkeletonHolder holder, int position) {
        if (boundListener != null) {
            // The bound listener runs before the check, so any change it makes to the model is
            // reported as a change during bind.
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder,
            SkeletonModel.SkeletonHolder object, int position) {
        // Fails if the model changed between being added to the controller and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LoadingDetailsItem id(CharSequence key) {
        // Returns this, so chained calls keep the LoadingDetailsItem type.
        super.id(key);
        return this;
    }

    @Override
    public LoadingDetailsItem id(long id) {
        super.id(id);
        return this;
    }
}
