/*
 * Parcelable deal model with a wishlist flag kept outside the constructor. withWishlist returns a
 * copy that carries the flag, while updateWishlist sets it on this instance; both check whether
 * this deal's id appears in the wishlist's ids.
 */
package com.zaldedex.module.domain.features.category.models

import android.os.Parcelable
import app.wishlist.domain.DealIdWishlist
import com.zaldedex.module.domain.features.common.DisplayLabel
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.domain.features.common.ShippingLabelType
import com.zaldedex.module.domain.features.productdetails.model.Pricing
import kotlinx.parcelize.Parcelize

@Parcelize
data class Deal(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val navLink: NavLink,
    val pricing: Pricing,
    val displayLabels: List<DisplayLabel>?,
    val shippingLabelType: ShippingLabelType?,
    val isSoldOut: Boolean,
    val rating: Double,
    val position: String?,
    val reviewCount: Int,
    val reviewCountFormatted: String?,
    val isVariant: Boolean?
) : Parcelable {

    /**
     * Declared in the body, so copy, equals, hashCode and the generated Parcelable ignore it, and
     * it reads false again after parceling.
     */
    var inWishlist: Boolean = false

    /***
     * Sets [inWishlist] based on [wishlist]
     */
    fun withWishlist(wishlist: DealIdWishlist): Deal {
        // The copy starts with inWishlist false, so the flag must be set afterwards.
        val deal = this.copy()
        deal.inWishlist = wishlist.dealIds.any { it == id }
        return deal
    }

    /***
     * Updates [inWishlist] based on [wishlist]
     */
    fun updateWishlist(wishlist: DealIdWishlist) {
        inWishlist = wishlist.dealIds.any { it == id }
    }

    /***
     * Builds analytics map for [Deal]
     */
    fun buildAnalyticsParams(index: Int): Map<String, Any?> {
        // offerID is null when pricing has no edrRoundelInfo.
        return mapOf(
            "item_id" to id.toString(),
            "item_name" to title,
            "offerID" to pricing.edrRoundelInfo?.offerID,
            "index" to index
        )
    }
}
