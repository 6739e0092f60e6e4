/*
 * Carries a search's queryId and sortKey as nullable strings, so either may be absent.
 */
package com.zaldedex.module.network.features.listing.response

import com.google.gson.annotations.SerializedName

data class SearchTrackingInfoDTO(
    @SerializedName("queryId")
    val queryId: String?,

    @SerializedName("sortKey")
    val sortKey: String?
)
