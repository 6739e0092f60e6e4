package com.zaldedex.mydeal.features.productdetails.item;

import androidx.annotation.NonNull;

import app.result.Failure;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface ProductReviewLoadingErrorItemBuilder {

    ProductReviewLoadingErrorItemBuilder setOnRetryClick(@NonNull Function0<Unit> onRetryClick);
    ProductReviewLoadingErrorItemBuilder setLoading(boolean loading);
    ProductReviewLoadingErrorItemBuilder setError(Failure error);

    ProductReviewLoadingErrorItemBuilder id(CharSequence key);
}
