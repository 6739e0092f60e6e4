/*
 * Epoxy model for a row of payment-method logos, inflated from
 * R.layout.widget_payment_logo_spinner and bound through a LogoListHolder. Chainable setters fill
 * in the logo list and the paddings, icon size and background colour kept by LogoListEpoxyModel.
 * Each setter calls onMutation before writing, so Epoxy can reject changes to a model already
 * added to a controller. equals and hashCode cover all of these values plus the superclass click
 * listener, so any difference between two builds makes Epoxy rebind the row, and a change after
 * addTo fails the pre-bind or post-bind check.
 */
package app.epoxy.models;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import java.util.List;

import kotlin.Pair;

public class PaymentMethodLogoGroupItem extends LogoListEpoxyModel
    implements GeneratedModel<LogoListEpoxyModel.LogoListHolder>, PaymentMethodLogoGroupModelBuilder {

    private OnModelBoundListener<PaymentMethodLogoGroupItem, LogoListHolder> onBindListener;
    private OnModelUnboundListener<PaymentMethodLogoGroupItem, LogoListHolder> onUnbindListener;

    @Override
    public PaymentMethodLogoGroupItem setPaddingTopRes(Integer layoutPaddingTopDimenRes) {
        onMutation();
        super.setPaddingTop(layoutPaddingTopDimenRes);
        return this;
    }

    @Override
    public PaymentMethodLogoGroupItem id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PaymentMethodLogoGroupItem id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public PaymentMethodLogoGroupItem setPaddingEndRes(Integer layoutPaddingEndDimenRes) {
        onMutation();
        super.setPaddingRight(layoutPaddingEndDimenRes);
        return this;
    }

    @Override
    public PaymentMethodLogoGroupItem setLogoTypeList(@NonNull List<? extends LogoType> logoTypeList) {
        onMutation();
        this.logoTypeList = logoTypeList;
        return this;
    }

    @Override
    public PaymentMethodLogoGroupItem setPaddingStartRes(Integer layoutPaddingStartDimenRes) {
        onMutation();
        super.setPaddingLeft(layoutPaddingStartDimenRes);
        return this;
    }

    @Override
    public PaymentMethodLogoGroupItem setPaddingBottomRes(Integer layoutPaddingBottomDimenRes) {
        onMutation();
        super.setPaddingBottom(layoutPaddingBottomDimenRes);
        return this;
    }

    /**
     * This setter has no counterpart in PaymentMethodLogoGroupModelBuilder, so it can only be
     * reached on the concrete type. It forwards to setBackgroundColor.
     */
    public PaymentMethodLogoGroupItem setBackgroundColorRes(Integer backgroundColorRes) {
        onMutation();
        super.setBackgroundColor(backgroundColorRes);
        return this;
    }

    @Override
    public PaymentMethodLogoGroupItem setDimension(Pair<Float, Float> dimension) {
        onMutation();
        super.setIconSize(dimension);
        return this;
    }


    @Override
    public void handlePostBind(LogoListHolder holder, int position) {
        if (onBindListener != null) {
            onBindListener.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, LogoListHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(LogoListHolder holder) {
        super.unbind(holder);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, holder);
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.widget_payment_logo_spinner;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PaymentMethodLogoGroupItem)) return false;
        if (!super.equals(o)) return false;
        PaymentMethodLogoGroupItem that = (PaymentMethodLogoGroupItem) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        // Each nullable value is compared null-safely: two nulls count as equal, but one null
        // against a value does not.
        if (logoTypeList != null ? !logoTypeList.equals(that.logoTypeList) : that.logoTypeList != null) {
            return false;
        }
        if (getPaddingLeft() != null ? !getPaddingLeft().equals(that.getPaddingLeft()) : that.getPaddingLeft() != null) {
            return false;
        }
        if (getPaddingRight() != null ? !getPaddingRight().equals(that.getPaddingRight()) : that.getPaddingRight() != null) {
            return false;
        }
        if (getPaddingTop() != null ? !getPaddingTop().equals(that.getPaddingTop()) : that.getPaddingTop() != null) {
            return false;
        }
        if (getPaddingBottom() != null ? !getPaddingBottom().equals(that.getPaddingBottom()) : that.getPaddingBottom() != null) {
            return false;
        }
        if (getIconSize() != null ? !getIconSize().equals(that.getIconSize()) : that.getIconSize() != null) {
            return false;
        }
        if (getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor()) : that.getBackgroundColor() != null) {
            return false;
        }
        // The click listener is compared with its own equals, so a listener object recreated on
        // every build makes otherwise identical models differ.
        return !(getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        // two slots that always hash to 0 come before the list
        result = 31 * 31 * 31 * result + (logoTypeList != null ? logoTypeList.hashCode() : 0);
        result = 31 * result + (getPaddingLeft() != null ? getPaddingLeft().hashCode() : 0);
        result = 31 * result + (getPaddingRight() != null ? getPaddingRight().hashCode() : 0);
        result = 31 * result + (getPaddingTop() != null ? getPaddingTop().hashCode() : 0);
        result = 31 * result + (getPaddingBottom() != null ? getPaddingBottom().hashCode() : 0);
        result = 31 * result + (getIconSize() != null ? getIconSize().hashCode() : 0);
        result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
        // The listener's hash is included to match equals, which also compares it.
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        return result;
    }

    @Override
    protected LogoListHolder createNewHolder(ViewParent parent) {
        return new LogoListHolder();
    }

    @Override
    public String toString() {
        // The labels follow the builder names, so layoutPaddingStartDimenRes shows getPaddingLeft
        // and layoutPaddingEndDimenRes shows getPaddingRight.
        return "PaymentMethodLogoGroupItem_{"
            + "logoTypeList=" + logoTypeList
            + ", layoutPaddingStartDimenRes=" + getPaddingLeft()
            + ", layoutPaddingEndDimenRes=" + getPaddingRight()
            + ", layoutPaddingTopDimenRes=" + getPaddingTop()
            + ", layoutPaddingBottomDimenRes=" + getPaddingBottom()
            + ", dimension=" + getIconSize()
            + ", backgroundColor=" + getBackgroundColor()
            + ", clickListener=" + getClickListener()
            + "}"
            + super.toString();
    }
}
