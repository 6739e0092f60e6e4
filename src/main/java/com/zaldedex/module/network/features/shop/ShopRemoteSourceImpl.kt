/*
 * Adapts ShopApi calls to the CategoryRemoteSource contract, each returning an RxJava Single whose
 * success value is mapped from the response's result field by mapper extensions. The class keeps
 * no state beyond the injected ShopApi. Errors from the API, or exceptions thrown inside a mapper,
 * reach subscribers as the Single's error.
 */
package com.zaldedex.module.network.features.shop

import app.api.ShopApi
import shop.category.ShopByCategory
import app.shop.categorytree.Category
import app.shop.mapper.toCategory
import app.shop.mapper.toCategoryTree
import app.remote.CategoryRemoteSource
import io.reactivex.Single
import app.mapper4.toRoom
import app.mapper4.toRoomSections
import app.rooms.RoomSections
import app.soltavel.SoltaVel

/**
 * Serves CategoryRemoteSource from ShopApi, turning each response's result into domain models so
 * callers never see the DTOs.
 */
class ShopRemoteSourceImpl(
    private val shopApiServices: ShopApi
) : CategoryRemoteSource {
    override fun getShopByCategoryList(categoryId: Long): Single<Category> {
        // The whole result becomes one Category tree, not a list.
        return shopApiServices.getShopByCategoryList(categoryId).map { it.result.toCategoryTree() }
    }

    override fun getShopByCategory(): Single<List<ShopByCategory>> {
        // Each category DTO maps one-to-one and in order, so an empty categories list yields an
        // empty list.
        return shopApiServices.getShopByCategories().map {
            it.result.categories.map { dto ->
                dto.toCategory()
            }
        }
    }

    override fun getSoltaVel(): Single<List<SoltaVel>> {
        return shopApiServices.getShopByRooms().map { it.result.rooms.map { roomDto -> roomDto.toRoom() } }
    }

    /**
     * roomName goes to the API unchanged, and the full rooms collection is folded into a single
     * RoomSections.
     */
    override fun getSoltaVelSections(roomName: String): Single<RoomSections> {
        return shopApiServices
            .getSoltaVelSections(roomName)
            .map { it.result.rooms.toRoomSections() }
    }
}
