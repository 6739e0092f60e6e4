/*
 * Epoxy model extending PaymentSummaryModel: its setters store item count and amount paid in
 * inherited state, Epoxy creates and binds a PaymentSummaryHolder, and equals and hashCode cover
 * those values so Epoxy can tell rows apart when diffing. The two value setters call onMutation
 * before writing, addTo registers the model and records its hash code, and the pre- and post-bind
 * hooks check that hash has not changed since. The bound and unbound listeners run only when
 * non-null and count in equality only by whether they are set.
 */
package app.checkout.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class OrderStatusDetailsItemModel extends PaymentSummaryModel implements GeneratedModel<PaymentSummaryModel.PaymentSummaryHolder>, OrderStatusDetailsItemBuilder  {

    private OnModelBoundListener<OrderStatusDetailsItemModel, PaymentSummaryHolder> boundListener;
    private OnModelUnboundListener<OrderStatusDetailsItemModel, PaymentSummaryHolder> unboundListener;

    @Override
    public OrderStatusDetailsItemModel setAmountPaid(double amountPaid){
        // Runs before the write so Epoxy can reject a change to a model already added to a
        // controller.
        onMutation();
        super.setAmountPaid2(amountPaid);
        return this;
    }

    @Override
    protected  PaymentSummaryHolder createNewHolder(ViewParent parent){
        return new PaymentSummaryHolder();
    }

    @Override
    public void handlePostBind(PaymentSummaryHolder holder, int position) {
        OnModelBoundListener<OrderStatusDetailsItemModel, PaymentSummaryHolder> boundListener;
        if (this.boundListener != null) {
            boundListener = this.boundListener;
            boundListener.onModelBound(this, holder, position);
        }
        // Checked after the listener so a listener that alters the model during bind is caught as
        // well.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, PaymentSummaryHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public OrderStatusDetailsItemModel id(long id){
        super.id(id);
        return this;
    }

    @Override
    public OrderStatusDetailsItemModel setId(CharSequence charSequence){
        super.id(charSequence);
        return this;
    }

    @Override
    public OrderStatusDetailsItemModel setItemCount(int itemCount) {
        onMutation();
        // Item count lives in the inherited quantity, which equals, hashCode and toString read
        // back.
        super.setQuantity(itemCount);
        return this;
    }


    @Override
    public void unbind(PaymentSummaryHolder holder){
        super.unbind(holder);
        OnModelUnboundListener<OrderStatusDetailsItemModel, PaymentSummaryHolder> unboundListener;
        if (this.unboundListener != null) {
            unboundListener = this.unboundListener;
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    public void addTo(EpoxyController epoxyController){
        super.addTo(epoxyController);
        // Follows super.addTo so the recorded hash reflects the model exactly as it was added.
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    protected int getDefaultLayout() {
        return 2131558642;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof OrderStatusDetailsItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        OrderStatusDetailsItemModel that = (OrderStatusDetailsItemModel)object;
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if (this.getQuantity() != that.getQuantity()) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, matching the
        // doubleToLongBits bits hashed below.
        if (Double.compare(that.getAmountPaid(), this.getAmountPaid()) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        long l = Double.doubleToLongBits(this.getAmountPaid());
        // Example: super hash 0, no listeners, quantity 2, amountPaid 0.0 (bits 0) gives 0, then 0
        // × 29791 + 2 = 2, then 2 × 31 + 0 = 62; the double's long bits are folded by XOR of their
        // high and low halves.
        return (((super.hashCode() * 31 + (this.boundListener != null ? 1 : 0)) * 31 + (this.unboundListener != null ? 1 : 0)) * 29791 + this.getQuantity()) * 31 + (int)(l ^ l >>> 32);
    }

    @Override
    public String toString() {
        return "OrderStatusDetailsItem_{itemCount=" + this.getQuantity() + ", amountPaid=" + this.getAmountPaid() + "}" + super.toString();
    }
}
