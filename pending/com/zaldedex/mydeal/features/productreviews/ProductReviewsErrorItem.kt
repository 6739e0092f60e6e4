package com.zaldedex.mydeal.features.productreviews

import resources.StringResources
import X0.h_2
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.DividerKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import functions.ComposableFunction3
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.ui.components.ErrorRetryComponent
import productreviews.ProductReviewsError
import z.b_2

/**
 * Composable item taking a scope, a composer and change flags; it keeps the model, error and
 * productId only so each render can build a fresh retry action from them.
 */
internal class ProductReviewsErrorItem(
    private val model: ProductReviewsViewModel,
    private val error: ProductReviewsError,
    private val productId: String
) : ComposableFunction3<b_2, Composer, Int, Unit> {
    override fun invoke(
        p1: b_2,
        p2: Composer,
        p3: Int
    ) {
        this.renderItem(p1, p2, p3)
    }

    private fun renderItem(item: b_2, composer: Composer, changed: Int) {
        // Render unless the inputs are unchanged and the composer may skip this group.
        if ((changed and 81) != 16 || !composer.skipping) {
            // This start must stay paired with the traceEventEnd below; both sit inside the render
            // branch, so a skipped render traces nothing.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    177489876,
                    changed,
                    -1,
                    "com.zaldedex.mydeal.features.productreviews.ProductReviewsScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ProductReviewsScreen.kt:395)"
                )
            }

            DividerKt.b(
                null,
                0.0f,
                0L,
                composer,
                0,
                7
            )
            // The retry action captures the current error and productId, so a retry always refers
            // to the values held when this item was built.
            ErrorRetryComponent(
                PaddingKt.j(
                    SizeKt.A(
                        Modifier,
                        null,
                        false,
                        3,
                        null
                    ),
                    h_2.u(16f),
                    h_2.u(50f)
                ),
                StringResources.stringResource(
                    R.string.reviews_error_message,
                    composer,
                    0
                ),
                null,
                "id_reviews_",
                ProductReviewsRetryAction(model, error, productId),
                composer,
                3078,
                4
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // A skipped group must still be closed this way, or the composer's group structure
            // goes out of step.
            composer.skipToGroupEnd()
        }
    }
}
