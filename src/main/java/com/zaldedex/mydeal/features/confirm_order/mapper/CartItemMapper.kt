/*
 * Converts a checkout cart item into a Bazaarvoice transaction item or into a map of analytics
 * fields. Both derive the unit price as subtotal divided by quantity and join breadcrumb links
 * with pipes.
 */
package com.zaldedex.mydeal.features.confirm_order.mapper

import com.zaldedex.module.domain.features.checkout.CartItem
import com.bazaarvoice.bvandroidsdk.BVTransactionItem

fun CartItem.toBVTransactionItem(): BVTransactionItem {
    return BVTransactionItem.Builder(dealId.toString())
        .setName(mainDeal)
        .setPrice(subTotal / qty)
        .setCategory(breadcrumbs.joinToString("|") { it.link })
        .setQuantity(qty.toInt())
        .build()
}

fun CartItem.toMapForAnalytics(): Map<String, Any> {
    val pairs = mutableMapOf<String, Any>(
        "item_id" to dealId.toString(),
        "item_name" to mainDeal,
        "coupon" to "n/a",
        "affiliation" to "n/a",
        "item_brand" to brandName,
        "item_category" to breadcrumbs.joinToString("|") { it.link },
        "item_variant" to (variantOption?.replace(";", "|") ?: "n/a"),
        "price" to (subTotal / qty),
        "currency" to "AUD",
        "quantity" to qty,
    )

    // The offer id key is added only when the value is not blank, so blank ids leave it out of the
    // map.
    val edrId = edrOfferIds.takeIf { !it.isBlank() }
    if (edrId != null) {
        pairs["EDR_OfferID"] = edrId
    }
    return pairs
}
