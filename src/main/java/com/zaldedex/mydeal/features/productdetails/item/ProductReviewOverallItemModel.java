/*
 * Builds the overall review summary row as an Epoxy model inflated from
 * product_details_item_overall. Its builder setters store values into inherited fields whose names
 * differ from the setter names, each after onMutation, and return this for chaining. addTo saves
 * the model's hashCode when it enters a controller, and both bind hooks compare against that
 * value, so equals and hashCode must cover every stored field. toString prints the fields under
 * the setter names rather than the stored field names.
 */
package com.zaldedex.mydeal.features.productdetails.item;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.zaldedex.mydeal.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ProductReviewOverallItemModel extends ProductReviewOverallItem
        implements GeneratedModel<ProductReviewOverallItem.OverallHolder>,
        ProductReviewOverallItemBuilder {

    /**
     * Called after each bind; equals and hashCode look only at whether it is set.
     */
    private OnModelBoundListener<ProductReviewOverallItemModel, ProductReviewOverallItem.OverallHolder> onBindListener;
    /**
     * Called after super.unbind; it also counts in equals and hashCode only by presence.
     */
    private OnModelUnboundListener<ProductReviewOverallItemModel, ProductReviewOverallItem.OverallHolder> onUnbindListener;


    public ProductReviewOverallItemModel() {
        super();
    }

    /**
     * Adds to the controller, then records the controller and current hashCode as the baseline for
     * the bind-time checks.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }



    /**
     * Stored as the rating; equals uses Float.compare, and hashCode maps both 0.0 and -0.0 to 0.
     */
    @Override
    public ProductReviewOverallItemModel averageRating(float value) {
        onMutation();
        super.setRating(value);
        return this;
    }

    /**
     * Stored as the title and printed by toString as headerLabel.
     */
    @Override
    public ProductReviewOverallItemModel headerLabel(@NonNull String title) {
        onMutation();
        super.setTitle(title);
        return this;
    }


    /**
     * Stored in onClick and compared in equals with the callback's own equals.
     */
    @Override
    public ProductReviewOverallItemModel onClickListener(@NonNull Function0<Unit> onClickListener) {
        onMutation();
        this.onClick = onClickListener;
        return this;
    }

    /**
     * Stored as the summary; it has no NonNull mark, and equals and hashCode check it for null.
     */
    @Override
    public ProductReviewOverallItemModel recommendationPercentage(String recommendationPercentage) {
        onMutation();
        super.setSummary(recommendationPercentage);
        return this;
    }

    /**
     * Stored as the review count, compared as a plain int.
     */
    @Override
    public ProductReviewOverallItemModel totalReviewCount(int totalReviewCount) {
        onMutation();
        super.setReviewCount(totalReviewCount);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.product_details_item_overall;
    }

    /**
     * The parent is not consulted; a fresh holder is made for each new view.
     */
    @Override
    protected OverallHolder createNewHolder(ViewParent parent) {
        return new OverallHolder();
    }

    /**
     * Checks base state first, then listener presence, rating, count, summary, title and click
     * callback, stopping at the first difference.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductReviewOverallItemModel)) return false;
        if (!super.equals(o)) return false;
        ProductReviewOverallItemModel that = (ProductReviewOverallItemModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and separates 0.0 from -0.0, which == would
        // not.
        if (Float.compare(that.getRating(), getRating()) != 0) {
            return false;
        }
        if (getReviewCount() != that.getReviewCount()) {
            return false;
        }
        if (getSummary() != null ? !getSummary().equals(that.getSummary()) : that.getSummary() != null) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (onClick != null ? !onClick.equals(that.onClick) : that.onClick != null) {
            return false;
        }
        return true;
    }

    /**
     * Combines the values equals checks, in the same order, multiplying by 31 at each step, so
     * equal models hash alike.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        // two further slots that always contribute zero
        result = 31 * result;
        result = 31 * result;
        // Since -0.0f != +0.0f is false, both zeros contribute 0, which stays consistent with
        // equals; a rating of 4.5f contributes Float.floatToIntBits(4.5f).
        result = 31 * result + (getRating() != +0.0f ? Float.floatToIntBits(getRating()) : 0);
        result = 31 * result + getReviewCount();
        result = 31 * result + (getSummary() != null ? getSummary().hashCode() : 0);
        result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
        result = 31 * result + (onClick != null ? onClick.hashCode() : 0);
        return result;
    }

    /**
     * The base model releases the holder first, then the unbind listener is told.
     */
    @Override
    public void unbind(OverallHolder holder) {
        super.unbind(holder);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, holder);
        }
    }

    /**
     * Prints the four data values under the setter names, omits the click callback, and appends
     * the base model's string.
     */
    @Override
    public String toString() {
        return "ProductReviewOverallItem_{"
                + "averageRating=" + getRating()
                + ", totalReviewCount=" + getReviewCount()
                + ", recommendationPercentage=" + getSummary()
                + ", headerLabel=" + getTitle()
                + "}"
                + super.toString();
    }

    /**
     * The bind listener runs before the check, so a listener that changes the model triggers the
     * during-bind failure.
     */
    @Override
    public void handlePostBind(final OverallHolder object, int position) {
        if (onBindListener != null) {
            onBindListener
                    .onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Catches a setter called after the model was added to the controller but before it was bound.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, OverallHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }


    @Override
    public ProductReviewOverallItemModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The text key is hashed into the numeric id, so the same key maps to the same id each time
     * the controller rebuilds.
     */
    @Override
    public ProductReviewOverallItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }
}
