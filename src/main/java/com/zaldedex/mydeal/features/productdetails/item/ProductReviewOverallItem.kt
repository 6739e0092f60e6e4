/*
 * Epoxy model that draws a product's review header inside a Compose view held by the recycled item
 * view. Epoxy assigns the annotated attributes, and bind then reads them. bind sets the Compose
 * content again each time, so a reused view shows the current title, rating, count and summary.
 * The content is a light-themed column holding a header text and a ProductReviewOverall block. The
 * Column turns its test tags into resource ids.
 */
package com.zaldedex.mydeal.features.productdetails.item

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.ui.components.ProductReviewOverall
import app.theme.TypographyProvider

@EpoxyModelClass
abstract class ProductReviewOverallItem(
) : EpoxyModelWithHolder<ProductReviewOverallItem.OverallHolder>() {

    class OverallHolder : KotlinEpoxyHolder()

    @EpoxyAttribute
    var title: String = ""

    @EpoxyAttribute
    lateinit var onClick: () -> Unit

    @EpoxyAttribute
    var reviewCount: Int = 0

    @EpoxyAttribute
    var summary: String? = null

    @EpoxyAttribute
    var rating: Float = 0f

    @OptIn(ExperimentalComposeUiApi::class)
    override fun bind(holder: OverallHolder) {
        super.bind(holder)

        // The item layout must contain R.id.composeView, or this call fails on a null view.
        // setContent replaces whatever composition an earlier bind left on a recycled view.
        holder.itemView.findViewById<ComposeView>(R.id.composeView).setContent {
            // darkTheme is fixed to false, so this block ignores the system dark mode.
            AppTheme(darkTheme = false) {
                // Expose the test tags below as resource ids for UI tests
                Column(modifier = Modifier.semantics { testTagsAsResourceId = true }) {
                    Text(
                        modifier = Modifier
                            .padding(
                                horizontal = 16.dp,
                                vertical = 0.dp
                            )
                            .testTag("id_pdp_review_label_header"),
                        text = title,
                        style = TypographyProvider.getTypography().titleSemiBold,
                    )

                    // With testTagPrefix "id_pdp_", the tags inside the component share the same
                    // prefix as the header tag above.
                    ProductReviewOverall(
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 16.dp),
                        onClick = onClick,
                        rating = rating,
                        reviewCount = reviewCount,
                        recommendedPercentage = summary,
                        testTagPrefix = "id_pdp_",
                    )
                }
            }
        }
    }

}
