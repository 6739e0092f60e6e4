/*
 * Unwraps the JSON key "roomListing" into the rooms property.
 */
package com.zaldedex.module.network.features.shop.soltavel.models.response.roomlisting

import com.google.gson.annotations.SerializedName

data class GetSoltaVelSectionsResultDTO(
    @SerializedName("roomListing")
    val rooms: RoomSectionsDTO
)
