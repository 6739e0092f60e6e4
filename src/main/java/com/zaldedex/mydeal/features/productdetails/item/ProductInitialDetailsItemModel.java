/*
 * Builds the product details header row as an Epoxy model inflated from product_details_header.
 * Chained setters fill the inherited product fields and return this, so a controller can configure
 * the row in one expression. Each data setter calls onMutation first, which lets Epoxy reject
 * edits once the model is in a controller. addTo saves the model's hashCode, and handlePreBind and
 * handlePostBind compare against that saved value, so equals and hashCode must cover every
 * displayed value and callback. A bind listener, when set, runs after binding, and an unbind
 * listener runs after super.unbind.
 */
package com.zaldedex.mydeal.features.productdetails.item;

import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.zaldedex.module.domain.features.common.AvailabilityStatus;
import com.zaldedex.mydeal.R;
import com.zaldedex.mydeal.features.common.vo.DisplayLabelVO;
import app.productdetails.vo.PricingVO;
import app.product.vo.TimerItemVO;

import java.math.BigDecimal;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class ProductInitialDetailsItemModel extends ProductInitialDetailsItem
        implements GeneratedModel<ProductInitialDetailsItem.ProductInitialDetailsHolder>,
        ProductInitialDetailsItemModelBuilder {

    /**
     * Receives the model, holder and position after each bind; equals and hashCode look only at
     * whether it is set, so two models with different bind listeners still compare equal.
     */
    private OnModelBoundListener<ProductInitialDetailsItemModel, ProductInitialDetailsItem.ProductInitialDetailsHolder> onBindListener;
    /**
     * Receives the model and holder after super.unbind; like onBindListener it counts in equals
     * and hashCode only by being null or not.
     */
    private OnModelUnboundListener<ProductInitialDetailsItemModel, ProductInitialDetailsItem.ProductInitialDetailsHolder> onUnbindListener;


    public ProductInitialDetailsItemModel() {
        super();
    }

    /**
     * super.addTo places the model in the controller, then addWithDebugValidation remembers that
     * controller and the current hashCode as the baseline for the bind-time checks.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    /**
     * The base id combines the text key and the number into one 64-bit id; returning this typed as
     * this class keeps the chain on the subclass setters.
     */
    @Override
    public ProductInitialDetailsItemModel id(CharSequence charSequence, long index) {
        super.id(charSequence, index);
        return this;
    }

    /**
     * Sets the from-price flag, which getFromPriceEnabled returns and toString prints as
     * isPriceVaries.
     */
    @Override
    public ProductInitialDetailsItemModel expanded(boolean __boolean) {
        onMutation();
        setFromPriceEnabled(__boolean);
        return this;
    }

    /**
     * Sets the wishlisted flag read back by getWishlisted and printed as isWishListed.
     */
    @Override
    public ProductInitialDetailsItemModel enabled(boolean __boolean) {
        onMutation();
        setWishlisted(__boolean);
        return this;
    }

    /**
     * A null argument clears the click listener; otherwise the listener is wrapped so that on a
     * click it receives this model, its holder, the clicked view and the position.
     */
    @Override
    public ProductInitialDetailsItemModel itemClickListener(
            OnModelClickListener<ProductInitialDetailsItemModel, ProductInitialDetailsItem.ProductInitialDetailsHolder> clickListener) {
        onMutation();
        if (clickListener == null) {
            this.setClickListener(null);
        } else {
            this.setClickListener(new WrappedEpoxyModelClickListener<>(clickListener));
        }
        return this;
    }

    /**
     * Stores the callback in onClickShare, which equals compares with the callback's own equals.
     */
    @Override
    public ProductInitialDetailsItemModel onDetailsClick(@NonNull Function0<Unit> listener) {
        onMutation();
        this.onClickShare = listener;
        return this;
    }

    /**
     * Stores the callback as the timer-finished handler returned by getOnTimerFinished.
     */
    @Override
    public ProductInitialDetailsItemModel onRetry(Function0<Unit> listener) {
        onMutation();
        setOnTimerFinished(listener);
        return this;
    }

    /**
     * Stores the one-argument callback in onRrpClicked.
     */
    @Override
    public ProductInitialDetailsItemModel onCodeChanged(@NonNull Function1<? super String, Unit> listener) {
        onMutation();
        this.onRrpClicked = listener;
        return this;
    }

    /**
     * Stores the one-argument callback in onWasPriceClicked.
     */
    @Override
    public ProductInitialDetailsItemModel onTextChanged(@NonNull Function1<? super String, Unit> listener) {
        onMutation();
        this.onWasPriceClicked = listener;
        return this;
    }


    /**
     * Stores the Boolean callback in onWishlistClicked.
     */
    @Override
    public ProductInitialDetailsItemModel onExpandToggled(@NonNull Function1<? super Boolean, Unit> listener) {
        onMutation();
        this.onWishlistClicked = listener;
        return this;
    }

    /**
     * Stores the pricing value object in pricingVO; equals and hashCode use its own equals and
     * hashCode.
     */
    @Override
    public ProductInitialDetailsItemModel thumbnail(@NonNull PricingVO listener) {
        onMutation();
        this.pricingVO = listener;
        return this;
    }


    /**
     * Stores the text as productName, the first field toString prints.
     */
    @Override
    public ProductInitialDetailsItemModel description(@NonNull String description) {
        onMutation();
        this.productName = description;
        return this;
    }

    /**
     * Stores the value as the rating, which equals compares with Float.compare.
     */
    @Override
    public ProductInitialDetailsItemModel ratio(float value) {
        onMutation();
        setRating(value);
        return this;
    }

    /**
     * Stores the count that toString prints as reviewerCount.
     */
    @Override
    public ProductInitialDetailsItemModel reviewCount(int value) {
        onMutation();
        super.setReviewCount(value);
        return this;
    }


    /**
     * BigDecimal equals checks scale as well as value, so replacing a price of 1.0 with 1.00
     * counts as a change to equals and hashCode.
     */
    @Override
    public ProductInitialDetailsItemModel price(@NonNull BigDecimal salePrice) {
        onMutation();
        this.salePrice = salePrice;
        return this;
    }

    /**
     * Stores the text as the save amount, printed by toString as savedLabel.
     */
    @Override
    public ProductInitialDetailsItemModel title(String title) {
        onMutation();
        setSaveAmount(title);
        return this;
    }

    /**
     * The callback lets a grid layout ask this model how many spans it takes; it goes straight to
     * spanSizeOverride without the onMutation call the other setters make.
     */
    @Override
    public ProductInitialDetailsItemModel padding(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }


    /**
     * Stores the timer item, which equals and hashCode compare with its own equals and hashCode.
     */
    @Override
    public ProductInitialDetailsItemModel style(TimerItemVO timerItemVO) {
        onMutation();
        super.setTimerItemVO(timerItemVO);
        return this;
    }

    /**
     * Sets the wishlist-loading flag read back by getWishlistLoading.
     */
    @Override
    public ProductInitialDetailsItemModel visible(boolean value) {
        onMutation();
        super.setWishlistLoading(value);
        return this;
    }

    /**
     * Stores the status, compared in equals with its own equals.
     */
    @Override
    public ProductInitialDetailsItemModel availabilityStatus(@NonNull AvailabilityStatus availabilityStatus) {
        onMutation();
        this.availabilityStatus = availabilityStatus;
        return this;
    }

    /**
     * The list is compared with List.equals, element by element in order, so the same labels in a
     * different order make the models unequal.
     */
    @Override
    public ProductInitialDetailsItemModel labels(@NonNull List<? extends DisplayLabelVO> __kotlin_collections_List__) {
        onMutation();
        super.setDisplayLabel(__kotlin_collections_List__);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.product_details_header;
    }

    /**
     * The parent is not consulted; each call returns a fresh holder for a newly created view.
     */
    @Override
    protected ProductInitialDetailsHolder createNewHolder(ViewParent parent) {
        return new ProductInitialDetailsHolder();
    }

    @Override
    public boolean getFromPriceEnabled() {
        return super.getFromPriceEnabled();
    }

    @Override
    public boolean getWishlisted() {
        return super.getWishlisted();
    }

    /**
     * Checks the base model state first, then each field and callback, returning false at the
     * first difference; it must stay in step with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProductInitialDetailsItemModel)) return false;
        if (!super.equals(o)) return false;
        ProductInitialDetailsItemModel that = (ProductInitialDetailsItemModel) o;
        if ((onBindListener == null) != (that.onBindListener == null)) {
            return false;
        }
        if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
            return false;
        }
        if (productName != null ? !productName.equals(that.productName) : that.productName != null) {
            return false;
        }
        // Float.compare treats two NaN ratings as equal and tells 0.0 apart from -0.0, unlike ==.
        if (Float.compare(that.getRating(), getRating()) != 0) {
            return false;
        }
        if (getReviewCount() != that.getReviewCount()) {
            return false;
        }
        if (pricingVO != null ? !pricingVO.equals(that.pricingVO) : that.pricingVO != null) {
            return false;
        }
        if (getDisplayLabel() != null ? !getDisplayLabel().equals(that.getDisplayLabel()) : that.getDisplayLabel() != null) {
            return false;
        }
        if (salePrice != null ? !salePrice.equals(that.salePrice) : that.salePrice != null) {
            return false;
        }
        if (getFromPriceEnabled() != that.getFromPriceEnabled()) {
            return false;
        }
        if (availabilityStatus != null ? !availabilityStatus.equals(that.availabilityStatus) : that.availabilityStatus != null) {
            return false;
        }
        if (onClickShare != null ? !onClickShare.equals(that.onClickShare) : that.onClickShare != null) {
            return false;
        }
        if (getClickListener() != null ? !getClickListener().equals(that.getClickListener()) : that.getClickListener() != null) {
            return false;
        }
        if (getWishlisted() != that.getWishlisted()) {
            return false;
        }
        if (getWishlistLoading() != that.getWishlistLoading()) {
            return false;
        }
        if (onWishlistClicked != null ? !onWishlistClicked.equals(that.onWishlistClicked) : that.onWishlistClicked != null) {
            return false;
        }
        if (onRrpClicked != null ? !onRrpClicked.equals(that.onRrpClicked) : that.onRrpClicked != null) {
            return false;
        }
        if (onWasPriceClicked != null ? !onWasPriceClicked.equals(that.onWasPriceClicked) : that.onWasPriceClicked != null) {
            return false;
        }
        if (getTimerItemVO() != null ? !getTimerItemVO().equals(that.getTimerItemVO()) : that.getTimerItemVO() != null) {
            return false;
        }
        // getItemId is compared as a full long value.
        if (getItemId() != that.getItemId()) {
            return false;
        }
        if (getOnTimerFinished() != null ? !getOnTimerFinished().equals(that.getOnTimerFinished()) : that.getOnTimerFinished() != null) {
            return false;
        }
        if (getSaveAmount() != null ? !getSaveAmount().equals(that.getSaveAmount()) : that.getSaveAmount() != null) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the same values equals checks, in the same order, multiplying by 31 at each step, so
     * equal models hash alike; the bind-time checks see a change only if it changes this value.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBindListener != null ? 1 : 0);
        result = 31 * result + (onUnbindListener != null ? 1 : 0);
        // two further slots that always contribute zero
        result = 31 * result;
        result = 31 * result;
        result = 31 * result + (productName != null ? productName.hashCode() : 0);
        // Because -0.0f != +0.0f is false, both zeros add 0 while any other rating adds its bit
        // pattern, which keeps the hash consistent with Float.compare in equals.
        result = 31 * result + (getRating() != +0.0f ? Float.floatToIntBits(getRating()) : 0);
        result = 31 * result + getReviewCount();
        result = 31 * result + (pricingVO != null ? pricingVO.hashCode() : 0);
        result = 31 * result + (getDisplayLabel() != null ? getDisplayLabel().hashCode() : 0);
        result = 31 * result + (salePrice != null ? salePrice.hashCode() : 0);
        result = 31 * result + (getFromPriceEnabled() ? 1 : 0);
        result = 31 * result + (availabilityStatus != null ? availabilityStatus.hashCode() : 0);
        result = 31 * result + (onClickShare != null ? onClickShare.hashCode() : 0);
        result = 31 * result + (getClickListener() != null ? getClickListener().hashCode() : 0);
        result = 31 * result + (getWishlisted() ? 1 : 0);
        result = 31 * result + (getWishlistLoading() ? 1 : 0);
        result = 31 * result + (onWishlistClicked != null ? onWishlistClicked.hashCode() : 0);
        result = 31 * result + (onRrpClicked != null ? onRrpClicked.hashCode() : 0);
        result = 31 * result + (onWasPriceClicked != null ? onWasPriceClicked.hashCode() : 0);
        result = 31 * result + (getTimerItemVO() != null ? getTimerItemVO().hashCode() : 0);
        // Folds the long into an int by XORing its two halves; for 0x1_0000_0002 that gives
        // 0x1_0000_0003, which the cast truncates to 3.
        result = 31 * result + (int) (getItemId() ^ (getItemId() >>> 32));
        result = 31 * result + (getOnTimerFinished() != null ? getOnTimerFinished().hashCode() : 0);
        result = 31 * result + (getSaveAmount() != null ? getSaveAmount().hashCode() : 0);
        return result;
    }

    /**
     * The base model releases the holder first, and only then is the unbind listener told.
     */
    @Override
    public void unbind(ProductInitialDetailsHolder holder) {
        super.unbind(holder);
        if (onUnbindListener != null) {
            onUnbindListener.onModelUnbound(this, holder);
        }
    }

    /**
     * Prints the data fields plus the click listener as onClickReviewer, leaves out the other
     * callbacks, labels getItemId as endTimeInMillis, and appends the base model's string after
     * the closing brace.
     */
    @Override
    public String toString() {
        return "ProductInitialDetailsItem_{"
                + "productName=" + productName
                + ", rating=" + getRating()
                + ", reviewerCount=" + getReviewCount()
                + ", pricingVO=" + pricingVO
                + ", displayLabel=" + getDisplayLabel()
                + ", salePrice=" + salePrice
                + ", isPriceVaries=" + getFromPriceEnabled()
                + ", availabilityStatus=" + availabilityStatus
                + ", onClickReviewer=" + getClickListener()
                + ", isWishListed=" + getWishlisted()
                + ", wishlistLoading=" + getWishlistLoading()
                + ", timerItemVO=" + getTimerItemVO()
                + ", endTimeInMillis=" + getItemId()
                + ", savedLabel=" + getSaveAmount()
                + "}"
                + super.toString();
    }

    /**
     * The bind listener runs before the check, so a listener that changes the model triggers the
     * during-bind failure.
     */
    @Override
    public void handlePostBind(final ProductInitialDetailsHolder object, int position) {
        if (onBindListener != null) {
            onBindListener
                    .onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Compares the current hashCode against the one saved in addTo, catching a setter called after
     * adding but before binding.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, ProductInitialDetailsHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

    }

    @Override
    public ProductInitialDetailsItemModel id(long id) {
        super.id(id);
        return this;
    }
}
