/*
 * Shows either a loading spinner or a reviews error message with a retry button, drawn with
 * Compose inside a ComposeView from the item layout. isLoading picks which one. The error branch
 * hands onRetryClick to ErrorRetryComponent as its primary button action.
 */
package com.zaldedex.mydeal.features.productdetails.item

import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.ui.components.ErrorRetryComponent
import app.result.Failure

@EpoxyModelClass
abstract class ProductReviewLoadingErrorItem : EpoxyModelWithHolder<ProductReviewLoadingErrorItem.ReviewLoadingErrorHolder>() {

    @EpoxyAttribute
    lateinit var onRetryClick: () -> Unit

    @EpoxyAttribute
    var reviewState: Failure? = null

    @EpoxyAttribute
    var isLoading: Boolean = false

    override fun bind(holder: ReviewLoadingErrorHolder) {
        super.bind(holder)

        // The holder binds no views, so the ComposeView is looked up by id from the root view on
        // every bind.
        val composeContainer = holder.itemView.findViewById<ComposeView>(R.id.composeView)

        // Calling setContent on each bind replaces the previous composition, so a reused view
        // shows the current isLoading and onRetryClick.
        composeContainer.setContent {
            AppTheme {
                // Both branches use the same wrap-content size and 16 by 20 dp padding, so
                // switching between them keeps the item's spacing.
                if (isLoading) {
                    Column(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(horizontal = 16.dp, vertical = 20.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // Set to 40 dp with an aspect ratio of 1, so the spinner stays square.
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(40.dp)
                                .aspectRatio(1f),
                            trackColor = Color.White,
                        )
                    }
                } else {
                    // The message text is read through the ComposeView's own context, since the
                    // holder exposes no context here.
                    ErrorRetryComponent(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(horizontal = 16.dp, vertical = 20.dp),
                        message = composeContainer.context.getString(R.string.product_reviews_error_message),
                        onPrimaryButtonClick = onRetryClick,
                    )
                }
            }
        }
    }

    /**
     * Keeps only the root view (the base holder's itemView); no delegated view bindings.
     */
    class ReviewLoadingErrorHolder : KotlinEpoxyHolder()
}
