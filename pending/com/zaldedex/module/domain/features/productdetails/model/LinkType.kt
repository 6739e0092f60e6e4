package com.zaldedex.module.domain.features.productdetails.model

import unnamed.JsonFieldName

/**
 * fromValue looks entries up by value and returns the first match, so each value must stay unique.
 */
enum class LinkType(val value: Int) {
    @JsonFieldName("None")
    NONE(0),
    @JsonFieldName("URL")
    URL(1),
    @JsonFieldName("CategoryListing")
    CATEGORY_LISTING(2),
    @JsonFieldName("BrandListing")
    BRAND_LISTING(3),
    @JsonFieldName("SearchListing")
    SEARCH_LISTING(4),
    @JsonFieldName("SellerListing")
    SELLER_LISTING(5),
    @JsonFieldName("Deal")
    DEAL(6),
    @JsonFieldName("SellerProfile")
    SELLER_PROFILE(7),
    @JsonFieldName("SoltaVel")
    SHOP_BY_ROOM(8),
    @JsonFieldName("Cart")
    CART(9),
    @JsonFieldName("ExternalURL")
    EXTERNAL_URL(10),
    @JsonFieldName("Track")
    TRACK(11),
    @JsonFieldName("ContactNumber")
    CONTACT_NUMBER(12),
    @JsonFieldName("MyPurchases")
    MY_PURCHASES(13),
    @JsonFieldName("AppSalePage")
    APP_SALE_PAGE(14);

    companion object {
        /**
         * Returns null for a value with no entry, e.g. 15 or -1. values() builds a new array on
         * every call.
         */
        fun fromValue(value: Int): LinkType? = values().find {
            it.value == value
        }

        /**
         * Returns null when nothing matches; an empty name matches no entry.
         */
        fun fromName(name: String): LinkType? = values().find {
            // Compare ignoring underscores and case, e.g. "SoltaVel" matches SHOP_BY_ROOM
            it.name.replace("_", "")
                .equals(name.replace("_", ""), true)
        }
    }
}
