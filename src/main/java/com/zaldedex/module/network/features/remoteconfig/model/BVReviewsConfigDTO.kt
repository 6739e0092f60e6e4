/*
 * Remote config switches for reviews and their images, mapped by Gson.
 */
package com.zaldedex.module.network.features.remoteconfig.model

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so absent keys stay false, but an explicit JSON null gives null.
 */
data class BVReviewsConfigDTO(
    @SerializedName("isBVReviewsEnabled")
    val isBVReviewsEnabled: Boolean? = false,

    @SerializedName("isCustomerImagesEnabled")
    val isCustomerImagesEnabled: Boolean? = false,

    @SerializedName("isReviewCardImagesEnabled")
    val isReviewCardImagesEnabled: Boolean? = false
)
