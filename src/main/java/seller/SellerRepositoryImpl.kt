/*
 * Implements SellerRepository by passing each lookup, by numeric ID or by URL, straight to
 * SellerProfileApi. It returns that call's Result2 unchanged, with no caching, mapping or error
 * handling of its own.
 */
package seller

import app.result.Result2
import app.seller.api.SellerProfileApi
import com.zaldedex.module.domain.features.seller.SellerProfile
import app.repository2.SellerRepository

class SellerRepositoryImpl(
    private val sellerRemote: SellerProfileApi
) : SellerRepository {

    override suspend fun getSellerProfile(sellerId: Int): Result2<SellerProfile> =
        sellerRemote.getSellerProfileById(sellerId)

    override suspend fun getSellerProfileByUrl(url: String): Result2<SellerProfile> =
        sellerRemote.getSellerProfileByUrl(url)

}
