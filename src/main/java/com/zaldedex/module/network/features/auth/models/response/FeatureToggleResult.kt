/*
 * Two nullable feature flags, each defaulting to null, so callers can tell an unset flag from an
 * explicit false.
 */
package com.zaldedex.module.network.features.auth.models.response

import com.google.gson.annotations.SerializedName

data class FeatureToggleResult(
    @SerializedName("isEdrEnabled")
    val isEdrEnabled: Boolean? = null,
    @SerializedName("isForceMFAEdrLinkedEnabled")
    val isForceMFAEdrLinkedEnabled: Boolean? = null,
)
