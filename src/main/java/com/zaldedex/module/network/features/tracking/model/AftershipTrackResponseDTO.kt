/*
 * Tracking data for one order; every field is nullable and defaults to null, so a key missing from
 * the payload leaves that field null, including both lists.
 */
package com.zaldedex.module.network.features.tracking.model

import com.google.gson.annotations.SerializedName
data class AftershipTrackResponseDTO(
    @SerializedName("id") val id: String? = null,
    @SerializedName("trackingNumber") val trackingNumber: String? = null,
    @SerializedName("courierName") val courierName: String? = null,
    @SerializedName("orderID") val orderID: String? = null,
    @SerializedName("tag") val tag: String? = null,
    @SerializedName("checkpoints") val checkpoints: List<CheckpointDTO>? = null,
    @SerializedName("helpLinks") val helpLinks: List<HelpLinkDTO>? = null
)
