/*
 * Fills the inherited rating summary fields through chainable setters. Each setter stores one
 * value and returns this model, so a whole summary can be set in one chain. The model binds to the
 * product rating layout through a RatingSummaryHolder.
 */
package app.review

import android.view.ViewParent
import app.productdetails.epoxy.RatingSummaryModel
import com.zaldedex.mydeal.R

/**
 * The seller profile's rating summary with its star tabs: total, average, count and percentage
 * per star, and the selected tab.
 */
class ReviewTabsModel : RatingSummaryModel() {
    override fun getDefaultLayout(): Int = R.layout.item_epoxy_product_rating

    override fun createNewHolder(parent: ViewParent): RatingSummaryHolder = RatingSummaryHolder()

    /**
     * Overridden so that id() returns this type instead of the parent type, which keeps the chain
     * going into the setters below.
     */
    override fun id(id: CharSequence?): ReviewTabsModel = apply { super.id(id) }

    fun setOnTabSelectedListener(listener: (Int, String) -> Unit) = apply { onTabSelected = listener }
    fun setTotalCount(count: Int) = apply { reviewCount = count }
    fun setAverageRating(average: Float) = apply { rating = average }
    fun setSelectedTab(position: Int) = apply { selectedTabPosition = position }
    fun setFiveStarCount(count: Int) = apply { fiveStarCount = count }
    fun setFourStarCount(count: Int) = apply { fourStarCount = count }
    fun setThreeStarCount(count: Int) = apply { threeStarCount = count }
    fun setTwoStarCount(count: Int) = apply { twoStarCount = count }
    fun setOneStarCount(count: Int) = apply { oneStarCount = count }
    /**
     * The percent setters fill the progress fields on their own. Nothing here derives a percent
     * from the star counts, so callers set both for each star.
     */
    fun setFiveStarPercent(percent: Int) = apply { fiveStarProgress = percent }
    fun setFourStarPercent(percent: Int) = apply { fourStarProgress = percent }
    fun setThreeStarPercent(percent: Int) = apply { threeStarProgress = percent }
    fun setTwoStarPercent(percent: Int) = apply { twoStarProgress = percent }
    fun setOneStarPercent(percent: Int) = apply { oneStarProgress = percent }
}
