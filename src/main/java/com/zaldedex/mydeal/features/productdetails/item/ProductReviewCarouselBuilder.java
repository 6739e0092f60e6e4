/*
 * Declares chained setters for a product review carousel, each returning the builder so a whole
 * carousel can be set up in one expression; together they carry the review and image lists, state
 * flags, a count and click callbacks.
 */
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

    /**
     * The callback receives both the clicked image and the review it belongs to.
     */
    ProductReviewCarouselBuilder onImageClick(Function2<? super Image, ? super ProductReview, Unit> onReviewImageClick);
    ProductReviewCarouselBuilder isLoading(boolean loading);
    ProductReviewCarouselBuilder totalReviewCount(int spanCount);

    ProductReviewCarouselBuilder id(CharSequence key);

    ProductReviewCarouselBuilder onViewAllReviewsClick(@NonNull Function0<Unit> onSeeAllClick);

    ProductReviewCarouselBuilder hasMore(boolean hasMore);

    /**
     * Takes a one-argument callback that receives an Image.
     */
    ProductReviewCarouselBuilder onSeeAllClick(Function1<? super Image, Unit> onImageClick);

    ProductReviewCarouselBuilder isEmpty(boolean isEmpty);

    ProductReviewCarouselBuilder images(List<Image> imageList);

    ProductReviewCarouselBuilder reviews(List<ProductReview> reviews);
}
