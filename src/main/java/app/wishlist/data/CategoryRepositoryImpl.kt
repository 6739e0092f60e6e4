/*
 * Implements CatalogRepository by passing each call straight to CategoryRemoteSource and returning
 * its Single unchanged. Each getter maps to a differently named remote call, for example
 * getBanners to getSoltaVel.
 */
package app.wishlist.data

import app.shop.categorytree.Category
import app.remote.CategoryRemoteSource
import catalog.repository.CatalogRepository
import app.rooms.RoomSections
import app.soltavel.SoltaVel
import io.reactivex.Single
import shop.category.ShopByCategory

class CategoryRepositoryImpl(private val remoteSource: CategoryRemoteSource) : CatalogRepository {
    override fun getCategory(categoryId: Long): Single<Category> = remoteSource.getShopByCategoryList(categoryId)

    override fun getCategories(): Single<List<ShopByCategory>> = remoteSource.getShopByCategory()

    override fun getBanners(): Single<List<SoltaVel>> = remoteSource.getSoltaVel()

    override fun getRoomByName(roomName: String): Single<RoomSections> = remoteSource.getSoltaVelSections(roomName)
}
