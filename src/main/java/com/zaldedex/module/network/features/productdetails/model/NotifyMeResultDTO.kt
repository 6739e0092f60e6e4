/*
 * Every parameter has a default, so Gson keeps false when notificationSubscribed is absent.
 */
package com.zaldedex.module.network.features.productdetails.model

import com.google.gson.annotations.SerializedName

data class NotifyMeResultDTO(
    @SerializedName("notificationSubscribed")
    val notificationSubscribed: Boolean = false
)
