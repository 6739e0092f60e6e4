/*
 * Holds one cart line as read-only values, with value equality over every field and conversion
 * into key-value maps for analytics events. equals, hashCode and toString each cover the same 24
 * constructor fields in the same order, so a new field must be added to all three to keep equal
 * objects hashing alike. The two analytics methods build the same keys from the same fields and
 * differ only in where the price comes from.
 */
package com.zaldedex.module.domain.features.cart

import app.cart.model.AlertMessage
import app.cart.model.VariantOption
import com.zaldedex.module.domain.features.common.NavLink

/**
 * All fields are fixed at construction; only the link, image URL, title, presale dates, shipping
 * cost and variant options may be null.
 */
class LineItem(
    val cartLineId: Long,

    val itemLink: NavLink?,

    val thumbnailImageUrl: String?,

    val productTitle: String?,

    val cartLineQuantity: Int,

    val flagIsVariant: Boolean,

    val stockLevel: Int,

    val availableStock: Int,

    val flagIsHurry: Boolean,

    val flagIsLimitedStock: Boolean,

    val flagIsSellingFast: Boolean,

    val flagIsFreeShipping: Boolean,

    val flagHasPresale: Boolean,

    val presaleShippingDate: String?,

    val presaleShippingDateFormatted: String?,

    val productSubTotal: Double,

    val shippingCost: Double?,

    val flagIsFreightFailed: Boolean,

    val alertMessages: List<AlertMessage>,

    val variantOptions: List<VariantOption>?,

    val sellerName: String,

    val brandName: String,

    val sellerId: Long,

    val breadcrumbs: List<Breadcrumb>
) {

    /**
     * Checks identity and type first, then compares field by field and returns false at the first
     * difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LineItem) return false

        if (cartLineId != other.cartLineId) return false
        if (itemLink != other.itemLink) return false
        if (thumbnailImageUrl != other.thumbnailImageUrl) return false
        if (productTitle != other.productTitle) return false
        if (cartLineQuantity != other.cartLineQuantity) return false
        if (flagIsVariant != other.flagIsVariant) return false
        if (stockLevel != other.stockLevel) return false
        if (availableStock != other.availableStock) return false
        if (flagIsHurry != other.flagIsHurry) return false
        if (flagIsLimitedStock != other.flagIsLimitedStock) return false
        if (flagIsSellingFast != other.flagIsSellingFast) return false
        if (flagIsFreeShipping != other.flagIsFreeShipping) return false
        if (flagHasPresale != other.flagHasPresale) return false
        if (presaleShippingDate != other.presaleShippingDate) return false
        if (presaleShippingDateFormatted != other.presaleShippingDateFormatted) return false
        // The subtotal counts as equal only when compareTo returns 0.
        if (productSubTotal.compareTo(other.productSubTotal) != 0) return false
        // Casting to Any? makes Kotlin call the boxed Double's equals instead of the IEEE
        // comparison, so NaN equals NaN and 0.0 differs from -0.0, the same way Double.hashCode
        // treats them below.
        if ((shippingCost as Any?) != other.shippingCost) return false
        if (flagIsFreightFailed != other.flagIsFreightFailed) return false
        if (alertMessages != other.alertMessages) return false
        if (variantOptions != other.variantOptions) return false
        if (sellerName != other.sellerName) return false
        if (brandName != other.brandName) return false
        if (sellerId != other.sellerId) return false
        if (breadcrumbs != other.breadcrumbs) return false

        return true
    }

    /**
     * Combines the fields with the usual multiply-by-31 scheme, using 0 for null values and 1 or 0
     * for booleans, so objects that equals accepts get the same hash.
     */
    override fun hashCode(): Int {
        var result = cartLineId.hashCode()
        result = 31 * result + (itemLink?.hashCode() ?: 0)
        result = 31 * result + (thumbnailImageUrl?.hashCode() ?: 0)
        result = 31 * result + (productTitle?.hashCode() ?: 0)
        result = 31 * result + cartLineQuantity.hashCode()
        result = 31 * result + (if (flagIsVariant) 1 else 0)
        result = 31 * result + stockLevel.hashCode()
        result = 31 * result + availableStock.hashCode()
        result = 31 * result + (if (flagIsHurry) 1 else 0)
        result = 31 * result + (if (flagIsLimitedStock) 1 else 0)
        result = 31 * result + (if (flagIsSellingFast) 1 else 0)
        result = 31 * result + (if (flagIsFreeShipping) 1 else 0)
        result = 31 * result + (if (flagHasPresale) 1 else 0)
        result = 31 * result + (presaleShippingDate?.hashCode() ?: 0)
        result = 31 * result + (presaleShippingDateFormatted?.hashCode() ?: 0)
        result = 31 * result + productSubTotal.hashCode()
        result = 31 * result + (shippingCost?.hashCode() ?: 0)
        result = 31 * result + (if (flagIsFreightFailed) 1 else 0)
        result = 31 * result + alertMessages.hashCode()
        result = 31 * result + (variantOptions?.hashCode() ?: 0)
        result = 31 * result + sellerName.hashCode()
        result = 31 * result + brandName.hashCode()
        result = 31 * result + sellerId.hashCode()
        result = 31 * result + breadcrumbs.hashCode()
        return result
    }

    /**
     * Lists every field; the labels for cartLineId and sellerId are written as cartLineID and
     * sellerID, so anything matching this text must use those spellings.
     */
    override fun toString(): String {
        return "LineItem(" +
                "cartLineID=$cartLineId, " +
                "itemLink=$itemLink, " +
                "thumbnailImageUrl=$thumbnailImageUrl, " +
                "productTitle=$productTitle, " +
                "cartLineQuantity=$cartLineQuantity, " +
                "flagIsVariant=$flagIsVariant, " +
                "stockLevel=$stockLevel, " +
                "availableStock=$availableStock, " +
                "flagIsHurry=$flagIsHurry, " +
                "flagIsLimitedStock=$flagIsLimitedStock, " +
                "flagIsSellingFast=$flagIsSellingFast, " +
                "flagIsFreeShipping=$flagIsFreeShipping, " +
                "flagHasPresale=$flagHasPresale, " +
                "presaleShippingDate=$presaleShippingDate, " +
                "presaleShippingDateFormatted=$presaleShippingDateFormatted, " +
                "productSubTotal=$productSubTotal, " +
                "shippingCost=$shippingCost, " +
                "flagIsFreightFailed=$flagIsFreightFailed, " +
                "alertMessages=$alertMessages, " +
                "variantOptions=$variantOptions, " +
                "sellerName=$sellerName, " +
                "brandName=$brandName, " +
                "sellerID=$sellerId, " +
                "breadcrumbs=$breadcrumbs" +
                ")"
    }

    /**
     * Reports the whole line subtotal as price; coupon and affiliation are always "n/a" and
     * currency is always AUD.
     */
    fun toAnalyticsMap(): Map<String, Any?> {
        // Category joins breadcrumb links with "|", giving "" when there are none. Variant joins
        // option values, a null value adds an empty segment, e.g. ["Red", null] gives "Red|", an
        // empty list gives "", and a null list gives "n/a".
        return mapOf(
            "item_id" to cartLineId.toString(),
            "item_name" to productTitle,
            "coupon" to "n/a",
            "affiliation" to "n/a",
            "item_brand" to brandName,
            "item_category" to breadcrumbs.joinToString("|") { it.link },
            "item_variant" to (
                variantOptions?.joinToString("|") { it.optionValue ?: "" }
                    ?: "n/a"
                ),
            "price" to productSubTotal,
            "currency" to "AUD",
            "quantity" to cartLineQuantity
        )
    }

    /**
     * Builds the same keys and values as toAnalyticsMap but takes the price from the caller, so a
     * change to either map's keys should be made in both.
     */
    fun toAnalyticsMapWithPrice(price: Double): Map<String, Any?> {
        return mapOf(
            "item_id" to cartLineId.toString(),
            "item_name" to productTitle,
            "coupon" to "n/a",
            "affiliation" to "n/a",
            "item_brand" to brandName,
            "item_category" to breadcrumbs.joinToString("|") { it.link },
            "item_variant" to (
                variantOptions?.joinToString("|") { it.optionValue ?: "" }
                    ?: "n/a"
                ),
            "price" to price,
            "currency" to "AUD",
            "quantity" to cartLineQuantity
        )
    }
}
