/*
 * Item record with a title and navigation link, tied to a group through groupId.
 */
package app.cart3

import app.nav.DBNavLink

data class DBBlockKnifeSaleItem(
    val blockKnifeSaleItemId: Long = 0,
    val title: String,
    val navLink: DBNavLink,
    val groupId: Long
) {
    companion object
}
