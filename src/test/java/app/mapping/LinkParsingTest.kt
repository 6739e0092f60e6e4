/*
 * Checks the string and number lookups that turn server link data into LinkType and
 * ShippingLabelType values. The cases pin down which lookups ignore case or underscores, which
 * fall back to NONE or UNKNOWN, and which return null.
 */
package app.mapping

import app.sale.model.toLinkType
import app.sale.model.toShippingLabelType
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.ShippingLabelType
import com.zaldedex.module.network.features.common.model.NavLinkDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class LinkParsingTest {

    @Test
    fun linkTypeStringIgnoresCaseAndFallsBackToNone() {
        assertEquals(LinkType.CATEGORY_LISTING, "CategoryListing".toLinkType())
        // "soltavel" maps to SHOP_BY_ROOM, whose constant name is different, so this lookup does
        // not go by the constant name alone.
        assertEquals(LinkType.SHOP_BY_ROOM, "soltavel".toLinkType())
        assertEquals(LinkType.NONE, "promo".toLinkType())
        assertEquals(LinkType.NONE, null.toLinkType())
    }

    @Test
    fun navLinkKeepsIdUrlAndPayload() {
        // The type string "Deal" becomes LinkType.DEAL, while id, url and payload pass through
        // unchanged and filter stays null when not given.
        val link = NavLinkDTO("Deal", 42, url = "https://shop.test/deal/42", payload = "p").toNavLink()
        assertEquals(LinkType.DEAL, link.linkType)
        assertEquals(42, link.id)
        assertEquals("https://shop.test/deal/42", link.url)
        assertEquals("p", link.payload)
        assertNull(link.filter)
    }

    @Test
    fun linkTypeFoundByNameIgnoringUnderscoresOrByValue() {
        assertEquals(LinkType.SELLER_PROFILE, LinkType.findByName("sellerprofile"))
        assertEquals(LinkType.MY_PURCHASES, LinkType.findByName("MY_PURCHASES"))
        // A name that matches no constant gives null here, unlike toLinkType, which gives NONE.
        assertNull(LinkType.findByName("checkout"))
        assertEquals(LinkType.TRACK, LinkType.findByValue(11))
        // findByValue returns null for a number that no constant holds.
        assertNull(LinkType.findByValue(15))
    }

    @Test
    fun slugDropsUnderscoresAndLowercases() {
        assertEquals("brandlisting", LinkType.BRAND_LISTING.getSlug())
        assertEquals("appsalepage", LinkType.APP_SALE_PAGE.getSlug())
    }

    @Test
    fun shippingLabelNeedsAnExactMatch() {
        assertEquals(ShippingLabelType.FREE_SHIPPING, "FreeShipping".toShippingLabelType())
        // Only the exact spelling matches here, so the lowercase form falls to UNKNOWN, unlike the
        // link lookups above.
        assertEquals(ShippingLabelType.UNKNOWN, "freeshipping".toShippingLabelType())
    }
}
