/*
 * Epoxy model extending EdrModel: setters store the EdrInfo and the hyperlink callback, Epoxy
 * creates and binds an EdrHolder, and equals and hashCode compare both values for diffing. The
 * value setters call onMutation before writing; addTo registers the model and records its hash,
 * which the bind hooks later compare against. Listeners run only when set and affect equality only
 * through whether they are null.
 */
package app.checkout.epoxy;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.zaldedex.module.domain.features.common.EdrInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class OrderStatusEdrItemModel extends EdrModel implements GeneratedModel<EdrModel.EdrHolder>, OrderStatusEdrItemBuilder {
    private OnModelBoundListener<OrderStatusEdrItemModel, EdrHolder> boundListener;
    private OnModelUnboundListener<OrderStatusEdrItemModel, EdrHolder> unboundListener;

    @Override
    protected EdrHolder createNewHolder(ViewParent viewParent) {
        return new EdrHolder();
    }

    @Override
    public OrderStatusEdrItemModel setEdrInfo(EdrInfo edrInfo) {
        onMutation();
        super.setEdrInfo2(edrInfo);
        return this;
    }

    @Override
    public void handlePostBind(OrderStatusEdrItemModel.EdrHolder edrHolder, int i) {
        if (boundListener != null) {
            boundListener.onModelBound(this, edrHolder, i);
        }

        // Runs after the bound listener, so edits that listener makes during bind are detected.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, OrderStatusEdrItemModel.EdrHolder edrHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }


    @Override
    public OrderStatusEdrItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OrderStatusEdrItemModel setId(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public OrderStatusEdrItemModel setOnAction(@NonNull Function0<Unit> onAction) {
        onMutation();
        // Writes the inherited onHyperlinkClicked field directly; equals and hashCode read that
        // same field.
        onHyperlinkClicked = onAction;
        return this;
    }

    @Override
    public void unbind(OrderStatusEdrItemModel.EdrHolder edrHolder) {
        // The base unbind runs first, so the listener is told only after EdrModel has finished its
        // own unbind work.
        super.unbind(edrHolder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, edrHolder);
        }
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    protected int getDefaultLayout() {
        return 2131558639;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof OrderStatusEdrItemModel)) {
            return false;
        } else if (!super.equals(object)) {
            return false;
        } else {
            OrderStatusEdrItemModel that = (OrderStatusEdrItemModel) object;
            if ((boundListener == null) != (that.boundListener == null)) {
                return false;
            } else if ((unboundListener == null) != (that.unboundListener == null)) {
                return false;
            } else {

                // EdrInfo is compared null-safely: both null match, one null does not, otherwise
                // EdrInfo.equals decides.
                if (getEdrInfo() != null) {
                    if (!getEdrInfo().equals(that.getEdrInfo())) {
                        return false;
                    }
                } else if (that.getEdrInfo() != null) {
                    return false;
                }

                if (onHyperlinkClicked != null) {
                    // A function object that does not override equals matches only itself, so
                    // passing a fresh lambda on each build makes two models unequal.
                    return onHyperlinkClicked.equals(that.onHyperlinkClicked);
                } else {
                    return that.onHyperlinkClicked == null;
                }
            }
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        // 29791 is 31 cubed; e.g. super hash 1 with no listeners gives 31, then 961, then 961 ×
        // 29791 = 28629151 plus the EdrInfo hash, wrapping silently on int overflow.
        result = 29791 * result + (getEdrInfo() != null ? getEdrInfo().hashCode() : 0);
        result = 31 * result + (onHyperlinkClicked != null ? onHyperlinkClicked.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Only EdrInfo is printed; the callback and listeners are left out.
        return "OrderStatusEdrItem_{edrInfo=" + this.getEdrInfo() + "}" + super.toString();
    }
}
