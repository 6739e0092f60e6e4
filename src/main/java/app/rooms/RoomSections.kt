/*
 * Groups a room's sections under an optional banner; only the banner and sections are public.
 */
package app.rooms

data class RoomSections(
    private val roomName: String,
    private val room: String,
    val bannerImageURL: String?,
    val sections: List<RoomSection>,
)
