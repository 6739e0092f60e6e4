/*
 * Epoxy model extending SectionHeaderModel: setters store the header text and the view-all flag in
 * inherited state, Epoxy creates and binds a SectionHeaderHolder, and equals and hashCode cover
 * the text, the flag and the inherited onViewAllClick callback for diffing. Value setters call
 * onMutation first; addTo registers the model and records its hash, which the pre- and post-bind
 * hooks check again. Listeners run only when non-null and enter equality only by whether they are
 * set.
 */
package app.checkout.epoxy;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class OrderStatusRecommendedHeaderItemModel extends SectionHeaderModel implements GeneratedModel<SectionHeaderModel.SectionHeaderHolder>, OrderStatusRecommendedHeaderItemBuilder {

    private OnModelBoundListener<OrderStatusRecommendedHeaderItemModel, SectionHeaderHolder> boundListener;
    private OnModelUnboundListener<OrderStatusRecommendedHeaderItemModel, SectionHeaderHolder> unboundListener;

    @Override
    protected SectionHeaderHolder createNewHolder(ViewParent viewParent) {
        return new SectionHeaderHolder();
    }

    @Override
    public void handlePostBind(SectionHeaderModel.SectionHeaderHolder sectionHeaderHolder, int i) {
        OnModelBoundListener<OrderStatusRecommendedHeaderItemModel, SectionHeaderHolder> boundListener;
        if (this.boundListener != null) {
            boundListener = this.boundListener;
            boundListener.onModelBound(this, sectionHeaderHolder, i);
        }

        // Checked after the bound listener so changes it makes during bind are detected.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder,
                              SectionHeaderModel.SectionHeaderHolder sectionHeaderHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public OrderStatusRecommendedHeaderItemModel setHeaderName(@NonNull String headerName) {
        onMutation();
        // Writes the inherited headerName field directly rather than through a setter; equals,
        // hashCode and toString read it as a field.
        super.headerName = headerName;
        return this;
    }

    @Override
    public OrderStatusRecommendedHeaderItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OrderStatusRecommendedHeaderItemModel setId(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public OrderStatusRecommendedHeaderItemModel setShowViewAll(boolean showViewAll) {
        onMutation();
        // The flag is read back through isViewAllVisible in equals, hashCode and toString.
        super.setViewAllVisible(showViewAll);
        return this;
    }

    @Override
    public void unbind(SectionHeaderHolder sectionHeaderHolder) {
        super.unbind(sectionHeaderHolder);
        OnModelUnboundListener<OrderStatusRecommendedHeaderItemModel, SectionHeaderHolder> unboundListener;
        if (this.unboundListener != null) {
            unboundListener = this.unboundListener;
            unboundListener.onModelUnbound(this, sectionHeaderHolder);
        }
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Follows super.addTo so the stored hash reflects the model as added.
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    protected int getDefaultLayout() {
        return 2131558643;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof OrderStatusRecommendedHeaderItemModel)) {
            return false;
        } else if (!super.equals(object)) {
            return false;
        } else {
            OrderStatusRecommendedHeaderItemModel that = (OrderStatusRecommendedHeaderItemModel) object;
            if ((boundListener == null) != (that.boundListener == null)) {
                return false;
            } else if ((unboundListener == null) != (that.unboundListener == null)) {
                return false;
            } else {
                // Null-safe text comparison: two null names match, while null against non-null
                // does not.
                if (headerName != null) {
                    if (!headerName.equals(that.headerName)) {
                        return false;
                    }
                } else if (that.headerName != null) {
                    return false;
                }

                if (isViewAllVisible() != that.isViewAllVisible()) {
                    return false;
                } else {
                    // onViewAllClick has no setter in this class yet still decides equality; a
                    // function object without its own equals matches only itself.
                    if (onViewAllClick != null) {
                        return onViewAllClick.equals(that.onViewAllClick);
                    } else {
                        return that.onViewAllClick == null;
                    }
                }
            }
        }
    }

    @Override
    public int hashCode() {
        int hash = super.hashCode();
        hash = 31 * hash + (boundListener != null ? 1 : 0);
        hash = 31 * hash + (unboundListener != null ? 1 : 0);
        // 29791 is 31 cubed; e.g. super hash 0, no listeners, headerName "A" (hash 65), flag true
        // and a null callback give 65, then 65 × 31 + 1 = 2016, then 2016 × 31 = 62496.
        hash = 29791 * hash + (headerName != null ? headerName.hashCode() : 0);
        hash = 31 * hash + (isViewAllVisible() ? 1 : 0);
        hash = 31 * hash + (onViewAllClick != null ? onViewAllClick.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        // Unlike the equality checks, this prints the callback itself through its toString.
        return "OrderStatusRecommendedHeaderItem_{headerName=" + headerName + ", showViewAll=" + isViewAllVisible() + ", clickListener=" + onViewAllClick + "}" + super.toString();
    }
}
