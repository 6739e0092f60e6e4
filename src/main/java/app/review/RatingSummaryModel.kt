/*
 * An Epoxy model that shows a rating summary: the review count, the average stars, a progress bar
 * and count for each star level, and a row of tabs for 5, 4, 3, 2, 1 and All. bind copies the
 * attributes into the holder's views, rebuilds the tabs and selects the requested one. It then
 * swaps in a new tab listener kept on the holder. That listener restyles the tab text and passes
 * the tab's position and text to tabSelectedListener.
 */
package app.review

import android.content.Context
import android.view.LayoutInflater
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatRatingBar
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView

@EpoxyModelClass
abstract class RatingSummaryModel : EpoxyModelWithHolder<RatingSummaryModel.RatingSummaryHolder>() {

    @EpoxyAttribute
    var reviewCount: Int = 0
    @EpoxyAttribute
    var rating: Float = 0f
    @EpoxyAttribute
    var fiveStarProgress: Int = 0
    @EpoxyAttribute
    var fourStarProgress: Int = 0
    @EpoxyAttribute
    var threeStarProgress: Int = 0
    @EpoxyAttribute
    var twoStarProgress: Int = 0
    @EpoxyAttribute
    var oneStarProgress: Int = 0
    @EpoxyAttribute
    var fiveStarCount: Int = 0
    @EpoxyAttribute
    var fourStarCount: Int = 0
    @EpoxyAttribute
    var threeStarCount: Int = 0
    @EpoxyAttribute
    var twoStarCount: Int = 0
    @EpoxyAttribute
    var oneStarCount: Int = 0
    @EpoxyAttribute
    var selectedTabPosition: Int = 0
    /**
     * The position follows tab order, so 0 is the five-star tab, 4 is the one-star tab and 5 is
     * All. The text is the digit, or the All label.
     */
    @EpoxyAttribute
    var tabSelectedListener: ((Int, String) -> Unit)? = null

    override fun bind(holder: RatingSummaryHolder) {
        super.bind(holder)

        with(holder) {
            textReviewCount.text = context.getString(R.string.text_rating_review_count, reviewCount)
            ratingBar.rating = rating

            progressFiveStar.progress = fiveStarProgress
            progressFourStar.progress = fourStarProgress
            progressThreeStar.progress = threeStarProgress
            progressTwoStar.progress = twoStarProgress
            progressOneStar.progress = oneStarProgress

            textFiveStarCount.text = fiveStarCount.toString()
            textFourStarCount.text = fourStarCount.toString()
            textThreeStarCount.text = threeStarCount.toString()
            textTwoStarCount.text = twoStarCount.toString()
            textOneStarCount.text = oneStarCount.toString()

            val tabLayout = this.tabLayout
            // Once every tab is removed, populateTabs sees zero tabs, so its guard lets it add all
            // six again on every bind.
            tabLayout.removeAllTabs()

            // Populate tabs: 5,4,3,2,1, All
            populateTabs()

            // TabLayout selects the first tab it adds, which is position 0, so only another
            // position needs an explicit select. getTabAt returns null past the last tab, and then
            // nothing changes.
            if (selectedTabPosition != tabLayout.selectedTabPosition) {
                tabLayout.getTabAt(selectedTabPosition)?.select()
            }

            // The listener is stored on the holder, so removing the old one here stops repeated
            // binds of a recycled holder from stacking listeners.
            tabListener?.let { tabLayout.removeOnTabSelectedListener(it) }
            tabListener = object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Only the star tabs have a TextView custom view, so restyling leaves the All
                    // tab untouched.
                    updateTabTextStyle(tabLayout.context, tab, tab.isSelected)

                    tabSelectedListener?.invoke(tab.position, tab.text.toString())
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    updateTabTextStyle(tabLayout.context, tab, tab?.isSelected)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                    updateTabTextStyle(tabLayout.context, tab, tab?.isSelected)
                }
            }.also { tabLayout.addOnTabSelectedListener(it) }
        }
    }

    class RatingSummaryHolder : KotlinEpoxyHolder() {
        val textReviewCount by bind<MaterialTextView>(R.id.text_review_count)
        val ratingBar by bind<AppCompatRatingBar>(R.id.rating_product)

        val progressFiveStar by bind<ProgressBar>(R.id.progress_five_star)
        val progressFourStar by bind<ProgressBar>(R.id.progress_four_star)
        val progressThreeStar by bind<ProgressBar>(R.id.progress_three_star)
        val progressTwoStar by bind<ProgressBar>(R.id.progress_two_star)
        val progressOneStar by bind<ProgressBar>(R.id.progress_one_star)

        val textFiveStarCount by bind<MaterialTextView>(R.id.text_five_star_count)
        val textFourStarCount by bind<MaterialTextView>(R.id.text_four_star_count)
        val textThreeStarCount by bind<MaterialTextView>(R.id.text_three_star_count)
        val textTwoStarCount by bind<MaterialTextView>(R.id.text_two_star_count)
        val textOneStarCount by bind<MaterialTextView>(R.id.text_one_star_count)

        val tabLayout by bind<TabLayout>(R.id.tab_layout_product_detail)
        /**
         * This holds the listener this holder currently has attached, so the next bind can detach
         * it before adding a new one.
         */
        var tabListener: TabLayout.OnTabSelectedListener? = null

        /**
         * Builds the tabs only when the layout has none: five star tabs in descending order, then
         * All.
         */
        fun populateTabs() {
            if (tabLayout.tabCount != 0) {
                return
            }

            // For y from 5 down to 1, a star tab with an icon and digit is built. y equal to 0
            // yields the All tab.
            for (y in 5 downTo 0) {
                val textView = LayoutInflater.from(context).inflate(R.layout.item_product_details_reviews_tab, null) as MaterialTextView
                val tab = tabLayout.newTab()
                tabLayout.addTab(
                    tab.apply {
                        if (y != 0) {
                            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, AppCompatResources.getDrawable(context, R.drawable.ic_quality_indicator), null)
                            textView.text = y.toString()

                            setCustomView(textView)
                            // The text is copied onto the tab as well as the custom view, so
                            // tab.text carries the digit that the listener forwards.
                            setText(textView.text)
                        } else {
                            setText(R.string.tab_reviews_all)
                        }
                    }
                )
            }
        }
    }

    /**
     * A null selected flag counts as unselected. A tab without a TextView custom view makes every
     * call a no-op, because of the safe calls on a null receiver.
     */
    private fun updateTabTextStyle(context: Context, tab: TabLayout.Tab?, selected: Boolean?) {
        with(tab?.customView as? TextView) {
            if (selected == true) {
                (this)?.setTextAppearance(R.style.TextAppearance_App_ButtonMedium)
                (this)?.setTextColor(context.getColor(R.color.primaryTextColor))
            } else {
                (this)?.setTextAppearance(R.style.TextAppearance_App_ButtonSmall)
                (this)?.setTextColor(context.getColor(R.color.secondaryTextColor))
            }
        }
    }
}
