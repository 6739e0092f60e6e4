/*
 * Fetches the category and room lists, and one category's or room's contents by id or name, each
 * as a Single.
 */
package app.api

import com.zaldedex.module.network.features.shop.shopbycategory.models.response.categories.GetShopByCategoryDTO
import com.zaldedex.module.network.features.shop.shopbycategory.models.response.viewcategory.GetShopByCategoryListDTO
import com.zaldedex.module.network.features.shop.soltavel.models.response.roomlisting.GetSoltaVelSectionsDTO
import com.zaldedex.module.network.features.shop.soltavel.models.response.rooms.GetSoltaVelDTO
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface ShopApi {

    @GET("api/shopbycategory")
    fun getShopByCategories(): Single<GetShopByCategoryDTO>

    @GET("api/soltavel")
    fun getShopByRooms(): Single<GetSoltaVelDTO>

    /**
     * roomName fills one percent-encoded path segment, so "living room" goes out as
     * "living%20room".
     */
    @GET("api/soltavel/{roomName}")
    fun getSoltaVelSections(
        @Path("roomName") roomName: String
    ): Single<GetSoltaVelSectionsDTO>

    /**
     * A Long id, so 15 gives "api/shopbycategory/15".
     */
    @GET("api/shopbycategory/{categoryId}")
    fun getShopByCategoryList(
        @Path("categoryId") categoryId: Long
    ): Single<GetShopByCategoryListDTO>
}
