package app.seller.api

import app.result.Result2
import com.zaldedex.module.domain.features.seller.SellerProfile

/**
 * Both lookups wrap the profile in Result2 instead of returning it bare.
 */
interface SellerProfileApi {
    suspend fun getSellerProfileById(id: Int): Result2<SellerProfile>
    suspend fun getSellerProfileByUrl(url: String): Result2<SellerProfile>
}
