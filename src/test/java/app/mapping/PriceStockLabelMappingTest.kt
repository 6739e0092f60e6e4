/*
 * Checks the mappers that turn price, stock and label DTOs from the network layer into domain
 * models. Type strings match without regard to case, and strings that match nothing map to an
 * UNKNOWN constant instead of failing. Absent parts stay null, and a missing available-stock count
 * becomes zero. Each test builds a DTO, maps it, and asserts only the fields named in its title.
 */
package app.mapping

import app.mapper.toDealPrice
import app.mapper.toDealPriceStock
import app.mapping.common.toAvailabilityStatus
import app.mapping.common.toPricing
import com.zaldedex.module.domain.features.common.AvailabilityStatus
import com.zaldedex.module.domain.features.common.EdrRoundelInfo
import com.zaldedex.module.domain.features.common.LabelType
import com.zaldedex.module.domain.features.common.PriceType
import com.zaldedex.module.network.features.common.model.DisplayLabelDTO
import com.zaldedex.module.network.features.common.model.EdrRoundelInfoDTO
import com.zaldedex.module.network.features.common.model.ListingItemPriceDTO
import com.zaldedex.module.network.features.common.model.PricingItemDTO
import com.zaldedex.module.network.features.common.model.SfmcTrackingInfoDTO
import com.zaldedex.module.network.features.productdetails.model.DealPriceDTO
import com.zaldedex.module.network.features.productdetails.model.DealPriceStockDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.math.BigDecimal

class PriceStockLabelMappingTest {

    @Test
    fun priceTypeMatchesIgnoringCaseAndUnknownTypeIsKept() {
        // The price type matches ignoring case, so "WASPRICE" and "fromSellPrice" both resolve,
        // while "clearance" has no constant and becomes UNKNOWN.
        assertEquals(PriceType.WAS_PRICE, PricingItemDTO("WASPRICE", BigDecimal.TEN).toPricingItem().priceType)
        assertEquals(PriceType.FROM_SELL_PRICE, PricingItemDTO("fromSellPrice", BigDecimal.ONE).toPricingItem().priceType)
        assertEquals(PriceType.UNKNOWN, PricingItemDTO("clearance", BigDecimal.ONE).toPricingItem().priceType)
        // The price must keep its BigDecimal scale, because BigDecimal.equals compares scale and
        // 12.50 would not equal 12.5.
        assertEquals(BigDecimal("12.50"), PricingItemDTO("rrp", BigDecimal("12.50")).toPricingItem().price)
    }

    @Test
    fun dealPriceKeepsAbsentPartsNull() {
        // Only salePrice, edrInfo and edrRoundelInfo are passed, so every other part keeps its
        // default.
        val price = DealPriceDTO(
            salePrice = PricingItemDTO("sellPrice", BigDecimal("9.99")),
            edrInfo = null,
            edrRoundelInfo = EdrRoundelInfoDTO("2x", null, 7L)
        ).toDealPrice()
        assertEquals(PriceType.SELL_PRICE, price.salePrice?.priceType)
        // rrp and wasPrice were not passed, and the mapper keeps them null rather than making
        // empty items.
        assertNull(price.rrp)
        assertNull(price.wasPrice)
        // The roundel's first value maps to multiplierPoint and its third, 7L, to offerID; the
        // null middle value is not asserted.
        assertEquals("2x", price.edrRoundelInfo?.multiplierPoint)
        assertEquals(7L, price.edrRoundelInfo?.offerID)
    }

    @Test
    fun listingPricingMapsPrimaryAndSecondaryItems() {
        // The primary and secondary items go through the same price-type lookup, so sellPrice and
        // wasPrice give SELL_PRICE and WAS_PRICE.
        val pricing = ListingItemPriceDTO(
            saveLabelText = "Save 20%",
            primaryPricingItem = PricingItemDTO("sellPrice", BigDecimal("80")),
            secondaryPricingItem = PricingItemDTO("wasPrice", BigDecimal("100")),
        ).toPricing()
        assertEquals("Save 20%", pricing.saveLabelText)
        assertEquals(PriceType.SELL_PRICE, pricing.primaryPricingItem?.priceType)
        assertEquals(PriceType.WAS_PRICE, pricing.secondaryPricingItem?.priceType)
        // No roundel was passed for the listing, so none is made.
        assertNull(pricing.edrRoundelInfo)
    }

    @Test
    fun roundelShowsMultiplierThenBonusPoints() {
        // displayPoints prefers the multiplier "3x" over the points "50", uses the points when the
        // multiplier is null, and is the empty string when both are null.
        assertEquals("3x", EdrRoundelInfo("3x", "50", null).displayPoints)
        assertEquals("50", EdrRoundelInfo(null, "50", null).displayPoints)
        assertEquals("", EdrRoundelInfo(null, null, null).displayPoints)
    }

    @Test
    fun availabilityStatusIgnoresCaseAndUnderscores() {
        // "SoldOut" matches SOLD_OUT because case and underscores are ignored, while null and an
        // unknown word such as "backorder" both map to UNKNOWN.
        assertEquals(AvailabilityStatus.SOLD_OUT, "SoldOut".toAvailabilityStatus())
        assertEquals(AvailabilityStatus.AVAILABLE, "available".toAvailabilityStatus())
        assertEquals(AvailabilityStatus.UNKNOWN, null.toAvailabilityStatus())
        assertEquals(AvailabilityStatus.UNKNOWN, "backorder".toAvailabilityStatus())
    }

    @Test
    fun stockWithoutAvailableCountIsZeroAndLabelsAreMapped() {
        // availableStock is null while stockLevel is 3, and the mapper gives 0 for the missing
        // count rather than copying stockLevel.
        val stock = DealPriceStockDTO(
            dealId = 5L, stockLevel = 3, availableStock = null, hasVariant = false, countDownTime = null,
            variants = emptyList(), variantOptions = emptyList(),
            pricing = DealPriceDTO(edrInfo = null),
            sfmcTrackingInfo = SfmcTrackingInfoDTO("Deal", "https://x/deal/5", "P5", "lamp"),
            displayLabels = listOf(DisplayLabelDTO("SELLINGFAST", "Selling fast")),
            availabilityStatus = "Unavailable"
        ).toDealPriceStock()
        assertEquals(0, stock.availableStock)
        assertEquals(3, stock.stockLevel)
        // The status string goes through the same lookup as above, so "Unavailable" gives
        // UNAVAILABLE.
        assertEquals(AvailabilityStatus.UNAVAILABLE, stock.availabilityStatus)
        // "SELLINGFAST" matches SELLING_FAST, with the underscore ignored.
        assertEquals(LabelType.SELLING_FAST, stock.displayLabels?.single()?.labelType)
    }

    @Test
    fun labelTypeMatchesIgnoringCaseAndUnknownTypeIsKept() {
        // Like price types, label types match ignoring case, and "bestSeller" has no constant, so
        // it maps to UNKNOWN.
        assertEquals(LabelType.PRICE_DROP, DisplayLabelDTO("PRICEDROP", "Price drop").toDisplayLabel().labelType)
        assertEquals(LabelType.COUPON_OFFER, DisplayLabelDTO("couponOffer", "10% off").toDisplayLabel().labelType)
        assertEquals(LabelType.UNKNOWN, DisplayLabelDTO("bestSeller", "Best").toDisplayLabel().labelType)
        // The third argument becomes secondaryLabelText; the label type that "presale" maps to is
        // not asserted.
        val presale = DisplayLabelDTO("presale", "Presale", "Ships 1 May").toDisplayLabel()
        assertEquals("Ships 1 May", presale.secondaryLabelText)
    }
}
