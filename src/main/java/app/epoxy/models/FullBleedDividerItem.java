/*
 * Epoxy model for a full-width divider row: it inflates R.layout.widget_divider, binds through a
 * plain BaseEpoxyModel.Holder and has no fields of its own beyond two optional listeners. Epoxy
 * calls addTo when the model joins a controller, then handlePreBind, bind and handlePostBind
 * around each bind, and unbind when the view is recycled. The pre-bind and post-bind hooks check
 * that the model's state still matches what was recorded when it was added. Equality and hashing
 * cover only the superclass state and whether each listener is present.
 */
package app.epoxy.models;

import android.view.ViewParent;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

public class FullBleedDividerItem extends BaseEpoxyModel     implements GeneratedModel<BaseEpoxyModel.Holder>, FullBleedDividerModelBuilder {

    private OnModelBoundListener<FullBleedDividerItem, BaseEpoxyModel.Holder> onBindListener;
    private OnModelUnboundListener<FullBleedDividerItem, BaseEpoxyModel.Holder> onUnbindListener;

    @Override
    public FullBleedDividerItem id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public FullBleedDividerItem id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void handlePostBind(Holder holder, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, holder, position);
        }
        // The check runs after the listener, so a listener that changes the model is reported at
        // this position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Holder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(Holder holder) {
        super.unbind(holder);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, holder);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.widget_divider;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Records this model with the controller so that the later bind checks have a recorded
        // state to compare against.
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FullBleedDividerItem)) return false;
        if (!super.equals(o)) return false;
        FullBleedDividerItem that = (FullBleedDividerItem) o;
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
        // Each listener adds only 1 or 0, depending on whether it is set. With both listeners
        // absent and a superclass hash h, the result is 31*31*31*31*h, so h = 1 gives 923521.
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        // followed by two slots that always hash to 0
        result = 31 * 31 * result;
        return result;
    }

    @Override
    protected Holder createNewHolder(ViewParent parent) {
        return new Holder();
    }

    @Override
    public String toString() {
        return "FullBleedDividerItem_{"
                + "}"
                + super.toString();
    }
}
