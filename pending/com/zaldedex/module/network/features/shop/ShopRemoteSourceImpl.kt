package com.zaldedex.module.network.features.shop

import app.api.ShopApi
import shop.category.ShopByCategory
import categorylist.Category
import categorymapper.toCategory
import categorymapper.toCategoryTree
import catalog.repository.CatalogRepository
import rg.r_2
import roommapper.toRoom
import roommapper.toRoomSections
import app.rooms.RoomSections
import app.soltavel.SoltaVel

/**
 * Serves CatalogRepository from ShopApi, turning each response's result into domain models so
 * callers never see the DTOs.
 */
class ShopRemoteSourceImpl(
    private val shopApiServices: ShopApi
) : CatalogRepository {
    override fun getShopByCategoryList(categoryId: Long): r_2<Category> {
        return shopApiServices.getShopByCategoryList(categoryId).o { it.result.toCategoryTree() }
    }

    override fun getShopByCategory(): r_2<List<ShopByCategory>> {
        // map keeps the response's category order, and an empty categories list gives an empty
        // list.
        return shopApiServices.getShopByCategories().o {
            it.result.categories.map { dto ->
                dto.toCategory()
            }
        }
    }

    override fun getSoltaVel(): r_2<List<SoltaVel>> {
        return shopApiServices.getShopByRooms().o { it.result.rooms.map { roomDto -> roomDto.toRoom() } }
    }

    /**
     * roomName is passed to the API unchanged.
     */
    override fun getSoltaVelSections(roomName: String): r_2<RoomSections> {
        return shopApiServices
            .getSoltaVelSections(roomName)
            .o { it.result.sections.toRoomSections() }
    }
}
