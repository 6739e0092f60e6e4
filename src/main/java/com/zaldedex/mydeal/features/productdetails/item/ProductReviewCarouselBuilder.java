package com.zaldedex.mydeal.features.productdetails.item;

import androidx.annotation.NonNull;

import com.zaldedex.module.domain.features.common.Image;
import com.zaldedex.module.domain.features.reviews.model.ProductReview;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface ProductReviewCarouselBuilder {

    ProductReviewCarouselBuilder setOnReviewImageClick(Function2<? super Image, ? super ProductReview, Unit> onReviewImageClick);
    ProductReviewCarouselBuilder setLoading(boolean loading);
    ProductReviewCarouselBuilder setSpanCount(int spanCount);

    ProductReviewCarouselBuilder id(CharSequence key);

    ProductReviewCarouselBuilder setOnSeeAllClick(@NonNull Function0<Unit> onSeeAllClick);

    ProductReviewCarouselBuilder setHasMore(boolean hasMore);

    ProductReviewCarouselBuilder setOnImageClick(Function1<? super Image, Unit> onImageClick);

    ProductReviewCarouselBuilder setEmpty(boolean isEmpty);

    ProductReviewCarouselBuilder setImages(List<Image> imageList);

    ProductReviewCarouselBuilder setReviews(List<ProductReview> reviews);
}
