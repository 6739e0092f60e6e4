/*
 * Epoxy model for an inset divider row: it inflates R.layout.widget_divider_inset and binds
 * through a new ListEpoxyModel.ListHolder from createNewHolder. It has no settable fields. Besides
 * the superclass state, it holds only optional bind and unbind listeners, and equals and hashCode
 * use their presence, not their identity. After addTo has recorded the model with a controller,
 * handlePreBind and handlePostBind check that nothing has changed since, so the model must be
 * fully configured before it is added.
 */
package app.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class InsetDividerItem extends ListEpoxyModel
    implements GeneratedModel<ListEpoxyModel.ListHolder>, InsetDividerModelBuilder {

    private OnModelBoundListener<InsetDividerItem, ListHolder> onBindListener;
    private OnModelUnboundListener<InsetDividerItem, ListHolder> onUnbindListener;

    @Override
    public InsetDividerItem id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public InsetDividerItem id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void handlePostBind(ListHolder holder, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, holder, position);
        }
        // The check follows the listener callback so that any change the listener makes to the
        // model is reported for this position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, ListHolder holder,
        int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
            position);
    }

    @Override
    public void unbind(ListHolder holder) {
        // The unbind listener is called only after the superclass unbind has run.
        super.unbind(holder);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, holder);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.widget_divider_inset;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InsetDividerItem)) return false;
        if (!super.equals(o)) return false;
        InsetDividerItem that = (InsetDividerItem) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Presence flags give 1 or 0. With neither listener set, a superclass hash of 2 becomes
        // 31*31*31*31*2 = 1847042.
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        // followed by two slots that always hash to 0
        result = 31 * 31 * result;
        return result;
    }

    @Override
    protected ListHolder createNewHolder(ViewParent parent) {
        return new ListHolder();
    }

    @Override
    public String toString() {
        return "InsetDividerItem_{"
            + "}"
            + super.toString();
    }
}
