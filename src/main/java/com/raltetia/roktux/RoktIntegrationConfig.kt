/*
 * Builds the platform description for a layout's events from Android's Build fields and the host
 * app's package info.
 */
package com.raltetia.roktux

import android.content.Context
import android.os.Build
import kotlinx.serialization.Serializable

/** The platform a layout runs on, sent with its platform events. */
@Serializable
data class RoktIntegrationConfig(
    val platform: String,
    val osVersion: String,
    val deviceModel: String,
    val packageName: String,
    val packageVersion: String,
) {
    companion object {
        fun from(context: Context): RoktIntegrationConfig = RoktIntegrationConfig(
            platform = "Android",
            osVersion = Build.VERSION.RELEASE ?: "",
            deviceModel = Build.MODEL ?: "",
            packageName = context.packageName,
            packageVersion = runCatching {
                // Any exception from the package lookup, or a null versionName, leaves the version
                // as an empty string.
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            }.getOrNull() ?: "",
        )
    }
}
