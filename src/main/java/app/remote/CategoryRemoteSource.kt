package app.remote

import app.rooms.RoomSections
import app.shop.categorytree.Category
import app.soltavel.SoltaVel
import io.reactivex.Single
import shop.category.ShopByCategory

/**
 * The shop-by pages as the backend serves them: the category tree under one category, the top
 * categories, the rooms and one room's sections.
 */
interface CategoryRemoteSource {
    fun getShopByCategoryList(categoryId: Long): Single<Category>
    fun getShopByCategory(): Single<List<ShopByCategory>>
    fun getSoltaVel(): Single<List<SoltaVel>>
    fun getSoltaVelSections(roomName: String): Single<RoomSections>
}
