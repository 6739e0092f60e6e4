/*
 * Chained setters for a rating distribution chart model: a review summary, a percentage for each
 * star level and several click callbacks, each returning the builder so the calls can follow one
 * another.
 */
package com.zaldedex.mydeal.features.productdetails.item;

import androidx.annotation.NonNull;

import com.zaldedex.module.domain.features.reviews.model.ProductReviewSummary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Builder methods of the rating distribution chart model.
 */
public interface RatingDistributionChartItemBuilder {
  RatingDistributionChartItemBuilder productReview(@NonNull ProductReviewSummary productReview);

  /**
   * Percentages are plain floats; this interface sets no range for them.
   */
  RatingDistributionChartItemBuilder fiveStarPercent(float fiveStarsPercent);

  RatingDistributionChartItemBuilder twoStarPercent(float twoStarsPercent);

  /**
   * The callback parameters are marked NonNull. RatingDistributionChartItemModel stores each one
   * in one of its star-click fields.
   */
  RatingDistributionChartItemBuilder onWriteReviewClick(@NonNull Function0<Unit> onWriteReviewClick);

  RatingDistributionChartItemBuilder id(CharSequence key);

  RatingDistributionChartItemBuilder onCustomerImagesClick(@NonNull Function0<Unit> onCustomerImagesClick);

  RatingDistributionChartItemBuilder fourStarPercent(float fourStarsPercent);

  RatingDistributionChartItemBuilder oneStarPercent(float oneStarsPercent);

  RatingDistributionChartItemBuilder onCustomerImagesViewMoreClick(@NonNull Function0<Unit> onCustomerImagesViewMoreClick);

  RatingDistributionChartItemBuilder onViewAllReviewsClick(@NonNull Function0<Unit> onViewAllReviewsClick);

  RatingDistributionChartItemBuilder onReviewCardImagesClick(@NonNull Function0<Unit> onReviewCardImagesClick);

  RatingDistributionChartItemBuilder threeStarPercent(float threeStarsPercent);
}
