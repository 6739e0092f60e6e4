/*
 * Shows a seller's rating, review count, optional badge, HTML description and two rows of tabs in
 * an Epoxy list row, and reports taps through callback fields set before binding. bind rebuilds
 * both tab rows from tabs and secondRowTabs, attaches selection listeners, recolours the rows so
 * only the active row looks highlighted, then selects the tab named by selectedTab. The two rows
 * share one position space: the first row covers 0 to 2 and the second row starts at 3. A
 * CompositeDisposable made in each bind holds the debounced store-click subscription and is
 * disposed on rebind and in unbind.
 */
package com.zaldedex.mydeal.features.seller.item

import android.graphics.Color
import android.view.View
import androidx.appcompat.widget.AppCompatRatingBar
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.zaldedex.module.common.KotlinEpoxyHolder
import com.zaldedex.module.common.onDebouncedClick
import com.zaldedex.module.domain.features.productdetails.model.SellerRating
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.utils.BadgeView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textview.MaterialTextView
import app.ui.extensions.fromHtml
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

/**
 * tabs, secondRowTabs and reviewClickListener must be set before bind, and
 * onClickSellerRatingInfoListener must be set whenever sellerRating has a badge type or score;
 * reading an unset lateinit throws.
 */
abstract class SellerProfileItem : EpoxyModelWithHolder<SellerProfileItem.SellerProfileHolder>() {
    var rating: Float = 0f
    var reviewCount: Int = 0
    lateinit var tabs: List<String>
    lateinit var secondRowTabs: List<String>
    /**
     * Values 0 to 2 pick a first-row tab and values of 3 or more pick position selectedTab minus 3
     * in the second row; for example, 4 picks the second tab of the second row.
     */
    var selectedTab: Int = 0
    var onViewClick: ((View) -> Unit)? = null
    var onTabSelected: ((Int, String) -> Unit)? = null
    lateinit var reviewClickListener: () -> Unit
    /**
     * unbind disposes this without checking it, so it relies on bind having run first.
     */
    private lateinit var disposable: CompositeDisposable

    var sellerRating: SellerRating? = null
    lateinit var onClickSellerRatingInfoListener: View.OnClickListener

    var descriptionText: String = ""

    override fun bind(holder: SellerProfileHolder) {
        super.bind(holder)

        // Disposing the previous set first stops a store-click subscription from an earlier bind
        // from firing alongside the new one.
        if (::disposable.isInitialized) disposable.dispose()
        disposable = CompositeDisposable()

        with(holder) {
            ratingBar.rating = rating
            textReviewCount.setText(context.getString(R.string.ratings_count, reviewCount))
            textReviewCount.setOnClickListener { reviewClickListener() }

            // A null rating, or one whose badge type and score are both null, hides the badge.
            sellerRating?.let {
                if (it.badgeType != null || it.score != null) {
                    badgeViewSeller.setVisibility(View.VISIBLE)
                    badgeViewSeller.setDetails(it)
                    badgeViewSeller.setToolTipListener(onClickSellerRatingInfoListener)
                } else {
                    badgeViewSeller.setVisibility(View.GONE)
                }
            } ?: run {
                badgeViewSeller.setVisibility(View.GONE)
            }

            textDescription.setText(descriptionText.fromHtml())

            onViewClick?.let {
                // Adding the subscription to this bind's set lets unbind or the next bind cancel
                // it.
                textViewStore.onDebouncedClick(it).addTo(disposable)
            }
        }

        // Old listeners are removed and both rows emptied before refilling, because the populate
        // helpers add nothing to a row that still has tabs.
        holder.tabLayout.clearOnTabSelectedListeners()
        holder.tabLayout2.clearOnTabSelectedListeners()
        holder.tabLayout.removeAllTabs()
        holder.tabLayout2.removeAllTabs()
        holder.populateFirstTabs(tabs)
        holder.populateSecondTabs(secondRowTabs)

        if (secondRowTabs.isNotEmpty()) {
            holder.tabLayout2.setVisibility(View.VISIBLE)
        } else {
            holder.tabLayout2.setVisibility(View.GONE)
        }

        // Listeners are attached only after the rows are filled, so TabLayout's automatic
        // selection of the first tab added to an empty row is not reported. Reselect reports too,
        // so tapping the current tab still forwards it and restores this row's colours.
        holder.tabLayout.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    updateTabColors(holder, isSecondRowSelected = false)
                    onTabSelected?.invoke(tab.getPosition(), tab.getText().toString())
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {
                    updateTabColors(holder, isSecondRowSelected = false)
                    onTabSelected?.invoke(tab.getPosition(), tab.getText().toString())
                }
            }
        )

        // Second-row tabs are reported with their positions offset by 3.
        holder.tabLayout2.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    updateTabColors(holder, isSecondRowSelected = true)
                    onTabSelected?.invoke(tab.getPosition() + 3, tab.getText().toString())
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {
                    updateTabColors(holder, isSecondRowSelected = true)
                    onTabSelected?.invoke(tab.getPosition() + 3, tab.getText().toString())
                }
            }
        )

        // For example, selectedTab 1 highlights the first row and selectedTab 3 highlights the
        // second.
        updateTabColors(holder, isSecondRowSelected = selectedTab > 2)

        if (selectedTab > 2) {
            // Selecting only on a change avoids a reselect callback. A real change fires
            // onTabSelected through the listener above. getTabAt returns null past the row's end,
            // so an out-of-range index selects nothing.
            if (selectedTab - 3 != holder.tabLayout2.getSelectedTabPosition()) {
                val tab = holder.tabLayout2.getTabAt(selectedTab - 3)
                tab?.select()
            }
        } else {
            // With no tab selected, getSelectedTabPosition returns -1, so any valid index differs
            // from it and gets selected.
            if (selectedTab != holder.tabLayout.getSelectedTabPosition()) {
                val tab = holder.tabLayout.getTabAt(selectedTab)
                tab?.select()
            }
        }
    }

    /**
     * The active row gets the product-card-off indicator and white selected text. The other row
     * gets a white indicator and grey text in both states, so its remembered selection does not
     * look active.
     */
    private fun updateTabColors(holder: SellerProfileHolder, isSecondRowSelected: Boolean) {
        val unselectedColor = holder.context.getColor(R.color.mydeal_grey)

        if (isSecondRowSelected) {
            holder.tabLayout.setSelectedTabIndicatorColor(Color.WHITE)
            holder.tabLayout.setTabTextColors(unselectedColor, unselectedColor)
            holder.tabLayout2.setSelectedTabIndicatorColor(holder.context.getColor(R.color.mydeal_product_card_off))
            holder.tabLayout2.setTabTextColors(unselectedColor, Color.WHITE)
        } else {
            holder.tabLayout2.setSelectedTabIndicatorColor(Color.WHITE)
            holder.tabLayout2.setTabTextColors(unselectedColor, unselectedColor)
            holder.tabLayout.setSelectedTabIndicatorColor(holder.context.getColor(R.color.mydeal_product_card_off))
            holder.tabLayout.setTabTextColors(unselectedColor, Color.WHITE)
        }
    }

    /**
     * Emptying both rows and dropping their listeners means a recycled holder carries no tabs or
     * callbacks from this model.
     */
    override fun unbind(holder: SellerProfileHolder) {
        super.unbind(holder)
        disposable.dispose()
        holder.tabLayout.clearOnTabSelectedListeners()
        holder.tabLayout2.clearOnTabSelectedListeners()
        holder.tabLayout.removeAllTabs()
        holder.tabLayout2.removeAllTabs()
    }

    class SellerProfileHolder : KotlinEpoxyHolder() {
        val ratingBar by bind<AppCompatRatingBar>(R.id.ratingBar)
        val textReviewCount by bind<MaterialTextView>(R.id.textReviewCount)
        val badgeViewSeller by bind<BadgeView>(R.id.badgeViewSeller)
        val textDescription by bind<MaterialTextView>(R.id.textDescription)
        val textViewStore by bind<MaterialTextView>(R.id.textViewStore)
        val tabLayout by bind<TabLayout>(R.id.tabLayout)
        val tabLayout2 by bind<TabLayout>(R.id.tabLayout2)

        fun populateSecondTabs(tabNames: List<String>) {
            // Tabs are added only while the layout is empty; bind clears it first.
            if (tabLayout2.getTabCount() == 0) {
                tabNames.forEachIndexed { index, tabName ->
                    tabLayout2.addTab(
                        tabLayout2.newTab().setText(tabName),
                        index
                    )
                }
            }
        }

        /**
         * Names are added in list order, so list index n becomes tab position n, the position
         * onTabSelected reports for this row.
         */
        fun populateFirstTabs(tabNames: List<String>) {
            if (tabLayout.getTabCount() == 0) {
                tabNames.forEachIndexed { index, tabName ->
                    tabLayout.addTab(
                        tabLayout.newTab().setText(tabName),
                        index
                    )
                }
            }
        }
    }
}
