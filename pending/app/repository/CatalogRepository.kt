package app.repository

import catalog.Category
import app.rooms.RoomSections
import app.soltavel.SoltaVel
import rg.r_2
import shop.category.ShopByCategory

interface CatalogRepository {
  fun getCategory(categoryId: Long): r_2<Category>
  fun getCategories(): r_2<List<ShopByCategory>>
  /**
   * getBrands returns SoltaVel entries, not a type of its own.
   */
  fun getBrands(): r_2<List<SoltaVel>>
  fun getChatRoom(roomName: String): r_2<RoomSections>
}
