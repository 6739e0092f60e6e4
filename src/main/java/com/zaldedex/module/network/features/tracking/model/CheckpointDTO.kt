/*
 * One tracking checkpoint; location, message and time are all nullable strings, and the time
 * string is never parsed here.
 */
package com.zaldedex.module.network.features.tracking.model

import com.google.gson.annotations.SerializedName
data class CheckpointDTO(
    @SerializedName("location") val location: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("formattedCheckpointTime") val formattedCheckpointTime: String? = null
)
