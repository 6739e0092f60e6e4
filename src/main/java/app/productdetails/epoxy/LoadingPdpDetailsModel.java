/*
 * Placeholder row model for the loading state of product details. Epoxy creates a
 * PlaceholderHolder through createNewHolder, calls handlePreBind before and handlePostBind after
 * binding, and calls unbind when the view is released, and each hook reports to the matching
 * optional listener field. addTo adds the model to a controller and then records its state, which
 * the two validate calls later compare against, so the model must not change between addTo and the
 * end of binding.
 */
package app.productdetails.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class LoadingPdpDetailsModel extends PlaceholderEpoxyModel implements GeneratedModel<PlaceholderEpoxyModel.PlaceholderHolder>, ProductTitleBuilder {
    /**
     * Only whether each listener is null takes part in equals and hashCode, so swapping one
     * non-null listener for another does not count as a model change.
     */
    private OnModelBoundListener<LoadingPdpDetailsModel, PlaceholderEpoxyModel.PlaceholderHolder> bindListener;
    private OnModelUnboundListener<LoadingPdpDetailsModel, PlaceholderEpoxyModel.PlaceholderHolder> visibilityListener;

    @Override
    protected PlaceholderEpoxyModel.PlaceholderHolder createNewHolder(ViewParent parent) {
        return new PlaceholderEpoxyModel.PlaceholderHolder();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handlePostBind(final PlaceholderEpoxyModel.PlaceholderHolder object, int position) {
        if (bindListener != null) {
            bindListener.onModelBound(this, object, position);
        }

        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handlePreBind(EpoxyViewHolder holder, PlaceholderEpoxyModel.PlaceholderHolder object,
        int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public LoadingPdpDetailsModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Satisfies ProductTitleBuilder by using the given text as the model id, so two placeholders
     * given the same title share an id.
     */
    @Override
    public LoadingPdpDetailsModel setTitle(CharSequence key) {
        super.id(key);
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void unbind(PlaceholderEpoxyModel.PlaceholderHolder object) {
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
        return 2131558626;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LoadingPdpDetailsModel)) return false;
        if (!super.equals(o)) return false;
        LoadingPdpDetailsModel that = (LoadingPdpDetailsModel) o;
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
        // 961 is 31 × 31; with super.hashCode() h and both listeners set, the result is 961h + 32
        // before this line and 961 × (961h + 32) after it.
        result = 961 * result;
        return result;
    }

    @Override
    public String toString() {
        return "LoadingPdpDetailsItem_{}" + super.toString();
    }
}
