/*
 * Plain value holder for a link's type, id, url and filter.
 */
package app.nav

data class DBNavLink (
    val type: String,
    val id: Long,
    val url: String,
    val filter: String,
)
