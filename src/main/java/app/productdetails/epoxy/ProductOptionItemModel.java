/*
 * Builds the list model for one radio-style product option on top of RadioOptionModel. The option
 * and price are stored in inherited fields. The enabled and selected flags go through the parent's
 * setEnabled and setChecked, and clickListener wraps the callback for view clicks. Each setter
 * calls onMutation() first, addTo records the state, and the bind hooks re-check it. equals and
 * hashCode include all five values plus listener presence, so toggling selection or enablement
 * alone is enough to rebind the row.
 */
package app.productdetails.epoxy;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import app.productdetails.epoxy.RadioOptionModel.RadioOptionHolder;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;

public class ProductOptionItemModel extends RadioOptionModel
        implements GeneratedModel<RadioOptionHolder>, ProductOptionItemBuilder {
    private OnModelBoundListener<ProductOptionItemModel, RadioOptionHolder> onModelBoundListener;
    private OnModelUnboundListener<ProductOptionItemModel, RadioOptionHolder> onModelUnboundListener;

    @Override
    protected RadioOptionHolder createNewHolder(ViewParent parent) {
        return new RadioOptionHolder();
    }

    @Override
    public ProductOptionItemModel option(@NonNull String option) {
        onMutation();
        this.option = option;
        return this;
    }

    @Override
    public ProductOptionItemModel price(@NonNull String price) {
        onMutation();
        this.price = price;
        return this;
    }

    @Override
    public ProductOptionItemModel enabled(boolean enabled) {
        onMutation();
        // enabled is passed to setEnabled3 and read back through isEnabled().
        super.setEnabled(enabled);
        return this;
    }

    @Override
    public ProductOptionItemModel selected(boolean selected) {
        onMutation();
        // selected is passed to setChecked3 and read back through isChecked().
        super.setChecked(selected);
        return this;
    }

    @Override
    public ProductOptionItemModel clickListener(@NonNull OnModelClickListener<ProductOptionItemModel, RadioOptionHolder> clickListener) {
        onMutation();
        if (clickListener == null) {
            this.clickListener = null;
        } else {
            this.clickListener = new WrappedEpoxyModelClickListener<>(clickListener);
        }
        return this;
    }

    @Override
    public void handlePostBind(RadioOptionHolder holder, int position) {
        OnModelBoundListener<ProductOptionItemModel, RadioOptionHolder> listener = this.onModelBoundListener;
        if (listener != null) {
            listener.onModelBound(this, holder, position);
        }
        // Checked after the bound listener has run, so an edit made by that listener is reported
        // for this position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, RadioOptionHolder holder, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ProductOptionItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The model is added first, and then its state is recorded for the validate calls in the
        // bind hooks.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public ProductOptionItemModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public void unbind(RadioOptionHolder holder) {
        super.unbind(holder);
        OnModelUnboundListener<ProductOptionItemModel, RadioOptionHolder> listener = this.onModelUnboundListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return 2131558667;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProductOptionItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ProductOptionItemModel other = (ProductOptionItemModel) o;
        if ((onModelBoundListener == null) != (other.onModelBoundListener == null)) {
            return false;
        }
        if ((onModelUnboundListener == null) != (other.onModelUnboundListener == null)) {
            return false;
        }
        String option = this.option;
        if (option != null ? !option.equals(other.option) : other.option != null) {
            return false;
        }
        String price = this.price;
        if (price != null ? !price.equals(other.price) : other.price != null) {
            return false;
        }
        // Both flags are read through isEnabled() and isChecked(), the same state that enabled()
        // and selected() write.
        if (isEnabled() != other.isEnabled()) {
            return false;
        }
        if (isChecked() != other.isChecked()) {
            return false;
        }
        View.OnClickListener listener = this.clickListener;
        View.OnClickListener otherListener = other.clickListener;
        // The stored listener is compared with the wrapper's own equals, so whether a freshly
        // wrapped callback matches depends on that class.
        if (listener != null ? !listener.equals(otherListener) : otherListener != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = ((super.hashCode() * 31 + (onModelBoundListener != null ? 1 : 0)) * 31
                + (onModelUnboundListener == null ? 0 : 1)) * 31 * 31 * 31;
        String option = this.option;
        result = (result + (option != null ? option.hashCode() : 0)) * 31;
        String price = this.price;
        // Worked example: toggling only selected changes the final hash by 31, and toggling only
        // enabled changes it by 961, before any int wraparound.
        result = (((result + (price != null ? price.hashCode() : 0)) * 31
                + (isEnabled() ? 1 : 0)) * 31 + (isChecked() ? 1 : 0)) * 31;
        View.OnClickListener listener = this.clickListener;
        return result + (listener != null ? listener.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The selected flag is printed from isChecked(), the state it is stored in.
        return "ProductOptionItem_{option=" + option + ", price=" + price + ", enabled=" + isEnabled()
                + ", selected=" + isChecked() + ", clickListener=" + clickListener + "}" + super.toString();
    }
}
