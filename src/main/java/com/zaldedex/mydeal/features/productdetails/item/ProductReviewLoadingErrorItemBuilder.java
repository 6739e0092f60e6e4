/*
 * Declares chained setters for the review loading or error row, each returning the builder so
 * retry, loading, failure and id can be set in one expression.
 */
package com.zaldedex.mydeal.features.productdetails.item;

import androidx.annotation.NonNull;

import app.result.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ProductReviewLoadingErrorItemBuilder {

    ProductReviewLoadingErrorItemBuilder onRetryClick(@NonNull Function0<Unit> onRetryClick);
    ProductReviewLoadingErrorItemBuilder loading(boolean loading);
    ProductReviewLoadingErrorItemBuilder error(Failure error);

    ProductReviewLoadingErrorItemBuilder id(CharSequence key);
}
