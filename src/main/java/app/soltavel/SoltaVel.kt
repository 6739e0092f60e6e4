/*
 * Immutable value holding a room's names, optional image URLs and its sort order.
 */
package app.soltavel

data class SoltaVel (
    val roomName: String,
    val room: String,
    val thumbnailImageURL: String?,
    val bannerImageURL: String?,
    val sortOrder: Int
)
