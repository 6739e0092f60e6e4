/*
 * Carries a font's update status plus an optional stream and entity tag, both null unless given.
 */
package app.font

import java.io.InputStream

data class IconItem(
    val updatedStatus: FontUpdateStatus,
    val fontInputStream: InputStream? = null,
    val eTag: String? = null
) {
    override fun toString(): String =
        "IconItemModel(updatedStatus=$updatedStatus, fontInputStream=$fontInputStream, eTag=$eTag)"
}
