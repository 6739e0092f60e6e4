/*
 * Lists the kinds of link a JSON payload can name, each with a fixed number, and looks them up by
 * number or by constant name.
 */
package com.zaldedex.module.domain.features.productdetails.model

import com.google.gson.annotations.SerializedName
/**
 * value is separate from ordinal; here it equals the ordinal, 0 to 14.
 */
enum class LinkType(val value: Int) {
    @SerializedName("None")
    NONE(0),
    @SerializedName("URL")
    URL(1),
    @SerializedName("CategoryListing")
    CATEGORY_LISTING(2),
    @SerializedName("BrandListing")
    BRAND_LISTING(3),
    @SerializedName("SearchListing")
    SEARCH_LISTING(4),
    @SerializedName("SellerListing")
    SELLER_LISTING(5),
    @SerializedName("Deal")
    DEAL(6),
    @SerializedName("SellerProfile")
    SELLER_PROFILE(7),
    /**
     * Gson turns the JSON string "SoltaVel" into SHOP_BY_ROOM, so this serialized name differs
     * from the constant name.
     */
    @SerializedName("SoltaVel")
    SHOP_BY_ROOM(8),
    @SerializedName("Cart")
    CART(9),
    @SerializedName("ExternalURL")
    EXTERNAL_URL(10),
    @SerializedName("Track")
    TRACK(11),
    @SerializedName("ContactNumber")
    CONTACT_NUMBER(12),
    @SerializedName("MyPurchases")
    MY_PURCHASES(13),
    @SerializedName("AppSalePage")
    APP_SALE_PAGE(14);

    companion object {
        /**
         * Scans all 15 constants; an unknown number such as 15 or -1 gives null.
         */
        fun fromValue(value: Int): LinkType? = values().find {
            it.value == value
        }

        /**
         * Matches against Kotlin constant names, not the SerializedName strings: "shop_by_room"
         * and "ShopByRoom" both find SHOP_BY_ROOM.
         */
        fun fromName(name: String): LinkType? = values().find {
            // Compare ignoring underscores and case, e.g. "SoltaVel" matches SHOP_BY_ROOM
            it.name.replace("_", "")
                .equals(name.replace("_", ""), true)
        }
    }
}
