/*
 * Binds seller Epoxy models to holders built from real inflated layouts and checks the views they
 * produce. Each test inflates the layout with the app theme, then makes a holder by calling
 * EpoxyHolder's protected bindView through reflection so that the holder's view fields get set.
 * Only then does it call the model's bind. The tests cover the seller header's rating, tabs,
 * badge, HTML description and click listeners; keeping a second-row tab selected when the header
 * is bound again; and the product page's seller row when the seller has no name.
 */
package com.zaldedex.mydeal.features.seller

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.productdetails.epoxy.SellerInfoEpoxyModel
import app.productdetails.epoxy.SellerItemModel
import com.airbnb.epoxy.EpoxyHolder
import com.zaldedex.module.domain.features.productdetails.model.SellerRating
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.seller.item.SellerProfileItem
import com.zaldedex.mydeal.features.seller.item.SellerProfileItemModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The seller header shows the rating, the review count, the badge and the info tabs. */
@RunWith(RobolectricTestRunner::class)
class SellerProfileItemTest {

    @Test
    fun headerShowsRatingBadgeAndTabs() {
        // Themed with AppTheme so the layout's theme attributes resolve when it is inflated.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // Inflated against a FrameLayout parent without attaching, so its root layout params are
        // resolved.
        val view = LayoutInflater.from(context).inflate(R.layout.item_seller_profile, FrameLayout(context), false)
        var reviewsOpened = false
        var storeOpened = false
        // Three first-row tabs, no second row, and a seller rating with a badge; the assertions
        // below check each of these in the bound views.
        val model = SellerProfileItemModel()
            .starRating(4.5f)
            .reviewCount(2)
            .description("<p>Home Goods Co sells 3 deals.</p>")
            .tabs(listOf("Reviews", "Products", "Returns"))
            .secondRowTabs(emptyList())
            .sellerRating(SellerRating("Gold", "100"))
            .onOpenSellerStoreClickListener { storeOpened = true }
            .onClickSellerRatingInfoListener { _, _, _, _ -> }
            .onSellerStoreClickListener { reviewsOpened = true } as SellerProfileItemModel
        // bindView is protected: Epoxy calls it when it makes the holder.
        val holder = SellerProfileItem.SellerProfileHolder().also {
            EpoxyHolder::class.java.getDeclaredMethod("bindView", View::class.java)
                .apply { isAccessible = true }
                .invoke(it, view)
        }

        // bind needs the holder's views, which is why the holder is created through bindView
        // first.
        model.bind(holder)

        assertEquals(4.5f, holder.ratingBar.rating, 0f)
        assertEquals(3, holder.tabLayout.tabCount)
        // An empty second-row tab list hides the second tab row.
        assertEquals(View.GONE, holder.tabLayout2.visibility)
        assertEquals(View.VISIBLE, holder.badgeViewSeller.visibility)
        // The description's HTML tags are dropped from the shown text; trim removes the whitespace
        // around it.
        assertEquals("Home Goods Co sells 3 deals.", holder.textDescription.text.toString().trim())
        // Clicking the review count fires the listener set with onSellerStoreClickListener.
        holder.textReviewCount.performClick()
        assertEquals(true, reviewsOpened)
        // The store text fires the listener set with onOpenSellerStoreClickListener.
        holder.textViewStore.performClick()
        assertEquals(true, storeOpened)
    }

    /** A tab of the second row stays chosen when Epoxy binds the changed model to the same holder. */
    @Test
    fun secondRowTabStaysChosenAfterRebind() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val view = LayoutInflater.from(context).inflate(R.layout.item_seller_profile, FrameLayout(context), false)
        val holder = SellerProfileItem.SellerProfileHolder().also {
            EpoxyHolder::class.java.getDeclaredMethod("bindView", View::class.java)
                .apply { isAccessible = true }
                .invoke(it, view)
        }
        // Records every index the tab listener reports, in order.
        val chosen = mutableListOf<Int>()
        // Builds a model with three first-row tabs, two second-row tabs and the given selection,
        // so the test can bind a changed model to the same holder.
        fun model(selected: Int) = SellerProfileItemModel()
            .tabs(listOf("Reviews", "Products", "Returns"))
            .secondRowTabs(listOf("Shipping", "Warranty"))
            .selectedTab(selected)
            .onTabSelectedListener { index, _ -> chosen += index }
            .onSellerStoreClickListener { } as SellerProfileItemModel

        model(0).bind(holder)
        // Selects "Warranty", position 1 in the second row. The listener reports it after the
        // three first-row tabs: 3 + 1 = 4.
        holder.tabLayout2.getTabAt(1)!!.select()
        // Binding again with the reported index as the selection must not report any other tab, so
        // the last index reported is still 4.
        model(chosen.last()).bind(holder)

        assertEquals(4, chosen.last())
    }

    /** The product page's row that links to the seller: a deal whose seller has no name still gets the row, unnamed. */
    @Test
    fun productPageSellerRowWithoutAName() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // A null brand link gives the seller row no name to show.
        val model = SellerItemModel()
            .setBrandLink(null)
            .onClickSellerListener { _, _, _, _ -> }
            .onClickSellerRatingInfoListener { _, _, _, _ -> } as SellerItemModel
        // Inflates the model's own layout, the one Epoxy would use for it.
        val view = LayoutInflater.from(context).inflate(model.layout, FrameLayout(context), false)
        val holder = SellerInfoEpoxyModel.SellerInfoHolder().also {
            EpoxyHolder::class.java.getDeclaredMethod("bindView", View::class.java)
                .apply { isAccessible = true }
                .invoke(it, view)
        }

        model.bind(holder)

        // The label keeps its trailing space and has no name after it.
        assertEquals("Sold & shipped by ", holder.textSellerLabel.text.toString())
    }
}
