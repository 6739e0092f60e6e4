/*
 * Top of the room listing: gives the room's name, its banner image and its sections, each of which
 * holds RoomSectionContentDTO tiles.
 */
package com.zaldedex.module.network.features.shop.soltavel.models.response.roomlisting

import com.google.gson.annotations.SerializedName

data class RoomSectionsDTO(
    @SerializedName("roomName")
    val roomName: String,
    @SerializedName("bannerImageURL")
    val bannerImageURL: String,
    @SerializedName("room")
    val room: String,
    @SerializedName("sections")
    val sections: List<RoomSectionDTO>
)
