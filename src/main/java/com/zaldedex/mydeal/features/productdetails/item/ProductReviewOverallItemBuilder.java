/*
 * Declares chained setters for the overall review summary row, each returning the builder; the
 * rating is a float while the recommendation percentage is a String, so any formatting happens
 * before it is passed in.
 */
package com.zaldedex.mydeal.features.productdetails.item;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ProductReviewOverallItemBuilder {

    ProductReviewOverallItemBuilder headerLabel(@NonNull String headerLabel);


    ProductReviewOverallItemBuilder averageRating(float averageRating);

    ProductReviewOverallItemBuilder totalReviewCount(int totalReviewCount);

    ProductReviewOverallItemBuilder id(CharSequence key);

    ProductReviewOverallItemBuilder onClickListener(@NonNull Function0<Unit> onClickListener);

    ProductReviewOverallItemBuilder recommendationPercentage(String recommendationPercentage);

}
