/*
 * Declares Rx Single lookups for one category by id, the category list, the banner items, and a
 * room's sections found by name.
 */
package catalog.repository

import app.rooms.RoomSections
import app.soltavel.SoltaVel
import io.reactivex.Single
import shop.category.ShopByCategory
import app.shop.categorytree.Category

interface CatalogRepository {
    fun getCategory(categoryId: Long): Single<Category>
    fun getCategories(): Single<List<ShopByCategory>>
    fun getBanners():  Single<List<SoltaVel>>
    fun getRoomByName(roomName: String):  Single<RoomSections>
}
