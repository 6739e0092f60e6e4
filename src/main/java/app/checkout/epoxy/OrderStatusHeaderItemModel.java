/*
 * Epoxy model extending OrderStatusModel: its setters write receipt number, name, the success flag
 * and a contact callback into inherited state, Epoxy creates and binds an OrderStatusHolder, and
 * equals and hashCode cover those values plus isLoaded for diffing. Value setters call onMutation
 * first; addTo registers the model and records its hash, which the pre- and post-bind hooks
 * compare against. Listeners run only when non-null and enter equality only by whether they are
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class OrderStatusHeaderItemModel extends OrderStatusModel implements GeneratedModel<OrderStatusModel.OrderStatusHolder>, OrderStatusHeaderItemBuilder  {
    private OnModelBoundListener<OrderStatusHeaderItemModel, OrderStatusHolder> boundListener;
    private OnModelUnboundListener<OrderStatusHeaderItemModel, OrderStatusHolder> unboundListener;


    @Override
    protected OrderStatusHolder createNewHolder(ViewParent parent){
        return new OrderStatusHolder();
    }

    @Override
    public OrderStatusHeaderItemModel setFirstName(@NonNull String firstName){
        onMutation();
        // First name is kept as the inherited name, later compared null-safely in equals.
        super.setName(firstName);
        return this;
    }

    @Override
    public void handlePostBind(OrderStatusHeaderItemModel.OrderStatusHolder holder, int position) {
        OnModelBoundListener<OrderStatusHeaderItemModel, OrderStatusHolder> boundListener;
        if (this.boundListener != null) {
            boundListener = this.boundListener;
            boundListener.onModelBound(this, holder, position);
        }
        // Validation follows the listener so a change made inside it is still caught.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, OrderStatusHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public OrderStatusHeaderItemModel id(long id){
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController epoxyController){
        super.addTo(epoxyController);
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    public OrderStatusHeaderItemModel setId(CharSequence charSequence){
        super.id(charSequence);
        return this;
    }

    @Override
    public OrderStatusHeaderItemModel setSuccess(boolean success) {
        onMutation();
        // The flag is stored through setDeclined, so equals, hashCode and toString read it back
        // via isDeclined.
        super.setDeclined(success);
        return this;
    }

    @Override
    public OrderStatusHeaderItemModel setOnClick(@NonNull Function0<Unit> onClick){
        onMutation();
        // Stored in the inherited onContactUsClicked field, which equals compares by equals and
        // hashCode includes.
        onContactUsClicked = onClick;
        return this;
    }

    @Override
    public OrderStatusHeaderItemModel setReceiptId(long receiptId) {
        onMutation();
        // Receipt id becomes the inherited receiptNum, which equals and hashCode read back through
        // getReceiptNum.
        super.setReceiptNum(receiptId);
        return this;
    }

    @Override
    public void unbind(OrderStatusHolder orderStatusHolder){
        super.unbind(orderStatusHolder);
        OnModelUnboundListener<OrderStatusHeaderItemModel, OrderStatusHolder> unboundListener;
        if (this.unboundListener != null) {
            unboundListener = this.unboundListener;
            unboundListener.onModelUnbound(this, orderStatusHolder);
        }
    }

    @Override
    protected int getDefaultLayout(){
        return 2131558640;
    }

    @Override
    public boolean equals(Object object){
        if (object == this) {
            return true;
        }
        if (!(object instanceof OrderStatusHeaderItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        OrderStatusHeaderItemModel that = (OrderStatusHeaderItemModel)object;
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        if ((this.unboundListener == null) != (that.unboundListener == null)) {
            return false;
        }
        if (this.getReceiptNum() != that.getReceiptNum()) {
            return false;
        }
        if (this.getName() != null ? !this.getName().equals(that.getName()) : that.getName() != null) {
            return false;
        }
        // isLoaded takes part in equality although none of this class's setters write it.
        if (this.isLoaded() != that.isLoaded()) {
            return false;
        }
        if (this.isDeclined() != that.isDeclined()){
            return false;
        }
        if (this.onContactUsClicked != null) {
            // A callback whose class does not override equals matches only the same instance.
            if (!this.onContactUsClicked.equals(that.onContactUsClicked)) return false;
        } else if (that.onContactUsClicked != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode(){
        int superHash = super.hashCode();
        int boundHash = this.boundListener != null ? 1 : 0;
        int unboundHash = this.unboundListener != null ? 1 : 0;
        long receiptNum = this.getReceiptNum();
        int nameHash = this.getName() != null ? this.getName().hashCode() : 0;
        int loadedHash = this.isLoaded() ? 1 : 0;
        int declinedHash = this.isDeclined() ? 1 : 0;
        int onClickHash = this.onContactUsClicked != null ? this.onContactUsClicked.hashCode() : 0;
        // The long receipt number is folded as high half XOR low half: 4294967297 has high half 1
        // and low half 1, so it contributes 0, the same as receipt 0; 29791 is 31 cubed.
        return ((((((superHash * 31 + boundHash) * 31 + unboundHash) * 29791 + (int)(receiptNum ^ receiptNum >>> 32)) * 31 + nameHash) * 31 + loadedHash) * 31 + declinedHash) * 31 + onClickHash;
    }


    @Override
    public String toString() {
        // isLoaded is printed under the label success and isDeclined under insufficientFunds.
        return "OrderStatusHeaderItem_{receiptId=" + this.getReceiptNum() + ", firstName=" + this.getName() + ", success=" + this.isLoaded() + ", insufficientFunds=" + this.isDeclined() + "}" + super.toString();
    }
}
