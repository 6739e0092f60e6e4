/*
 * Holds one product image url, read by Gson from the "url" key.
 */
package com.zaldedex.module.network.features.productdetails.model

import com.google.gson.annotations.SerializedName

data class ProductImageDTO(
    @SerializedName("url")
    val url: String
)
