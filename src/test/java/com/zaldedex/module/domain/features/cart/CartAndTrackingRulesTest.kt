/*
 * Plain unit tests of three mappings: a cart line turned into an analytics map, a tracking tag
 * string turned into TrackOrderTag, and a refinement name turned into RefinementType.
 */
package com.zaldedex.module.domain.features.cart

import app.cart.model.VariantOption
import app.mapper2.toRefinementType
import com.zaldedex.module.domain.features.category.models.RefinementType
import com.zaldedex.module.domain.features.trackorder.TrackOrderTag
import org.junit.Assert.assertEquals
import org.junit.Test
import trackorder.TrackOrderDetails

class CartAndTrackingRulesTest {

    /**
     * Builds a line with subtotal 59.9 and two breadcrumbs; flagIsVariant is true exactly when
     * options are given.
     */
    private fun line(options: List<VariantOption>?) = LineItemEntity(
        cartLineID = 11, itemLink = null, thumbnailImageUrl = null, productTitle = "Lamp",
        cartLineQuantity = 2, flagIsVariant = options != null, stockLevel = 5, flagIsHurry = false,
        flagIsLimitedStock = false, flagIsSellingFast = false, flagIsFreeShipping = true,
        flagHasPresale = false, presaleShippingDate = null, presaleShippingDateFormatted = null,
        productSubTotal = 59.9, shippingCost = null, flagIsFreightFailed = false,
        alertMessages = emptyList(), variantOptions = options, sellerName = "Seller",
        brandName = "Brand", sellerID = 7, breadcrumbs = listOf(Breadcrumb("Home", null), Breadcrumb("Lighting", "/l"))
    )

    @Test
    fun analyticsVariantJoinsOptionValuesAndCategoryJoinsBreadcrumbs() {
        val map = line(listOf(VariantOption("Colour", "Red", 1), VariantOption("Size", null, 2))).toMap()
        // Option values are joined with commas, and a null value adds nothing: Red and null give
        // "Red,".
        assertEquals("Red,", map["item_variant"])
        // Breadcrumb names are joined whether or not they have a link.
        assertEquals("Home,Lighting", map["item_category"])
        // item_id is the cartLineID written as a string.
        assertEquals("11", map["item_id"])
        // With no price argument, price is the line's productSubTotal.
        assertEquals(59.9, map["price"])
    }

    @Test
    fun analyticsVariantIsNaWithoutOptionsAndPriceCanBeGiven() {
        // A price passed to toMap replaces the subtotal, and a line without options reports "n/a".
        val map = line(null).toMap(10.0)
        assertEquals("n/a", map["item_variant"])
        assertEquals(10.0, map["price"])
    }

    @Test
    fun trackingTagMatchesExactlyElseUnknown() {
        assertEquals(TrackOrderTag.OUT_FOR_DELIVERY, TrackOrderDetails(tag = "OutForDelivery").trackOrderTag)
        // Matching is exact and case-sensitive, so a tag that differs only in case gives UNKNOWN;
        // a missing tag does too.
        assertEquals(TrackOrderTag.UNKNOWN, TrackOrderDetails(tag = "inTransit").trackOrderTag)
        assertEquals(TrackOrderTag.UNKNOWN, TrackOrderDetails().trackOrderTag)
    }

    @Test
    fun refinementTypeIgnoresCaseAndUnderscores() {
        // Case and underscores are ignored, so "customer_rating" still matches; any name without a
        // match gives UNKNOWN.
        assertEquals(RefinementType.SHIPPING_OPTION, "ShippingOption".toRefinementType())
        assertEquals(RefinementType.CUSTOMER_RATING, "customer_rating".toRefinementType())
        assertEquals(RefinementType.UNKNOWN, "colour".toRefinementType())
    }
}
