/*
 * Footer-holder row model with no data of its own: it adds only id setters, Epoxy bind hooks and
 * optional bind and unbind listeners to FooterEpoxyModel. addTo adds the model and records its
 * state, and handlePreBind and handlePostBind check that state around binding. Equality depends
 * only on the superclass and on which listeners are set.
 */
package app.productdetails.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class ShippingLabelItemModel extends FooterEpoxyModel
    implements GeneratedModel<FooterEpoxyModel.FooterHolder>,
    ShippingLabelItemBuilder {
    private OnModelBoundListener<ShippingLabelItemModel, FooterEpoxyModel.FooterHolder> bindListener;
    private OnModelUnboundListener<ShippingLabelItemModel, FooterEpoxyModel.FooterHolder> visibilityListener;

    @Override
    protected FooterEpoxyModel.FooterHolder createNewHolder(ViewParent parent) {
        return new FooterHolder();
    }

    @SuppressWarnings({"NullableProblems", "unchecked"})
    @Override
    public void handlePostBind(final FooterHolder object, int position) {
        // Because the bind listener runs before the check, a listener that changes the model fails
        // the post-bind validation.
        if (bindListener != null) {
            bindListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @SuppressWarnings({"NullableProblems", "unchecked"})
    @Override
    public void handlePreBind(EpoxyViewHolder holder, FooterHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ShippingLabelItemModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Both id overloads pass through to the base id and return this as ShippingLabelItemModel,
     * keeping chained calls on the concrete type.
     */
    @Override
    public ShippingLabelItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @SuppressWarnings({"NullableProblems", "unchecked"})
    @Override
    public void unbind(FooterHolder object) {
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
        return 2131558695;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ShippingLabelItemModel)) return false;
        if (!super.equals(o)) return false;
        ShippingLabelItemModel that = (ShippingLabelItemModel) o;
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
        // 961 is 31 × 31; with super.hashCode() h and neither listener set, the result is 961 ×
        // 961h, that is 923521h.
        result = 961 * result;
        return result;
    }

    @Override
    public String toString() {
        // The model holds no fields of its own, so this prints an empty brace pair followed by the
        // superclass text.
        return "ShippingLabelItem_{"
            + "}" + super.toString();
    }
}
