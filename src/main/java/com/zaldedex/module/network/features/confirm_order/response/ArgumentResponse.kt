/*
 * Pairs a key with a navigation link, used as one argument of a list message.
 */
package com.zaldedex.module.network.features.confirm_order.response

import com.google.gson.annotations.SerializedName
import com.zaldedex.module.network.features.common.model.NavLinkDTO

/**
 * Both fields are non-null in Kotlin, but Gson does not enforce that when the JSON lacks them.
 */
data class ArgumentResponse(
    @SerializedName("key")
    val key: String,
    @SerializedName("navLink")
    val navLink: NavLinkDTO,
)
