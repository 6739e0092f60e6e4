/*
 * Fetches a seller profile from SellerApi either by numeric id or by URL path. Both methods follow
 * the same pattern: they switch to the injected dispatcher, make the API call and turn its result
 * into Result2<SellerProfile> through toUiResult, using toSellerProfile as the mapper.
 */
package com.zaldedex.module.network.features.seller

import app.api.SellerApi
import com.zaldedex.module.domain.features.seller.SellerProfile
import app.json.JsonBodyFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.seller.mapping.toSellerProfile
import app.network.result.toUiResult
import app.result.Result2
import app.seller.api.SellerProfileApi

class SellerRemoteSourceImpl(
    private val api: SellerApi,
    private val ioDispatcher: CoroutineDispatcher
) : JsonBodyFactory(), SellerProfileApi {

    override suspend fun getSellerProfileById(id: Int): Result2<SellerProfile> =
        withContext(ioDispatcher) {
            api
                .getSellerProfileById(id)
                .toUiResult(mapper = { it.toSellerProfile() })
        }

    /**
     * The path is passed unchanged, unlike getSellerProfileById, which looks the seller up by numeric
     * id.
     */
    override suspend fun getSellerProfileByUrl(url: String): Result2<SellerProfile> =
        withContext(ioDispatcher) {
            api
                .getSellerProfileByUrl(url)
                .toUiResult(mapper = { it.toSellerProfile() })
        }
}
