/*
 * Epoxy model for the ratings and reviews block of a product page: a review summary, a percentage
 * for each star level from five to one, and five click callbacks. Each builder setter calls
 * onMutation before storing its value, so Epoxy can catch a change made after the model was added.
 * The callback setters write into the star-click fields: view-all goes to onFiveStarsClick,
 * write-review to onFourStarsClick, review-card images to onThreeStarsClick, customer images to
 * onTwoStarsClick and view-more to onOneStarClick. addTo records the state that the bind hooks
 * then check.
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
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Epoxy model for {@link RatingDistributionChartItem} with bind and unbind listener support.
 */
public class RatingDistributionChartItemModel extends RatingDistributionChartItem implements GeneratedModel<RatingDistributionChartItem.RatingDistributionChartHolder>, RatingDistributionChartItemBuilder {
  /**
   * Runs after each bind when non-null; equality looks only at whether it is set.
   */
  private OnModelBoundListener<RatingDistributionChartItemModel, RatingDistributionChartHolder> onBindListener;
  private OnModelUnboundListener<RatingDistributionChartItemModel, RatingDistributionChartHolder> onUnbindListener;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // The model is added first, then Epoxy records the state that
    // validateStateHasNotChangedSinceAdded later compares with.
    addWithDebugValidation(controller);
  }

  @Override
  protected RatingDistributionChartHolder createNewHolder(ViewParent parent) {
    return new RatingDistributionChartHolder();
  }

  /**
   * Each percent setter stores the float through the parent's setter with no bounds check.
   */
  @Override
  public RatingDistributionChartItemModel fiveStarPercent(float fiveStarsPercent) {
    onMutation();
    super.setFiveStarsPercent(fiveStarsPercent);
    return this;
  }

  @Override
  public RatingDistributionChartItemModel fourStarPercent(float fourStarsPercent) {
    onMutation();
    super.setFourStarsPercent(fourStarsPercent);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.item_ratings_and_reviews;
  }

  /**
   * The listener runs before the check, so a change it makes during binding is reported.
   */
  @Override
  public void handlePostBind(RatingDistributionChartHolder holder, int position) {
    if (onBindListener != null) {
      onBindListener.onModelBound(this, holder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, RatingDistributionChartHolder data, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RatingDistributionChartItemModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * All callback fields compare with their own equals, so distinct callback objects without an
   * equals override count as different.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof RatingDistributionChartItemModel)) return false;
    if (!super.equals(o)) return false;
    RatingDistributionChartItemModel that = (RatingDistributionChartItemModel) o;
    if ((onBindListener == null) != (that.onBindListener == null)) {
      return false;
    }
    if ((onUnbindListener == null) != (that.onUnbindListener == null)) {
      return false;
    }
    if (productReview != null ? !productReview.equals(that.productReview) : that.productReview != null) {
      return false;
    }
    if (onFiveStarsClick != null ? !onFiveStarsClick.equals(that.onFiveStarsClick) : that.onFiveStarsClick != null) {
      return false;
    }
    if (onFourStarsClick != null ? !onFourStarsClick.equals(that.onFourStarsClick) : that.onFourStarsClick != null) {
      return false;
    }
    if (onThreeStarsClick != null ? !onThreeStarsClick.equals(that.onThreeStarsClick) : that.onThreeStarsClick != null) {
      return false;
    }
    if (onTwoStarsClick != null ? !onTwoStarsClick.equals(that.onTwoStarsClick) : that.onTwoStarsClick != null) {
      return false;
    }
    if (onOneStarClick != null ? !onOneStarClick.equals(that.onOneStarClick) : that.onOneStarClick != null) {
      return false;
    }
    // Float.compare treats NaN as equal to NaN and tells 0.0f apart from -0.0f, which == does not.
    if (Float.compare(that.getFiveStarsPercent(), getFiveStarsPercent()) != 0) {
      return false;
    }
    if (Float.compare(that.getFourStarsPercent(), getFourStarsPercent()) != 0) {
      return false;
    }
    if (Float.compare(that.getThreeStarsPercent(), getThreeStarsPercent()) != 0) {
      return false;
    }
    if (Float.compare(that.getTwoStarsPercent(), getTwoStarsPercent()) != 0) {
      return false;
    }
    return Float.compare(that.getOneStarPercent(), getOneStarPercent()) == 0;
  }

  @Override
  public RatingDistributionChartItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public RatingDistributionChartItemModel onViewAllReviewsClick(@NonNull Function0<Unit> onViewAllReviewsClick) {
    onMutation();
    // The view-all callback is kept in onFiveStarsClick, so equals and hashCode see it under that
    // name.
    this.onFiveStarsClick = onViewAllReviewsClick;
    return this;
  }

  @Override
  public RatingDistributionChartItemModel onWriteReviewClick(@NonNull Function0<Unit> onWriteReviewClick) {
    onMutation();
    // The write-review callback is kept in onFourStarsClick.
    this.onFourStarsClick = onWriteReviewClick;
    return this;
  }

  /**
   * Mixes fields in the order equals uses them. Each percent adds 0 when it equals +0.0f, and
   * otherwise adds its raw float bits. For example, 0.5f adds Float.floatToIntBits(0.5f) =
   * 1056964608, while both 0.0f and -0.0f add 0 because -0.0f != +0.0f is false.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 31 * result + (onBindListener != null ? 1 : 0);
    result = 31 * result + (onUnbindListener != null ? 1 : 0);
    // 31*31*31 = 29791 scales the listener part before the summary's hash is added.
    result = 31 * 31 * 31 * result + (productReview != null ? productReview.hashCode() : 0);
    result = 31 * result + (onFiveStarsClick != null ? onFiveStarsClick.hashCode() : 0);
    result = 31 * result + (onFourStarsClick != null ? onFourStarsClick.hashCode() : 0);
    result = 31 * result + (onThreeStarsClick != null ? onThreeStarsClick.hashCode() : 0);
    result = 31 * result + (onTwoStarsClick != null ? onTwoStarsClick.hashCode() : 0);
    result = 31 * result + (onOneStarClick != null ? onOneStarClick.hashCode() : 0);
    result = 31 * result + (getFiveStarsPercent() != +0.0f ? Float.floatToIntBits(getFiveStarsPercent()) : 0);
    result = 31 * result + (getFourStarsPercent() != +0.0f ? Float.floatToIntBits(getFourStarsPercent()) : 0);
    result = 31 * result + (getThreeStarsPercent() != +0.0f ? Float.floatToIntBits(getThreeStarsPercent()) : 0);
    result = 31 * result + (getTwoStarsPercent() != +0.0f ? Float.floatToIntBits(getTwoStarsPercent()) : 0);
    result = 31 * result + (getOneStarPercent() != +0.0f ? Float.floatToIntBits(getOneStarPercent()) : 0);
    return result;
  }

  @Override
  public RatingDistributionChartItemModel onCustomerImagesViewMoreClick(@NonNull Function0<Unit> onCustomerImagesViewMoreClick) {
    onMutation();
    // The view-more callback is kept in onOneStarClick.
    this.onOneStarClick = onCustomerImagesViewMoreClick;
    return this;
  }

  @Override
  public RatingDistributionChartItemModel onReviewCardImagesClick(@NonNull Function0<Unit> onReviewCardImagesClick) {
    onMutation();
    // The review-card images callback is kept in onThreeStarsClick.
    this.onThreeStarsClick = onReviewCardImagesClick;
    return this;
  }

  @Override
  public RatingDistributionChartItemModel onCustomerImagesClick(@NonNull Function0<Unit> onCustomerImagesClick) {
    onMutation();
    // The customer images callback is kept in onTwoStarsClick.
    this.onTwoStarsClick = onCustomerImagesClick;
    return this;
  }

  @Override
  public RatingDistributionChartItemModel threeStarPercent(float threeStarsPercent) {
    onMutation();
    super.setThreeStarsPercent(threeStarsPercent);
    return this;
  }

  @Override
  public RatingDistributionChartItemModel productReview(@NonNull ProductReviewSummary productReview) {
    onMutation();
    // Written to the field directly; equals and hashCode also handle a null summary, matching it
    // only with another null and hashing it as 0.
    this.productReview = productReview;
    return this;
  }

  @Override
  public RatingDistributionChartItemModel twoStarPercent(float twoStarsPercent) {
    onMutation();
    super.setTwoStarsPercent(twoStarsPercent);
    return this;
  }

  @Override
  public RatingDistributionChartItemModel oneStarPercent(float oneStarsPercent) {
    onMutation();
    // Stored with setOneStarPercent and read back through getOneStarPercent in equals, hashCode
    // and toString.
    super.setOneStarPercent(oneStarsPercent);
    return this;
  }

  @Override
  public void unbind(RatingDistributionChartHolder holder) {
    // The parent unbinds first, then the listener is told.
    super.unbind(holder);
    if (onUnbindListener != null) {
      onUnbindListener.onModelUnbound(this, holder);
    }
  }

  @Override
  public String toString() {
    // Labels here follow the getters. Click callbacks are left out.
    return "RatingDistributionChartItem_{"
        + "productReview=" + productReview
        + ", fiveStarPercent=" + getFiveStarsPercent()
        + ", fourStarPercent=" + getFourStarsPercent()
        + ", threeStarPercent=" + getThreeStarsPercent()
        + ", twoStarPercent=" + getTwoStarsPercent()
        + ", oneStarPercent=" + getOneStarPercent()
        + "}"
        + super.toString();
  }
}
