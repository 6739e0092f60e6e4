package app.remote

import app.rooms.RoomSections
import app.shop.categorytree.Category
import app.soltavel.SoltaVel
import io.reactivex.Single
import shop.category.ShopByCategory

/** The shop-by-category and shop-by-room answers of the server, as domain models. */
interface CategoryRemoteSource {
    fun getShopByCategoryList(categoryId: Long): Single<Category>
    fun getShopByCategory(): Single<List<ShopByCategory>>
    fun getSoltaVel(): Single<List<SoltaVel>>
    fun getSoltaVelSections(roomName: String): Single<RoomSections>
}
