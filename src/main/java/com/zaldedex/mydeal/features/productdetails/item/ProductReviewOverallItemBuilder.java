package com.zaldedex.mydeal.features.productdetails.item;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ProductReviewOverallItemBuilder {

    ProductReviewOverallItemBuilder setHeaderLabel(@NonNull String headerLabel);


    ProductReviewOverallItemBuilder setAverageRating(float averageRating);

    ProductReviewOverallItemBuilder setTotalReviewCount(int totalReviewCount);

    ProductReviewOverallItemBuilder id(CharSequence key);

    ProductReviewOverallItemBuilder setOnClickListener(@NonNull Function0<Unit> onClickListener);

    ProductReviewOverallItemBuilder setRecommendationPercentage(String recommendationPercentage);

}
