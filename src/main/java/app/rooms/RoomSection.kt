/*
 * Pairs a section name with its ordered list of content entries.
 */
package app.rooms

data class RoomSection(
    val sectionName: String,
    val content: List<RoomSectionContent>
)
