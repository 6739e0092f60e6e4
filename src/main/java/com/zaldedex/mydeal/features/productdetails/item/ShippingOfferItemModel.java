/*
 * Epoxy list-item model for a shipping offer row. Fluent setters record an offer amount, a minimum
 * amount, a seller name and a click listener on the ShippingOfferItem base, and each calls
 * onMutation first so Epoxy can flag changes made after the model was added to a controller. addTo
 * records a baseline of the model's state for debug validation, and the pre- and post-bind hooks
 * recheck it around binding. equals and hashCode cover every settable value, so Epoxy's diffing
 * rebinds the row only when something shown or clickable changes.
 */
package com.zaldedex.mydeal.features.productdetails.item;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

import java.math.BigDecimal;

public class ShippingOfferItemModel extends ShippingOfferItem implements GeneratedModel<ShippingOfferItem.ShippingOfferHolder>, ShippingOfferItemBuilder {
    /**
     * Optional hooks run after bind and after unbind. equals and hashCode count only whether each
     * one is set, not which instance it is.
     */
    private OnModelBoundListener<ShippingOfferItemModel, ShippingOfferHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<ShippingOfferItemModel, ShippingOfferHolder> onModelUnboundListener_epoxyGeneratedModel;

    public ShippingOfferItemModel() {}

    @Override
    public void handlePostBind(@NonNull ShippingOfferHolder holder, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder eph, ShippingOfferHolder holder, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(@NonNull ShippingOfferHolder holder) {
        // Base unbind runs first, so the unbound hook sees the holder after the base class's own
        // unbind work.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    protected int getDefaultLayout() {
        // item layout resource id
        return 2131558692;
    }

    @Override
    public ShippingOfferItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base class adds the model first, and only then does addWithDebugValidation record
        // the baseline that the later bind-time checks compare against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public ShippingOfferItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ShippingOfferItemModel originalPrice(@NonNull BigDecimal minimumItem) {
        onMutation();
        this.minimumAmount = minimumItem;
        return this;
    }

    @Override
    public ShippingOfferItemModel price(@NonNull BigDecimal offerAmount) {
        onMutation();
        this.offerAmount = offerAmount;
        return this;
    }

    @Override
    public ShippingOfferItemModel onClick(OnModelClickListener<ShippingOfferItemModel, ShippingOfferHolder> value) {
        onMutation();
        if (value == null) {
            super.setOnClickListener(null);
        } else {
            // A non-null listener is wrapped so it receives this model and its holder on click. A
            // null argument clears any listener.
            super.setOnClickListener(new WrappedEpoxyModelClickListener<ShippingOfferItemModel, ShippingOfferHolder>(value));
        }
        return this;
    }

    @Override
    public ShippingOfferItemModel shippingText(String sellerName) {
        onMutation();
        super.setSellerName(sellerName);
        return this;
    }

    @Override
    protected ShippingOfferHolder createNewHolder(ViewParent viewGroup) {
        return new ShippingOfferHolder();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ShippingOfferItemModel)) return false;
        if (!super.equals(o)) return false;
        ShippingOfferItemModel that = (ShippingOfferItemModel) o;
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Amounts use BigDecimal.equals, which also compares scale, so 5.0 and 5.00 count as
        // different and force a rebind.
        if (offerAmount != null ? !offerAmount.equals(that.offerAmount) : that.offerAmount != null) {
            return false;
        }
        if (minimumAmount != null ? !minimumAmount.equals(that.minimumAmount) : that.minimumAmount != null) {
            return false;
        }
        if ((getSellerName() != null) ? !getSellerName().equals(that.getSellerName()) : that.getSellerName() != null) {
            return false;
        }
        // Unlike the two hooks, the click listener is compared with equals rather than by
        // null-ness alone.
        if ((getOnClickListener() != null) ? !getOnClickListener().equals(that.getOnClickListener()) : that.getOnClickListener() != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Each set hook adds 1 before the next multiply. With both hooks null and the two empty
        // slots folded in, the result so far is super.hashCode() times 31 to the fourth power.
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        // two further listener slots that always hash to 0
        result = 31 * 31 * result;
        result = 31 * result + (offerAmount != null ? offerAmount.hashCode() : 0);
        result = 31 * result + (minimumAmount != null ? minimumAmount.hashCode() : 0);
        result = 31 * result + (getSellerName() != null ? getSellerName().hashCode() : 0);
        result = 31 * result + (getOnClickListener() != null ? getOnClickListener().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Labels follow the base class's field names rather than the setter names, e.g.
        // minimumAmount instead of originalPrice.
        return "ShippingOfferItem_{" +
                "offerAmount=" + offerAmount +
                ", minimumAmount=" + minimumAmount +
                ", sellerName=" + getSellerName() +
                ", onOpenSellerStoreClickListener=" + getOnClickListener() +
                "}" + super.toString();
    }
}
