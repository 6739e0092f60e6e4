/*
 * Epoxy list model for a product's rating summary: chainable setters store the tab selection,
 * average rating, review count and per-star counts and percentages through the RatingSummaryModel
 * base, calling onMutation before each change. After addTo registers it with an EpoxyController,
 * the model is checked for changes before and after binding, and optional bound and unbound
 * listeners run around binding. Equality and hashing read the same values, so Epoxy can tell
 * whether an item changed between builds.
 */
package app.productdetails.epoxy;

import android.view.ViewParent;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Values are written through RatingSummaryModel's setters and read back through its getters; this
 * subclass adds the listeners, the mutation checks and value-based equality.
 */
public class ProductRatingItemModel extends RatingSummaryModel implements GeneratedModel<RatingSummaryModel.RatingSummaryHolder>, StyleBuilder {
    /**
     * Called from handlePostBind; equals and hashCode look only at whether it is set, not at which
     * listener it is.
     */
    private OnModelBoundListener<ProductRatingItemModel, RatingSummaryModel.RatingSummaryHolder> onBindListener;
    /**
     * Called from unbind after the base unbind; like the bind listener, it counts in equality only
     * as set or unset.
     */
    private OnModelUnboundListener<ProductRatingItemModel, RatingSummaryModel.RatingSummaryHolder> onUnbindListener;

    @Override
    public ProductRatingItemModel onTabChanged(Function2<? super Integer, ? super String, Unit> listener) {
        // Called before every value change so the Epoxy base can detect changes made after the
        // model was added to a controller; each setter below keeps this order.
        this.onMutation();
        // The callback is later compared with its own equals, so two models holding different
        // callback objects count as different unless those objects are equal.
        super.setOnTabSelected(listener);
        return this;
    }

    @Override
    public ProductRatingItemModel threeStarCount(int value) {
        this.onMutation();
        super.setThreeStarCount(value);
        return this;
    }

    @Override
    public ProductRatingItemModel threeStarPercent(int value) {
        this.onMutation();
        // Percent setters store into the base's progress values, e.g. threeStarPercent(40) stores
        // 40 through setThreeStarProgress, and equals reads it back with getThreeStarProgress.
        super.setThreeStarProgress(value);
        return this;
    }

    @Override
    public ProductRatingItemModel reviewCount(int value) {
        this.onMutation();
        super.setReviewCount(value);
        return this;
    }

    @Override
    public ProductRatingItemModel twoStarCount(int value) {
        this.onMutation();
        super.setTwoStarCount(value);
        return this;
    }

    @Override
    public ProductRatingItemModel twoStarPercent(int value) {
        this.onMutation();
        super.setTwoStarProgress(value);
        return this;
    }

    @Override
    public void unbind(RatingSummaryModel.RatingSummaryHolder holder) {
        // The base unbind runs first, so the listener runs after the base model's own unbind work.
        super.unbind(holder);
        OnModelUnboundListener<ProductRatingItemModel, RatingSummaryModel.RatingSummaryHolder> listener = this.onUnbindListener;
        if (listener != null) {
            listener.onModelUnbound(this, holder);
        }

    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Registration follows the base add so the state recorded for the later bind checks is the
        // state the controller holds.
        this.addWithDebugValidation(epoxyController);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.item_epoxy_product_rating;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ProductRatingItemModel)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            ProductRatingItemModel that = (ProductRatingItemModel)o;
            // Two models with different non-null listeners still count as equal; only a listener
            // set on one side and missing on the other breaks equality.
            if ((this.onBindListener == null) != (that.onBindListener == null)) {
                return false;
            } else if ((this.onUnbindListener == null) != (that.onUnbindListener == null)) {
                return false;
            } else if (this.getOnTabSelected() != null) {
                if (!this.getOnTabSelected().equals(that.getOnTabSelected())) {
                    return false;
                }
            } else if (that.getOnTabSelected() != null) {
                return false;
            }

            if (this.getSelectedTabPosition() != that.getSelectedTabPosition()) {
                return false;
            } else if (this.getFiveStarCount() != that.getFiveStarCount()) {
                return false;
            } else if (this.getFourStarCount() != that.getFourStarCount()) {
                return false;
            } else if (this.getThreeStarCount() != that.getThreeStarCount()) {
                return false;
            } else if (this.getTwoStarCount() != that.getTwoStarCount()) {
                return false;
            } else if (this.getOneStarCount() != that.getOneStarCount()) {
                return false;
            } else if (this.getReviewCount() != that.getReviewCount()) {
                return false;
            } else if (Float.compare(that.getRating(), this.getRating()) != 0) {
                return false;
            } else if (this.getFiveStarProgress() != that.getFiveStarProgress()) {
                return false;
            } else if (this.getFourStarProgress() != that.getFourStarProgress()) {
                return false;
            } else if (this.getThreeStarProgress() != that.getThreeStarProgress()) {
                return false;
            } else if (this.getTwoStarProgress() != that.getTwoStarProgress()) {
                return false;
            } else {
                return this.getOneStarProgress() == that.getOneStarProgress();
            }
        }
    }

    @Override
    public int hashCode() {
        // Starts from the base hash and folds in, with factor 31, the same values equals compares;
        // a value added to one method must be added to the other.
        int result = super.hashCode();
        result = 31 * result + (this.onBindListener != null ? 1 : 0);
        result = 31 * result + (this.onUnbindListener != null ? 1 : 0);
        // 29791 is 31 cubed, so this step scales the running result as three ordinary 31 steps
        // would before adding the callback's hash.
        result = 29791 * result + (this.getOnTabSelected() != null ? this.getOnTabSelected().hashCode() : 0);
        result = 31 * result + this.getSelectedTabPosition();
        result = 31 * result + this.getFiveStarCount();
        result = 31 * result + this.getFourStarCount();
        result = 31 * result + this.getThreeStarCount();
        result = 31 * result + this.getTwoStarCount();
        result = 31 * result + this.getOneStarCount();
        result = 31 * result + this.getReviewCount();
        // Both 0.0F and -0.0F compare equal to 0.0F and add 0; any other rating adds its bits,
        // e.g. 1.0F adds 0x3F800000.
        result = 31 * result + (this.getRating() != 0.0F ? Float.floatToIntBits(this.getRating()) : 0);
        result = 31 * result + this.getFiveStarProgress();
        result = 31 * result + this.getFourStarProgress();
        result = 31 * result + this.getThreeStarProgress();
        result = 31 * result + this.getTwoStarProgress();
        result = 31 * result + this.getOneStarProgress();
        return result;
    }

    @Override
    public ProductRatingItemModel averageRating(float value) {
        this.onMutation();
        // Stores value through setRating.
        super.setRating(value);
        return this;
    }

    @Override
    protected RatingSummaryModel.RatingSummaryHolder createNewHolder(ViewParent viewParent) {
        // Each new view gets a fresh holder; the parent is not needed to build it.
        return new RatingSummaryModel.RatingSummaryHolder();
    }

    @Override
    public ProductRatingItemModel tabPosition(int value) {
        this.onMutation();
        super.setSelectedTabPosition(value);
        return this;
    }

    @Override
    public ProductRatingItemModel fiveStarCount(int value) {
        this.onMutation();
        super.setFiveStarCount(value);
        return this;
    }

    @Override
    public ProductRatingItemModel fiveStarPercent(int value) {
        this.onMutation();
        super.setFiveStarProgress(value);
        return this;
    }

    @Override
    public ProductRatingItemModel fourStarCount(int value) {
        this.onMutation();
        super.setFourStarCount(value);
        return this;
    }

    @Override
    public ProductRatingItemModel fourStarPercent(int value) {
        this.onMutation();
        super.setFourStarProgress(value);
        return this;
    }

    @Override
    public String toString() {
        // Labels follow the builder's names rather than the getters, e.g. progress values print as
        // fiveStarPercent and the selected tab as currentTabPosition.
        return "ProductRatingItem_{currentTabPosition=" + this.getSelectedTabPosition() + ", fiveStarCount=" + this.getFiveStarCount() + ", fourStarCount=" + this.getFourStarCount() + ", threeStarCount=" + this.getThreeStarCount() + ", twoStarCount=" + this.getTwoStarCount() + ", oneStarCount=" + this.getOneStarCount() + ", totalReviews=" + this.getReviewCount() + ", average=" + this.getRating() + ", fiveStarPercent=" + this.getFiveStarProgress() + ", fourStarPercent=" + this.getFourStarProgress() + ", threeStarPercent=" + this.getThreeStarProgress() + ", twoStarPercent=" + this.getTwoStarProgress() + ", oneStarPercent=" + this.getOneStarProgress() + "}" + super.toString();
    }

    @Override
    public void handlePostBind(RatingSummaryModel.RatingSummaryHolder object, int position) {
        // The bound listener runs before the check, so a change it makes to the model is reported
        // with the bind-call message.
        OnModelBoundListener<ProductRatingItemModel, RatingSummaryModel.RatingSummaryHolder> listener = this.onBindListener;
        if (listener != null) {
            listener.onModelBound(this, object, position);
        }

        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, RatingSummaryModel.RatingSummaryHolder object, int position) {
        // Catches setter calls made after addTo and before Epoxy binds the view.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ProductRatingItemModel id(long id) {
        // Only narrows the return type so chained calls stay on ProductRatingItemModel.
        super.id(id);
        return this;
    }

    @Override
    public ProductRatingItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ProductRatingItemModel oneStarCount(int value) {
        this.onMutation();
        super.setOneStarCount(value);
        return this;
    }

    @Override
    public ProductRatingItemModel oneStarPercent(int value) {
        this.onMutation();
        super.setOneStarProgress(value);
        return this;
    }
}
