/*
 * Holds one titled, image-backed entry with its NavLink; sortOrder stays private.
 */
package app.rooms

import com.zaldedex.module.domain.features.common.NavLink

data class RoomSectionContent(
    val title: String,
    val imageURL: String,
    private val sortOrder: Int,
    val navLink: NavLink,
)
