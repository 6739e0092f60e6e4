/*
 * Lists the shipping label kinds, each with a text label. Gson reads the first two by their
 * serialized names.
 */
package com.zaldedex.module.domain.features.common

import com.google.gson.annotations.SerializedName

enum class ShippingLabelType(val label: String) {

    @SerializedName("FreeShipping")
    FREE_SHIPPING("FreeShipping"),

    @SerializedName("LimitedFreeShipping")
    LIMITED_FREE_SHIPPING("LimitedFreeShipping"),

    /**
     * This constant has no serialized name, so Gson matches it only by the constant name.
     */
    UNKNOWN("Unknown")
}
