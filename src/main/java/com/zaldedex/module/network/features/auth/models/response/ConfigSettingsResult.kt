/*
 * Groups the provider-specific and general configuration sections that arrive inside
 * ConfigSettingsDataResponse.result.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.google.gson.annotations.SerializedName

/**
 * Each section is nullable and defaults to null, so a section missing from the JSON stays null,
 * and callers must check it before reading nested fields such as afterPayConfig.apiKey or
 * appleConfig.android.clientID.
 */
data class ConfigSettingsResult(
    @SerializedName("afterPayConfig")
    val afterPayConfig: AfterPayConfigResult? = null,
    @SerializedName("zipPay")
    val zipPay: ZipPayResult? = null,
    @SerializedName("facebookConfig")
    val facebookConfig: FacebookConfigResult? = null,
    @SerializedName("googleConfig")
    val googleConfig: GoogleConfigResult? = null,
    @SerializedName("appleConfig")
    val appleConfig: AppleConfigResult? = null,
    @SerializedName("miscConfig")
    val miscConfig: MiscConfigResult? = null,
    @SerializedName("featureToggles")
    val featureToggles: FeatureToggleResult? = null,
)
