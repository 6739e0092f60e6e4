/*
 * Builds the row shown while product reviews load or fail, as an Epoxy model inflated from
 * product_details_item_review_loading_error. Each setter calls onMutation, then stores the
 * failure, the loading flag or the retry callback, and returns this for chaining. addTo saves the
 * model's hashCode when it enters a controller, and both bind hooks compare against that saved
 * value, so equals and hashCode must include every stored value.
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
import app.result.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class ProductReviewLoadingErrorItemModel extends ProductReviewLoadingErrorItem
        implements GeneratedModel<ProductReviewLoadingErrorItem.ReviewLoadingErrorHolder>,
        ProductReviewLoadingErrorItemBuilder {

    /**
     * Called after each bind; equals and hashCode look only at whether it is set.
     */
    private OnModelBoundListener<ProductReviewLoadingErrorItemModel, ProductReviewLoadingErrorItem.ReviewLoadingErrorHolder> onBindListener;
    /**
     * Called after super.unbind; it also counts in equals and hashCode only by presence.
     */
    private OnModelUnboundListener<ProductReviewLoadingErrorItemModel, ProductReviewLoadingErrorItem.ReviewLoadingErrorHolder> onUnbindListener;


    public ProductReviewLoadingErrorItemModel() {
        super();
    }

    /**
     * Adds to the controller, then records that controller and the current hashCode as the
     * baseline the bind hooks check against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Stores the failure as the review state; a null failure is allowed, and equals and hashCode
     * handle it with null checks.
     */
    @Override
    public ProductReviewLoadingErrorItemModel error(Failure error) {
        onMutation();
        super.setReviewState(error);
        return this;
    }

    @Override
    public ProductReviewLoadingErrorItemModel loading(boolean loading) {
        onMutation();
        super.setLoading(loading);
        return this;
    }

    /**
     * Stores the retry callback, which equals compares with its own equals.
     */
    @Override
    public ProductReviewLoadingErrorItemModel onRetryClick(@NonNull Function0<Unit> onRetryClick) {
        onMutation();
        this.onRetryClick = onRetryClick;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.product_details_item_review_loading_error;
    }

    /**
     * The parent is not consulted; a fresh holder is made for each new view.
     */
    @Override
    protected ReviewLoadingErrorHolder createNewHolder(ViewParent parent) {
        return new ReviewLoadingErrorHolder();
    }

    /**
     * Compares base state, listener presence, the loading flag, the failure and the retry
     * callback, returning false at the first difference.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductReviewLoadingErrorItemModel)) return false;
        if (!super.equals(o)) return false;
        ProductReviewLoadingErrorItemModel that = (ProductReviewLoadingErrorItemModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if (isLoading() != that.isLoading()) {
            return false;
        }
        if (getReviewState() != null ? !getReviewState().equals(that.getReviewState()) : that.getReviewState() != null) {
            return false;
        }
        if (onRetryClick != null ? !onRetryClick.equals(that.onRetryClick) : that.onRetryClick != null) {
            return false;
        }
        return true;
    }

    /**
     * Combines the same values as equals in the same order, so two equal models hash alike and a
     * change to any stored value shows up in the bind-time checks.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        // two further slots that always contribute zero
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (isLoading() ? 1 : 0);
        result = 31 * result + (getReviewState() != null ? getReviewState().hashCode() : 0);
        result = 31 * result + (onRetryClick != null ? onRetryClick.hashCode() : 0);
        return result;
    }

    @Override
    public void unbind(ReviewLoadingErrorHolder holder) {
        super.unbind(holder);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, holder);
        }
    }

    /**
     * Prints the loading flag and the failure but not the retry callback, then appends the base
     * model's string.
     */
    @Override
    public String toString() {
        return "ProductReviewLoadingErrorItem_{"
                + "loading=" + isLoading()
                + ", error=" + getReviewState()
                + "}"
                + super.toString();
    }





    /**
     * The bind listener runs before the check, so a listener that mutates the model triggers the
     * during-bind failure.
     */
    @Override
    public void handlePostBind(final ReviewLoadingErrorHolder object, int position) {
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
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ReviewLoadingErrorHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public ProductReviewLoadingErrorItemModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * The text key is hashed into the numeric id, so the same key gives the same id each time the
     * controller rebuilds its models.
     */
    @Override
    public ProductReviewLoadingErrorItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }
}
