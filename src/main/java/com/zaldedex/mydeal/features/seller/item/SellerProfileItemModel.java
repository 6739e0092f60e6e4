/*
 * Epoxy model for a seller profile row. It holds a star rating, a review count, a description, two
 * rows of tab labels, a selected tab index, a seller rating and four callbacks. Each setter calls
 * onMutation before writing to the SellerProfileItem base, and key and id both set the base id.
 * Callbacks are stored as given, except onClickSellerRatingInfoListener, which is wrapped to
 * receive the model and holder. equals and hashCode compare data values fully but callbacks only
 * by whether they are set, so swapping one callback for another does not by itself make Epoxy
 * rebind the row.
 */
package com.zaldedex.mydeal.features.seller.item;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.zaldedex.module.domain.features.productdetails.model.SellerRating;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public class SellerProfileItemModel extends SellerProfileItem
        implements GeneratedModel<SellerProfileItem.SellerProfileHolder>, SellerProfileItemModelBuilder {
    /**
     * Optional hooks run after bind and after unbind. Only whether each is set affects equality
     * and hashing.
     */
    private OnModelBoundListener<SellerProfileItemModel, SellerProfileHolder> onModelBoundListener_epoxyGeneratedModel;
    private OnModelUnboundListener<SellerProfileItemModel, SellerProfileHolder> onModelUnboundListener_epoxyGeneratedModel;
    public SellerProfileItemModel() {
    }
    @Override
    public SellerProfileItemModel key(CharSequence key) {
        super.id(key);
        return this;
    }
    @Override
    public SellerProfileItemModel tabs(@NonNull List<String> tabs) {
        onMutation();
        // The list is kept by reference. Changing its contents after addTo changes hashCode and
        // can fail the bind-time state check.
        this.tabs = tabs;
        return this;
    }
    @Override
    public SellerProfileItemModel secondRowTabs(@NonNull List<String> secondRowTabs) {
        onMutation();
        this.secondRowTabs = secondRowTabs;
        return this;
    }
    @Override
    public SellerProfileItemModel selectedTab(int selectedTab) {
        onMutation();
        // The index is stored as given, with no range check against tabs or secondRowTabs.
        super.setSelectedTab(selectedTab);
        return this;
    }
    @Override
    public SellerProfileItemModel onTabSelectedListener(Function2<? super Integer, ? super String, Unit> onTabSelectedListener) {
        onMutation();
        super.setOnTabSelected(onTabSelectedListener);
        return this;
    }
    @Override
    public SellerProfileItemModel sellerRating(SellerRating sellerRating) {
        onMutation();
        super.setSellerRating(sellerRating);
        return this;
    }
    @Override
    public SellerProfileItemModel onOpenSellerStoreClickListener(Function1<? super View, Unit> onClickListener) {
        onMutation();
        super.setOnViewClick(onClickListener);
        return this;
    }
    @Override
    public SellerProfileItemModel reviewCount(int reviewCount) {
        onMutation();
        super.setReviewCount(reviewCount);
        return this;
    }
    @Override
    public SellerProfileItemModel starRating(float starRating) {
        onMutation();
        super.setRating(starRating);
        return this;
    }
    @Override
    public SellerProfileItemModel onSellerStoreClickListener(@NonNull Function0<Unit> listener) {
        // Despite its name, this setter fills reviewClickListener, a no-argument callback.
        onMutation();
        // Stored as passed, unlike onClickSellerRatingInfoListener, which is wrapped.
        this.reviewClickListener = listener;
        return this;
    }
    @Override
    public SellerProfileItemModel onClickSellerRatingInfoListener(@NonNull OnModelClickListener<SellerProfileItemModel, SellerProfileHolder> listener) {
        onMutation();
        // A null argument clears the field. Otherwise the wrapper passes this model, its holder,
        // the view and the position to the listener on click.
        if (listener == null) {
            this.onClickSellerRatingInfoListener = null;
        } else {
            this.onClickSellerRatingInfoListener = new WrappedEpoxyModelClickListener<>(listener);
        }
        return this;
    }
    @Override
    public SellerProfileItemModel description(@NonNull String description) {
        onMutation();
        super.setDescriptionText(description);
        return this;
    }
    @Override
    public SellerProfileItemModel id(long id) {
        super.id(id);
        return this;
    }
    @Override
    public void addTo(EpoxyController controller) {
        // The model is added first, so that addWithDebugValidation records the baseline the bind
        // hooks check against.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
    @Override
    public void handlePostBind(@NonNull SellerProfileHolder holder, int position) {
        // The bound hook runs before the check, so any change it makes to the model is reported
        // there.
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, holder, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder eph, SellerProfileHolder holder, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(@NonNull SellerProfileHolder holder) {
        // Base unbind runs before the unbound hook is notified.
        super.unbind(holder);
        if (onModelUnboundListener_epoxyGeneratedModel != null) {
            onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, holder);
        }
    }

    @Override
    public boolean equals(Object o) {
         if (o == this) return true;
        if (!(o instanceof SellerProfileItemModel)) return false;
        if (!super.equals(o)) return false;
        SellerProfileItemModel that = (SellerProfileItemModel) o;

        // Both hooks, and below them all four callbacks, compare only by null-ness, matching the
        // 1-or-0 terms in hashCode.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if ((onModelUnboundListener_epoxyGeneratedModel == null) != (that.onModelUnboundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(that.getRating(), getRating()) != 0) {
            return false;
        }
        if (getReviewCount() != that.getReviewCount()) {
            return false;
        }
        if ((getDescriptionText() != null) ? !getDescriptionText().equals(that.getDescriptionText()) : that.getDescriptionText() != null) {
            return false;
        }
        if (tabs != null ? !tabs.equals(that.tabs) : that.tabs != null) {
            return false;
        }
        if (secondRowTabs != null ? !secondRowTabs.equals(that.secondRowTabs) : that.secondRowTabs != null) {
            return false;
        }
        if (getSelectedTab() != that.getSelectedTab()) {
            return false;
        }
        if ((getOnViewClick() == null) != (that.getOnViewClick() == null)) {
            return false;
        }
        if ((getOnTabSelected() == null) != (that.getOnTabSelected() == null)) {
            return false;
        }
        if ((reviewClickListener == null) != (that.reviewClickListener == null)) {
            return false;
        }
        if ((getSellerRating() != null) ? !getSellerRating().equals(that.getSellerRating()) : that.getSellerRating() != null) {
            return false;
        }
        return (onClickSellerRatingInfoListener == null) == (that.onClickSellerRatingInfoListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
        // two further listener slots that always hash to 0
        result = 31 * 31 * result;
        // Both +0.0f and -0.0f compare equal to +0.0f here and hash to 0. Any other rating hashes
        // to its bit pattern, e.g. 4.5f gives 1083179008.
        result = 31 * result + (getRating() != +0.0f ? Float.floatToIntBits(getRating()) : 0);
        result = 31 * result + getReviewCount();
        result = 31 * result + (getDescriptionText() != null ? getDescriptionText().hashCode() : 0);
        result = 31 * result + (tabs != null ? tabs.hashCode() : 0);
        result = 31 * result + (secondRowTabs != null ? secondRowTabs.hashCode() : 0);
        result = 31 * result + getSelectedTab();
        // Callbacks add only 1 or 0, so two different non-null lambdas hash the same.
        result = 31 * result + (getOnViewClick() != null ? 1 : 0);
        result = 31 * result + (getOnTabSelected() != null ? 1 : 0);
        result = 31 * result + (reviewClickListener != null ? 1 : 0);
        result = 31 * result + (getSellerRating() != null ? getSellerRating().hashCode() : 0);
        result = 31 * result + (onClickSellerRatingInfoListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Some labels differ from the getters, e.g. reviewerCount for getReviewCount. onViewClick,
        // onTabSelected and reviewClickListener are not printed.
        return "SellerProfileItem_{" +
                "starRating=" + getRating() +
                ", reviewerCount=" + getReviewCount() +
                ", description=" + getDescriptionText() +
                ", tabs=" + tabs +
                ", secondRowTabs=" + secondRowTabs +
                ", selectedTab=" + getSelectedTab() +
                ", sellerRating=" + getSellerRating() +
                ", onClickSellerRatingInfoListener=" + onClickSellerRatingInfoListener +
                "}" + super.toString();
    }

    @Override
    protected int getDefaultLayout() {
        // item layout resource id
        return 2131558685;
    }

    @Override
    protected SellerProfileHolder createNewHolder(ViewParent viewGroup) {
        return new SellerProfileHolder();
    }
}
