/*
 * Holds one cart line's product, stock, presale, shipping and seller data, and turns it into a
 * flat string-keyed map with a fixed set of keys. The three toMap overloads build the same map and
 * differ only in where price and quantity come from. Numeric IDs become strings, while coupon,
 * affiliation and currency are constants.
 */
package com.zaldedex.module.domain.features.cart

import app.cart.model.AlertMessage
import app.cart.model.VariantOption

data class LineItemEntity(
    val cartLineID: Long,
    val itemLink: ItemLinkEntity?,
    val thumbnailImageUrl: String?,
    val productTitle: String?,
    val cartLineQuantity: Int,
    val flagIsVariant: Boolean,
    val stockLevel: Int,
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
    val sellerID: Long,
    val breadcrumbs: List<Breadcrumb>
) {
    fun toMap(): Map<String, Any?> {
        // Option values are comma-joined with null values as empty strings, so "Red" and null give
        // "Red,". A null list gives "n/a", but an empty list gives "".
        val itemVariant =
            variantOptions?.joinToString(",") { it.optionValue ?: "" }
                ?: "n/a"
        // Price is the stored line subtotal and quantity is the stored line quantity, so both
        // describe the whole line as held.
        return mapOf(
            "item_id" to this.cartLineID.toString(),
            "item_name" to this.productTitle,
            "coupon" to "n/a",
            "affiliation" to "n/a",
            "item_brand" to this.brandName,
            "item_category" to this.breadcrumbs.joinToString(",") { it.link },
            "item_category5" to this.sellerID.toString(),
            "item_variant" to itemVariant,
            "price" to this.productSubTotal,
            "currency" to "AUD",
            "quantity" to this.cartLineQuantity
        )
    }

    /**
     * Same map as the no-argument overload, except that price comes from the caller while quantity
     * stays the stored line quantity.
     */
    fun toMap(price: Double): Map<String, Any?> {
        val itemVariant =
            variantOptions?.joinToString(",") { it.optionValue ?: "" }
                ?: "n/a"
        return mapOf(
            "item_id" to this.cartLineID.toString(),
            "item_name" to this.productTitle,
            "coupon" to "n/a",
            "affiliation" to "n/a",
            "item_brand" to this.brandName,
            "item_category" to this.breadcrumbs.joinToString(",") { it.link },
            "item_category5" to this.sellerID.toString(),
            "item_variant" to itemVariant,
            "price" to price,
            "currency" to "AUD",
            "quantity" to this.cartLineQuantity
        )
    }

    /**
     * Both price and quantity come from the caller, so the map can describe an amount other than
     * the stored line.
     */
    fun toMap(
        quantity: Int,
        price: Double
    ): Map<String, Any?> {
        val itemVariant =
            variantOptions?.joinToString(",") { it.optionValue ?: "" }
                ?: "n/a"
        return mapOf(
            "item_id" to this.cartLineID.toString(),
            "item_name" to this.productTitle,
            "coupon" to "n/a",
            "affiliation" to "n/a",
            "item_brand" to this.brandName,
            "item_category" to this.breadcrumbs.joinToString(",") { it.link },
            "item_category5" to this.sellerID.toString(),
            "item_variant" to itemVariant,
            "price" to price,
            "currency" to "AUD",
            "quantity" to quantity
        )
    }
}
