/*
 * Shows a review summary: the average rating, the total review count, a progress bar and a count
 * for each star level, and a row of filter tabs. bind writes the attribute values onto the holder,
 * then rebuilds the tabs through populateTabs and restores the selected position. The listener is
 * attached only after that, so rebuilding and restoring do not report a selection. The listener
 * restyles the tab text through applyTabTextStyle and passes the chosen tab's position and text to
 * onTabSelected.
 */
package app.productdetails.epoxy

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
    /**
     * Receives the tab position and the tab text. For a star tab the text is the star number, and
     * for the last tab it is the all-tab string.
     */
    @EpoxyAttribute
    var onTabSelected: ((position: Int, text: String) -> Unit)? = null

    /**
     * A position in the tab row: 0 to 4 are the five-star to one-star tabs, and 5 is the all tab.
     * getTabAt returns null for a position outside that range, so nothing is selected.
     */
    @EpoxyAttribute
    var selectedTabPosition: Int = 0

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
    var reviewCount: Int = 0

    @EpoxyAttribute
    var rating: Float = 0.0f

    /**
     * These values go to the progress bars unchanged, with no scaling here, so each is measured
     * against its bar's own max.
     */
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

    override fun bind(holder: RatingSummaryHolder) {
        super.bind(holder)

        // The count is formatted into a string resource rather than shown as a bare number.
        holder.textReviewCount.text = holder.context.getString(
            R.string.product_details_total_reviews,
            reviewCount
        )
        holder.ratingBar.rating = rating

        holder.progressFiveStar.progress = fiveStarProgress
        holder.progressFourStar.progress = fourStarProgress
        holder.progressThreeStar.progress = threeStarProgress
        holder.progressTwoStar.progress = twoStarProgress
        holder.progressOneStar.progress = oneStarProgress

        holder.textFiveStarCount.text = fiveStarCount.toString()
        holder.textFourStarCount.text = fourStarCount.toString()
        holder.textThreeStarCount.text = threeStarCount.toString()
        holder.textTwoStarCount.text = twoStarCount.toString()
        holder.textOneStarCount.text = oneStarCount.toString()

        holder.tabLayout.let { tabLayout ->
            tabLayout.clearOnTabSelectedListeners()
            tabLayout.removeAllTabs()
            // After removeAllTabs the tab count is zero, so populateTabs rebuilds all six tabs
            // here.
            holder.populateTabs()

            // TabLayout selects the first tab it adds, so the selection changes only when another
            // position is wanted. For example, selectedTabPosition 5 selects the all tab, while 0
            // needs no call.
            if (selectedTabPosition != tabLayout.selectedTabPosition) {
                tabLayout.getTabAt(selectedTabPosition)?.select()
            }

            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                    val context = tabLayout.context
                    // A reselected tab is still selected, so this reapplies the selected style
                    // without calling onTabSelected.
                    applyTabTextStyle(context, tab, tab?.isSelected)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    val context = tabLayout.context
                    applyTabTextStyle(context, tab, tab?.isSelected)
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    val context = tabLayout.context
                    applyTabTextStyle(context, tab, tab.isSelected)
                    // For a star tab, tab.text was copied from the custom view, so the callback
                    // gets the digit as a string, for example "4".
                    onTabSelected?.invoke(tab.position, tab.text.toString())
                }

            })
        }
    }

    /**
     * Only tabs whose custom view is a TextView are restyled. The all tab has no custom view, so
     * the cast gives null and both branches do nothing for it. A null selection flag counts as
     * unselected.
     */
    private fun applyTabTextStyle(context: Context, tab: TabLayout.Tab?, isSelected: Boolean?) {
        val tabText = tab?.customView as? TextView
        if (isSelected == true) {
            tabText?.setTextAppearance(R.style.TextAppearance_Product_Tab_Text_On)
            tabText?.setTextColor(context.getColor(R.color.allBlack))
        } else {
            tabText?.setTextAppearance(R.style.TextAppearance_Product_Tab_Text_Off)
            tabText?.setTextColor(context.getColor(R.color.allGrey))
        }
    }

    class RatingSummaryHolder : KotlinEpoxyHolder() {
        val tabLayout by bind<TabLayout>(R.id.tab_layout)
        val ratingBar by bind<AppCompatRatingBar>(R.id.rating_bar)
        val textReviewCount by bind<MaterialTextView>(R.id.text_review_count)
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

        fun populateTabs() {
            if (tabLayout.tabCount == 0) {
                // Builds the tabs in the order 5, 4, 3, 2, 1, 0, so position 0 is five stars and
                // position 5 is the all tab.
                for (i in 5 downTo 0) {
                    // A text view is inflated without a parent on every pass, but only the star
                    // tabs use it.
                    val textTab = LayoutInflater.from(context).inflate(
                        R.layout.item_product_details_reviews_tab, null
                    ) as MaterialTextView

                    tabLayout.apply {
                        val tab = newTab()

                        when (i) {
                            0 -> {
                                tab.setText(R.string.product_details_tab_all)
                            }
                            else -> {
                                // The star icon goes in the right-hand slot, after the number.
                                textTab.setCompoundDrawablesWithIntrinsicBounds(
                                    null, null, AppCompatResources.getDrawable(
                                        this@RatingSummaryHolder.context,
                                        R.drawable.ic_star
                                    ), null
                                )
                                textTab.text = i.toString()
                                tab.customView = textTab
                                // The custom view holds what is shown, so the text is copied onto
                                // the tab as well to keep tab.text readable for the selection
                                // callback.
                                tab.text = textTab.text
                            }
                        }

                        addTab(tab)
                    }
                }
            }
        }
    }
}
