/*
 * Epoxy model for the review section of the product page, drawn with Compose inside the holder's
 * item view. On each bind the attributes pick what appears. An optional image strip comes first.
 * Then, if reviews exist, the review list, a divider and a view-all button follow. If there are no
 * reviews but reviewCount is positive, a single line with the count is shown instead. If there are
 * no reviews and the count is 0, nothing follows the image strip. The click callbacks are passed
 * straight to the child components, so a null callback leaves that action unhandled.
 */
package com.zaldedex.mydeal.features.productdetails.item

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.module.domain.features.common.Image
import com.zaldedex.module.domain.features.reviews.model.ProductReview
import com.zaldedex.module.domain.features.reviews.model.ReviewSyndicatedSource
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.ui.components.AutoResizeText
import com.zaldedex.mydeal.ui.components.ProductReviews
import com.zaldedex.mydeal.ui.components.ProductReviewImages
import com.zaldedex.mydeal.ui.components.button.MyDealButtonOutlined
import app.ui.models.FontSizeRange
import app.theme.TypographyProvider

@EpoxyModelClass
abstract class ProductReviewsItem(
) : EpoxyModelWithHolder<ProductReviewsItem.ReviewsHolder>() {

    class ReviewsHolder : KotlinEpoxyHolder()

    @EpoxyAttribute
    var reviews: List<ProductReview>? = null

    @EpoxyAttribute
    var showCardDetails: Boolean = false

    @EpoxyAttribute
    var images: List<Image>? = null

    @EpoxyAttribute
    var imagesExpanded = false

    @EpoxyAttribute
    var showImages = false

    @EpoxyAttribute
    var reviewCount: Int = 0

    @EpoxyAttribute
    var onReviewClick: ((ProductReview) -> Unit)? = null

    @EpoxyAttribute
    var onSourceClick: ((ReviewSyndicatedSource) -> Unit)? = null

    @EpoxyAttribute
    var onImageClick: ((Image, ProductReview) -> Unit)? = null

    @EpoxyAttribute
    var onImageClickSingle: ((Image) -> Unit)? = null

    /**
     * lateinit, but it is only read in the branch with a non-empty review list. An empty list
     * never touches it, so it may stay unassigned there.
     */
    @EpoxyAttribute
    lateinit var onViewAllClick: () -> Unit

    @OptIn(ExperimentalComposeUiApi::class)
    override fun bind(holder: ReviewsHolder) {
        super.bind(holder)

        // Kept in a local so its context can resolve the button label further down.
        val composeContainer = holder.itemView.findViewById<ComposeView>(R.id.composeView)
        composeContainer.setContent {
            AppTheme(darkTheme = false) {
                // Expose the test tags below as resource ids for UI tests
                Column(modifier = Modifier.semantics { testTagsAsResourceId = true }) {
                    // Both conditions must hold: showImages true with null or empty images draws
                    // nothing, not even the divider or spacers.
                    if (showImages && !images.isNullOrEmpty()) {
                        Divider()

                        Spacer(modifier = Modifier.size(16.dp))
                        ProductReviewImages(
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 0.dp),
                            images = images ?: emptyList(),
                            onImageClick = { _, image ->
                                onImageClickSingle?.invoke(image)
                            },
                        )
                        Spacer(modifier = Modifier.size(16.dp))
                    }

                    // A non-null but empty list counts as no reviews and goes to the else branch.
                    if(!reviews.isNullOrEmpty()) {
                        ProductReviews(
                            reviews = reviews ?: emptyList(),
                            showPhotos = showCardDetails,
                            onClick = onReviewClick,
                            onSyndicatedSourceClick = onSourceClick,
                            onPhotoClick = onImageClick
                        )

                        Divider()

                        MyDealButtonOutlined(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .testTag("id_pdp_review_button_view_all"),
                            text = composeContainer.context.getString(R.string.screen_product_details_reviews_view_all_button_label),
                            onClick = onViewAllClick,
                        )
                    } else {
                        // Example: reviews empty and reviewCount 3 gives a divider and the count
                        // line. reviewCount 0 gives neither.
                        if (reviewCount > 0) {
                            Divider()

                            // reviewCount is the format argument, so 3 is inserted into the
                            // resource's placeholder.
                            val reviewCountFormatted = stringResource(R.string.screen_product_details_no_rating, reviewCount)
                            // Font size is kept between 12 and 14 sp, with the text held to a
                            // single line.
                            AutoResizeText(
                                modifier = Modifier.padding(
                                    horizontal = 16.dp,
                                    vertical = 24.dp
                                ),
                                fontSizeRange = FontSizeRange(
                                    min = 12.sp,
                                    max = 14.sp
                                ),
                                text = reviewCountFormatted,
                                maxLines = 1,
                                style = TypographyProvider.getTypography().footNote
                            )
                        }
                    }
                }
            }
        }
    }

}
