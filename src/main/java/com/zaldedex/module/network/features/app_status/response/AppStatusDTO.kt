/*
 * Gson-deserialized app status payload: a maintenance flag and message plus minimum and
 * recommended version numbers, with JSON keys mapped to shorter property names.
 */
package com.zaldedex.module.network.features.app_status.response

import com.google.gson.annotations.SerializedName

data class AppStatusDTO(
    @SerializedName("isMaintenance")
    val isMaintenance: Boolean,
    @SerializedName("minimumSupportedVersion")
    val minVersion: Long,
    @SerializedName("recommendedSupportedVersion")
    val recommendedVersion: Long,
    @SerializedName("maintenanceModeMessage")
    val maintenanceMessage: String
)
