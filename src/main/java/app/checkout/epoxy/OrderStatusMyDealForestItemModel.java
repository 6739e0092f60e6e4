/*
 * Epoxy model extending MyDealForestModel: its one value setter stores a click callback that
 * receives a View, Epoxy creates and binds a MyDealForestHolder, and equals and hashCode cover
 * that callback for diffing. The setter calls onMutation first; addTo registers the model and
 * records its hash, which both bind hooks check has not changed. Listeners run only when set and
 * count in equality only by whether they are null.
 */
package app.checkout.epoxy;

import android.view.View;
import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class OrderStatusMyDealForestItemModel extends MyDealForestModel implements GeneratedModel<MyDealForestModel.MyDealForestHolder>, OrderStatusMyDealForestItemBuilder{
    private OnModelBoundListener<OrderStatusMyDealForestItemModel, MyDealForestHolder> boundListener;
    private OnModelUnboundListener<OrderStatusMyDealForestItemModel, MyDealForestHolder> unboundListener;

    @Override
    protected MyDealForestHolder createNewHolder(ViewParent parent) {
        return new MyDealForestHolder();
    }

    @Override
    public void handlePostBind(OrderStatusMyDealForestItemModel.MyDealForestHolder holder, int position) {
        OnModelBoundListener<OrderStatusMyDealForestItemModel, MyDealForestHolder> boundListener;
        if (this.boundListener != null) {
            boundListener = this.boundListener;
            boundListener.onModelBound(this, holder, position);
        }
        // Placed after the listener call so a listener that mutates the model fails the same
        // check.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, MyDealForestHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public OrderStatusMyDealForestItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public OrderStatusMyDealForestItemModel setId(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public OrderStatusMyDealForestItemModel setOnClick(Function1<? super View, Unit> function1) {
        onMutation();
        // onMutation precedes the store, so setting a callback on an already added model is
        // rejected by Epoxy instead of quietly changing a bound row.
        super.setOnClick2(function1);
        return this;
    }

    @Override
    public void unbind(MyDealForestHolder myDealForestHolder) {
        // Base unbind runs before the unbound listener is told.
        super.unbind(myDealForestHolder);
        OnModelUnboundListener<OrderStatusMyDealForestItemModel, MyDealForestHolder> unboundListener;
        if (this.unboundListener != null) {
            unboundListener = this.unboundListener;
            unboundListener.onModelUnbound(this, myDealForestHolder);
        }
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Comes after super.addTo so the recorded hash matches the added state.
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    protected int getDefaultLayout() {
        return 2131558641;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof OrderStatusMyDealForestItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        OrderStatusMyDealForestItemModel that = (OrderStatusMyDealForestItemModel)object;
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        // The callback is the only own value compared; a lambda without its own equals matches
        // only the same instance.
        if (this.getOnClick() != null ? !this.getOnClick().equals(that.getOnClick()) : that.getOnClick() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int superHash = super.hashCode();
        int boundHash = this.boundListener != null ? 1 : 0;
        int unboundHash = this.unboundListener != null ? 1 : 0;
        int onClickHash = this.getOnClick() != null ? this.getOnClick().hashCode() : 0;
        // With super hash 0 and no listeners the result is just the callback hash, since 0 × 31 +
        // 0 stays 0 before the × 29791 step.
        return ((superHash * 31 + boundHash) * 31 + unboundHash) * 29791 + onClickHash;
    }


    @Override
    public String toString() {
        // No own fields are printed, so two models that differ only by callback print alike apart
        // from the superclass part.
        return "OrderStatusMyDealForestItem_{}" + super.toString();
    }
}
