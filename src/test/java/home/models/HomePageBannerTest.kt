/*
 * Checks that markWishlistedDeals sets each product's wishlist flag from the given deal ids alone.
 */
package home.models

import app.wishlist.domain.DealIdWishlist
import com.zaldedex.module.domain.features.category.models.Deal
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.domain.features.productdetails.model.Pricing
import org.junit.Assert.assertEquals
import org.junit.Test

class HomePageBannerTest {

    /**
     * The id also serves as the deal link's target; the other fields are empty or zero.
     */
    private fun deal(id: Int) = Deal(
        id, "deal $id", "", NavLink(LinkType.DEAL, id), Pricing(), null, null, false, 0.0, null, 0, null, false
    )

    @Test
    fun wishlistHeartsFollowTheIdsAndClearEarlierMarks() {
        val deals = listOf(deal(1), deal(2), deal(3))
        // Deal 3 starts marked but is absent from the ids, so its expected false shows that
        // earlier marks are cleared.
        deals[2].inWishlist = true
        val banner = HomePageBanner(
            7, "App_Home_SF_ProductSlider", "app", "Top deals", null, 1, "", null, "", "",
            false, false, false, null, emptyList(), deals
        )

        banner.markWishlistedDeals(DealIdWishlist(total = 1, dealIds = listOf(2)))

        assertEquals(listOf(false, true, false), banner.products.map { it.inWishlist })
    }
}
