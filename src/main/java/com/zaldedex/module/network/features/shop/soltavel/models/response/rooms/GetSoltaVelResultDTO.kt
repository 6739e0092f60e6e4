/*
 * Holds the "rooms" array found inside the response's "result" object.
 */
package com.zaldedex.module.network.features.shop.soltavel.models.response.rooms

import com.google.gson.annotations.SerializedName
data class GetSoltaVelResultDTO(
    @SerializedName("rooms")
    val rooms: List<RoomDTO>
)
