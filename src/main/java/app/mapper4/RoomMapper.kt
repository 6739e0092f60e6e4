/*
 * Converts room-listing network DTOs into app models. A room maps to SoltaVel. A sections response
 * maps down through each section to its content items, whose nav links go through toNavLink.
 * Fields are copied one to one and list order is kept; sortOrder is carried over but nothing is
 * sorted here.
 */
package app.mapper4

import app.mapping.toNavLink
import app.rooms.RoomSection
import app.rooms.RoomSectionContent
import app.rooms.RoomSections
import app.soltavel.SoltaVel
import com.zaldedex.module.network.features.shop.soltavel.models.response.roomlisting.RoomSectionContentDTO
import com.zaldedex.module.network.features.shop.soltavel.models.response.roomlisting.RoomSectionDTO
import com.zaldedex.module.network.features.shop.soltavel.models.response.roomlisting.RoomSectionsDTO
import com.zaldedex.module.network.features.shop.soltavel.models.response.rooms.RoomDTO

fun RoomDTO.toRoom(): SoltaVel {
    return SoltaVel(
        roomName = this.roomName,
        thumbnailImageURL = this.thumbnailImageURL,
        bannerImageURL = this.bannerImageURL,
        sortOrder = this.sortOrder,
        room = this.room
    )
}

/**
 * Maps each section in its existing order; an empty sections list gives an empty list.
 */
fun RoomSectionsDTO.toRoomSections(): RoomSections {
    return RoomSections(
        roomName = this.roomName,
        bannerImageURL = this.bannerImageURL,
        room = this.room,
        sections = this.sections.map {
            it.toRoomSection()
        }
    )
}

/**
 * Nests like the mapper above: each content item is converted in order.
 */
fun RoomSectionDTO.toRoomSection(): RoomSection {
    return RoomSection(
        sectionName = this.sectionName,
        content = this.content.map {
            it.toRoomSectionContent()
        }
    )
}

/**
 * Only navLink is transformed; title, imageURL and sortOrder are copied unchanged.
 */
fun RoomSectionContentDTO.toRoomSectionContent(): RoomSectionContent {
    return RoomSectionContent(
        title = this.title,
        imageURL = this.imageURL,
        sortOrder = this.sortOrder,
        navLink = this.navLink.toNavLink()
    )
}
