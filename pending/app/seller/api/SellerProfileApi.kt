package app.seller.api

import app.result.ApiResult
import com.zaldedex.module.domain.features.seller.SellerProfile

/**
 * Both lookups wrap the profile in ApiResult instead of returning it bare.
 */
interface SellerProfileApi {
    suspend fun getSellerProfileById(id: Int): ApiResult<SellerProfile>
    suspend fun getSellerProfileByUrl(url: String): ApiResult<SellerProfile>
}
