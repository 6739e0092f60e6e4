package app.wishlist.data

import app.category.Category
import app.remote.CategoryRemoteSource
import app.repository.CatalogRepository
import app.rooms.RoomSections
import app.soltavel.SoltaVel
import rg.r_2
import shop.category.ShopByCategory

/**
 * Pure delegation: each result from remoteSource is returned as-is, with no caching or mapping.
 */
class CategoryRepositoryImpl(private val remoteSource: CategoryRemoteSource) : CatalogRepository {
    override fun getCategory(categoryId: Long): r_2<Category> = remoteSource.getCategory(categoryId)

    override fun getCategories(): r_2<List<ShopByCategory>> = remoteSource.getCategories()

    override fun getBrands(): r_2<List<SoltaVel>> = remoteSource.getBanners()

    override fun getChatRoom(roomName: String): r_2<RoomSections> = remoteSource.getRoomByName(roomName)
}
