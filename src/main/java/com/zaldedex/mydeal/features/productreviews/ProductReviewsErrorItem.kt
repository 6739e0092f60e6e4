/*
 * Shows a divider above an error-retry component that displays the reviews error message, with 16
 * dp horizontal and 50 dp vertical padding. Its test tags use the "id_reviews_" prefix. The
 * primary button receives a ProductReviewsErrorRetry built from the stored model, error and
 * productId, and the content is written as an extension on LazyItemScope so it can be placed as a
 * lazy-list item.
 */
package com.zaldedex.mydeal.features.productreviews

import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.ui.components.ErrorRetryComponent
import productreviews.ProductReviewsError

/**
 * Composable list item; it keeps the model, error and
 * productId only so each render can build a fresh retry action from them.
 */
internal class ProductReviewsErrorItem(
    private val model: ProductReviewsViewModel,
    private val error: ProductReviewsError,
    private val productId: String
) {
    @Composable
    fun LazyItemScope.Content() {
            Divider()
            ErrorRetryComponent(
                Modifier
                    .wrapContentSize()
                    .padding(horizontal = 16.dp, vertical = 50.dp),
                stringResource(
                    R.string.reviews_error_message
                ),
                testTagPrefix = "id_reviews_",
                onPrimaryButtonClick = ProductReviewsErrorRetry(model, error, productId)
            )
    }
}
