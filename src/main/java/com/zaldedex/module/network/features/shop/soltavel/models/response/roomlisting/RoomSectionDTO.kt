/*
 * Groups the content tiles of one room section under the name sent as "sectionName".
 */
package com.zaldedex.module.network.features.shop.soltavel.models.response.roomlisting

import com.google.gson.annotations.SerializedName

data class RoomSectionDTO(
    @SerializedName("sectionName")
    val sectionName: String,
    @SerializedName("content")
    val content: List<RoomSectionContentDTO>
)
