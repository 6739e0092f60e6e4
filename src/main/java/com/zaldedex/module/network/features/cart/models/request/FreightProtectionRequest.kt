/*
 * Request body that turns freight protection on or off. Gson writes the flag under the capitalised
 * key "OptInForFreightProtection".
 */
package com.zaldedex.module.network.features.cart.models.request

import com.google.gson.annotations.SerializedName

data class FreightProtectionRequest(
    @SerializedName("OptInForFreightProtection")
    val addFreightProtection: Boolean,
)
