/*
 * Epoxy model extending ShippingDetailsModel: its one value setter stores an Address in the
 * inherited address field, Epoxy creates and binds a ShippingDetailsHolder, and equals and
 * hashCode cover that address for diffing. setAddress calls onMutation first; addTo registers the
 * model and records its hash, which both bind hooks compare against. Listeners run only when
 * non-null and affect equality only by whether they are set.
 */
package app.checkout.epoxy;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.zaldedex.module.domain.features.address.Address;

public class OrderStatusShippingDetailsItemModel extends ShippingDetailsModel implements GeneratedModel<ShippingDetailsModel.ShippingDetailsHolder>, OrderStatusShippingDetailsItemBuilder{
    private OnModelBoundListener<OrderStatusShippingDetailsItemModel, ShippingDetailsHolder> boundListener;
    private OnModelUnboundListener<OrderStatusShippingDetailsItemModel, ShippingDetailsHolder> unboundListener;

    @Override
    public OrderStatusShippingDetailsItemModel setAddress(@NonNull Address address)
    {
        onMutation();
        // @NonNull is not enforced at runtime, so a null would still be stored; equals, hashCode
        // and toString each cope with a null address.
        super.address=address;
        return this;
    }
    @Override
    protected ShippingDetailsHolder createNewHolder(ViewParent viewParent) {
        return new ShippingDetailsHolder();
    }



    @Override
    public void handlePostBind(ShippingDetailsHolder holder, int position) {
        OnModelBoundListener<OrderStatusShippingDetailsItemModel, ShippingDetailsHolder> boundListener;
        if (this.boundListener != null) {
            boundListener = this.boundListener;
            boundListener.onModelBound(this, holder, position);
        }
        // Runs after the bound listener so a mutation made inside it is still detected.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ShippingDetailsHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public OrderStatusShippingDetailsItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OrderStatusShippingDetailsItemModel setId(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public void unbind(ShippingDetailsHolder shippingDetailsHolder) {
        // Base unbind runs before the unbound listener is notified.
        super.unbind(shippingDetailsHolder);
        OnModelUnboundListener<OrderStatusShippingDetailsItemModel, ShippingDetailsHolder> unboundListener;
        if (this.unboundListener != null) {
            unboundListener = this.unboundListener;
            unboundListener.onModelUnbound(this, shippingDetailsHolder);
        }
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // After super.addTo, so the recorded hash matches the model as added.
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    protected int getDefaultLayout() {
        return 2131558644;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof OrderStatusShippingDetailsItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        OrderStatusShippingDetailsItemModel that = (OrderStatusShippingDetailsItemModel)object;
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        // Null-safe: two null addresses match, otherwise Address.equals decides whether Epoxy sees
        // the row as changed.
        if (this.address != null ? !this.address.equals(that.address) : that.address != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int superHash = super.hashCode();
        int boundHash = this.boundListener != null ? 1 : 0;
        int unboundHash = this.unboundListener != null ? 1 : 0;
        int addressHash = this.address != null ? this.address.hashCode() : 0;
        // Example: super hash 2, no listeners and address hash 7 give 62, then 1922, then 1922 ×
        // 29791 + 7 = 57258309.
        return ((superHash * 31 + boundHash) * 31 + unboundHash) * 29791 + addressHash;
    }

    @Override
    public String toString() {
        // Prints the address through its own toString; a null address prints as null.
        return "OrderStatusShippingDetailsItem_{address=" + this.address + "}" + super.toString();
    }
}
