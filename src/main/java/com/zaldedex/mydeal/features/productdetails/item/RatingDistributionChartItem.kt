/*
 * Hosts a Compose rating distribution chart inside an Epoxy list row. bind finds the ComposeView
 * in the row and sets its content to the themed chart. It passes the review summary, one callback
 * for each star level and one percentage for each star level. productReview and the five callbacks
 * are lateinit and must all be set before bind, or reading them throws. The percentages default to
 * 0f, so any level left unset is passed to the chart as zero.
 */
package com.zaldedex.mydeal.features.productdetails.item

import android.view.View
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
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
import com.zaldedex.module.domain.features.reviews.model.ProductReviewSummary
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.ui.components.RatingDistributionChart

@EpoxyModelClass
abstract class RatingDistributionChartItem :
  EpoxyModelWithHolder<RatingDistributionChartItem.RatingDistributionChartHolder>() {

  @EpoxyAttribute
  lateinit var productReview: ProductReviewSummary

  @EpoxyAttribute
  lateinit var onFiveStarsClick: () -> Unit

  @EpoxyAttribute
  lateinit var onFourStarsClick: () -> Unit

  @EpoxyAttribute
  lateinit var onThreeStarsClick: () -> Unit

  @EpoxyAttribute
  lateinit var onTwoStarsClick: () -> Unit

  @EpoxyAttribute
  lateinit var onOneStarClick: () -> Unit

  @EpoxyAttribute
  var fiveStarsPercent: Float = 0f

  @EpoxyAttribute
  var fourStarsPercent: Float = 0f

  @EpoxyAttribute
  var threeStarsPercent: Float = 0f

  @EpoxyAttribute
  var twoStarsPercent: Float = 0f

  @EpoxyAttribute
  var oneStarPercent: Float = 0f

  /**
   * The opt-in is required because testTagsAsResourceId is an experimental Compose UI API.
   */
  @OptIn(ExperimentalComposeUiApi::class)
  override fun bind(holder: RatingDistributionChartHolder) {
    super.bind(holder)

    // The view is looked up on every bind rather than cached, because the holder declares no bound
    // views.
    val composeView = holder.itemView.findViewById<ComposeView>(R.id.composeView)
    // setContent replaces the earlier composition, so a recycled row that is bound again shows
    // only the current model's values and callbacks.
    composeView.setContent {
      AppTheme {
        // The end padding is twice that of the other sides (32dp against 16dp).
        // testTagsAsResourceId exposes the test tag as a view resource id, so UI automation
        // working on views can find the chart.
        RatingDistributionChart(
          modifier = Modifier
            .wrapContentHeight()
            .padding(top = 16.dp, bottom = 16.dp, start = 16.dp, end = 32.dp)
            .semantics { testTagsAsResourceId = true }
            .testTag("id_pdp_review_rating_chart"),
          productReviewSummary = productReview,
          onFiveStarClick = onFiveStarsClick,
          onFourStarClick = onFourStarsClick,
          onThreeStarClick = onThreeStarsClick,
          onTwoStarClick = onTwoStarsClick,
          onOneStarClick = onOneStarClick,
          fivePercent = fiveStarsPercent,
          fourPercent = fourStarsPercent,
          threePercent = threeStarsPercent,
          twoPercent = twoStarsPercent,
          onePercent = oneStarPercent
        )
      }
    }
  }

  class RatingDistributionChartHolder : KotlinEpoxyHolder()
}
