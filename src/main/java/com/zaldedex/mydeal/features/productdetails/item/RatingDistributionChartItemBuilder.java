package com.zaldedex.mydeal.features.productdetails.item;

import androidx.annotation.NonNull;

import com.zaldedex.module.domain.features.reviews.model.ProductReviewSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder methods of the rating distribution chart model.
 */
public interface RatingDistributionChartItemBuilder {
  /**
   * Each setter returns the builder so calls can be chained. The model calls onMutation before
   * storing each value.
   */
  RatingDistributionChartItemBuilder setProductReview(@NonNull ProductReviewSummary productReview);

  RatingDistributionChartItemBuilder setFiveStarPercent(float fiveStarsPercent);

  RatingDistributionChartItemBuilder setTwoStarPercent(float twoStarsPercent);

  RatingDistributionChartItemBuilder setOnWriteReviewClick(@NonNull Function0<Unit> onWriteReviewClick);

  /**
   * The model passes this straight to its id and does not call onMutation.
   */
  RatingDistributionChartItemBuilder setKey(CharSequence key);

  RatingDistributionChartItemBuilder setOnCustomerImagesClick(@NonNull Function0<Unit> onCustomerImagesClick);

  RatingDistributionChartItemBuilder setFourStarPercent(float fourStarsPercent);

  RatingDistributionChartItemBuilder setOneStarPercent(float oneStarsPercent);

  RatingDistributionChartItemBuilder setOnCustomerImagesViewMoreClick(@NonNull Function0<Unit> onCustomerImagesViewMoreClick);

  RatingDistributionChartItemBuilder setOnViewAllReviewsClick(@NonNull Function0<Unit> onViewAllReviewsClick);

  RatingDistributionChartItemBuilder setOnReviewCardImagesClick(@NonNull Function0<Unit> onReviewCardImagesClick);

  RatingDistributionChartItemBuilder setThreeStarPercent(float threeStarsPercent);
}
