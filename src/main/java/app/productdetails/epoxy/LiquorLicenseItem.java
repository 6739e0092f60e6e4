/*
 * An Epoxy model for a license row, built on LicenseModel. Three chainable setters store the
 * license label, the details and the additional details, and each calls onMutation before it
 * writes. equals and hashCode cover those three texts, plus whether each listener is set. The bind
 * lifecycle runs in this order: handlePreBind checks that the model has not changed since it was
 * added, handlePostBind calls the bound listener and then checks again, and unbind runs the base
 * unbind before calling the unbound listener.
 */
package app.productdetails.epoxy;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

public class LiquorLicenseItem extends LicenseModel
        implements GeneratedModel<LicenseModel.LicenseHolder>, ProductRatingItemBuilder {
    /**
     * Only whether this is null counts in equals and hashCode. When set, handlePostBind calls it
     * before the bind-time state check.
     */
    private OnModelBoundListener<LiquorLicenseItem, LicenseModel.LicenseHolder> boundListener;
    /**
     * Called in unbind after the base class has unbound the holder.
     */
    private OnModelUnboundListener<LiquorLicenseItem, LicenseModel.LicenseHolder>
            unboundListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the superclass has added the model, so the debug validation starts from the
        // state the model had when it was added.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        // This layout resource id is used when no other layout has been set on the model.
        return 2131558620;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LiquorLicenseItem)) return false;
        if (!super.equals(o)) return false;
        LiquorLicenseItem that = (LiquorLicenseItem) o;
        // Listeners are matched only by being null or not null, so two models holding different
        // listener objects can still be equal.
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if ((unboundListener == null) != (that.unboundListener == null)) return false;
        // Null-safe comparison, so two null labels count as equal, but a null label and a non-null
        // label do not.
        if (getLicenseLabel() != null ? !getLicenseLabel().equals(that.getLicenseLabel()) : that.getLicenseLabel() != null)
            return false;
        if (getLicenseDetails() != null ? !getLicenseDetails().equals(that.getLicenseDetails()) : that.getLicenseDetails() != null)
            return false;
        if (getAdditionalLicenseDetails() != null ? !getAdditionalLicenseDetails().equals(that.getAdditionalLicenseDetails()) : that.getAdditionalLicenseDetails() != null)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Worked example: if super.hashCode() is h and both listeners are set, this line gives
        // 31h+1 and the next gives 961h+32.
        result = 31 * result + (boundListener != null ? 1 : 0);
        result = 31 * result + (unboundListener != null ? 1 : 0);
        // two further slots contribute zero before the label
        result = 31 * 31 * 31 * result + (getLicenseLabel() != null ? getLicenseLabel().hashCode() : 0);
        result = 31 * result + (getLicenseDetails() != null ? getLicenseDetails().hashCode() : 0);
        result = 31 * result + (getAdditionalLicenseDetails() != null ? getAdditionalLicenseDetails().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Lists only the three texts, not the listeners, and then adds the superclass string.
        return "LiquorLicenseItem_{" +
                "licenseLabel=" + getLicenseLabel() +
                ", licenseDetails=" + getLicenseDetails() +
                ", additionalLicenseDetails=" + getAdditionalLicenseDetails() +
                "}" + super.toString();
    }

    @Override
    public void unbind(LicenseModel.LicenseHolder holder) {
        super.unbind(holder);
        if (unboundListener != null) {
            unboundListener.onModelUnbound(this, holder);
        }
    }

    @Override
    protected LicenseModel.LicenseHolder createNewHolder(ViewParent parent) {
        // The parent view is not used, and each call makes a fresh holder.
        return new LicenseModel.LicenseHolder();
    }

    @Override
    public void handlePostBind(LicenseModel.LicenseHolder holder, int position) {
        // The listener runs before the check, so a listener that changes the model makes
        // validation report a change during the bind call.
        if (boundListener != null) {
            boundListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, LicenseModel.LicenseHolder object,
            int position) {
        // Catches setter calls made between adding the model to the controller and binding it.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LiquorLicenseItem setActionText(@NonNull String licenseLabel) {
        // Every setter calls onMutation() before writing the field; new setters should keep that order.
        onMutation();
        // setActionText stores the license label, which equals, hashCode and toString read back
        // through getLicenseLabel.
        super.setLicenseLabel(licenseLabel);
        return this;
    }

    @Override
    public LiquorLicenseItem setPrimaryText(@NonNull String licenseDetails) {
        onMutation();
        // setPrimaryText writes the license details field.
        super.setLicenseDetails(licenseDetails);
        return this;
    }

    @Override
    public LiquorLicenseItem setSecondaryText(@NonNull String additionalLicenseDetails) {
        onMutation();
        // setSecondaryText writes the additional license details.
        super.setAdditionalLicenseDetails(additionalLicenseDetails);
        return this;
    }

    @Override
    public LiquorLicenseItem id(CharSequence key) {
        // Returns this, so a chain of calls keeps the LiquorLicenseItem type.
        super.id(key);
        return this;
    }

    @Override
    public LiquorLicenseItem id(long id) {
        super.id(id);
        return this;
    }
}
