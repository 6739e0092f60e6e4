/*
 * One entry of the "rooms" array: two required strings, nullable thumbnail and banner image URLs,
 * and an integer sortOrder, which nothing here uses to sort.
 */
package com.zaldedex.module.network.features.shop.soltavel.models.response.rooms

import com.google.gson.annotations.SerializedName
data class RoomDTO(
    @SerializedName("roomName")
    val roomName: String,
    @SerializedName("room")
    val room: String,
    @SerializedName("thumbnailImageURL")
    val thumbnailImageURL: String?,
    @SerializedName("bannerImageURL")
    val bannerImageURL: String?,
    @SerializedName("sortOrder")
    val sortOrder: Int
)
