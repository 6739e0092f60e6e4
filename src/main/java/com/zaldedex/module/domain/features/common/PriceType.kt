/*
 * Price kinds that Gson decodes through the serialized names; UNKNOWN carries no such mapping.
 */
package com.zaldedex.module.domain.features.common

import com.google.gson.annotations.SerializedName
enum class PriceType {
    @SerializedName("FromSellPrice")
    FROM_SELL_PRICE,
    @SerializedName("SellPrice")
    SELL_PRICE,
    @SerializedName("RRP")
    RRP,
    @SerializedName("WasPrice")
    WAS_PRICE,
    UNKNOWN
}
