/*
 * Describes one content tile inside a room section: its title, image URL, sortOrder value and the
 * NavLinkDTO it carries.
 */
package com.zaldedex.module.network.features.shop.soltavel.models.response.roomlisting

import com.zaldedex.module.network.features.common.model.NavLinkDTO
import com.google.gson.annotations.SerializedName

data class RoomSectionContentDTO(
    @SerializedName("title")
    val title: String,
    @SerializedName("imageURL")
    val imageURL: String,
    @SerializedName("sortOrder")
    val sortOrder: Int,
    @SerializedName("navLink")
    val navLink: NavLinkDTO
)
