/*
 * Lists label kinds that Gson maps from API strings through @SerializedName; DisplayLabel's parcel
 * form stores the constant name instead, so renaming a constant changes that form.
 */
package com.zaldedex.module.domain.features.common

import com.google.gson.annotations.SerializedName

enum class LabelType {

    @SerializedName("New") NEW,
    @SerializedName("Sale") SALE,
    @SerializedName("PriceDrop") PRICE_DROP,
    @SerializedName("LimitedTimeDeal") LIMITED_TIME_DEAL,
    @SerializedName("Presale") PRESALE,
    @SerializedName("CouponOffer") COUPON_OFFER,
    @SerializedName("ItemsSold") ITEMS_SOLD,
    @SerializedName("SellingFast") SELLING_FAST,
    @SerializedName("LimitedStock") LIMITED_STOCK,
    @SerializedName("Hurry") HURRY,
    UNKNOWN // for API values that are not
    // included in the mapping above
}
