/*
 * Turns a cart line into a mutable analytics map with fixed "n/a" coupon and affiliation fields, a
 * pipe-joined category path and variant list, and AUD currency. An offer id entry is added only
 * when one is present. The two overloads differ only in how the price field is obtained.
 */
package com.zaldedex.mydeal.features.cart.mapper

import app.cart.model.LineItem

/**
 * Derives a unit price: a subtotal of 60 over a quantity of 3 gives a price of 20.
 */
fun LineItem.toMapForAnalytics() = mutableMapOf<String, Any>(
    "item_id" to cartLineID.toString(),
    "item_name" to productTitle.orEmpty(),
    "coupon" to "n/a",
    "affiliation" to "n/a",
    "item_brand" to brandName,
    "item_category" to breadcrumbs.joinToString(separator = "|") { breadcrumb ->
        breadcrumb.link
    },
    "item_variant" to (variantOptions?.joinToString("|") { variantOption ->
        variantOption.optionValue.orEmpty()
    } ?: "n/a"),
    "price" to productSubTotal / cartLineQuantity,
    "currency" to "AUD",
    "quantity" to cartLineQuantity
).also {
    // A blank offer id adds no key, so the map keeps its ten base entries.
    edrOfferIds
        .takeUnless { it.isBlank() }
        ?.let { edrOfferId ->
            it["EDR_OfferID"] = edrOfferId
        }
}

/**
 * Uses the caller's price as given instead of dividing the subtotal by the quantity.
 */
fun LineItem.toMapForAnalytics(price: Double) = mutableMapOf<String, Any>(
    "item_id" to cartLineID.toString(),
    "item_name" to productTitle.orEmpty(),
    "coupon" to "n/a",
    "affiliation" to "n/a",
    "item_brand" to brandName,
    "item_category" to breadcrumbs.joinToString(separator = "|") { breadcrumb ->
        breadcrumb.link
    },
    "item_variant" to (variantOptions?.joinToString("|") { variantOption ->
        variantOption.optionValue.orEmpty()
    } ?: "n/a"),
    "price" to price,
    "currency" to "AUD",
    "quantity" to cartLineQuantity
).also {
    edrOfferIds
        .takeUnless { it.isBlank() }
        ?.let { edrOfferId ->
            it["EDR_OfferID"] = edrOfferId
        }
}
