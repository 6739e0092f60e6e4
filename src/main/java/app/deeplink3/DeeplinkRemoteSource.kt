/*
 * Implements DeeplinkRepository by passing each deep link value straight to the DeeplinkApi call
 * and returning that Single as is, with no caching or mapping.
 */
package app.deeplink3

import app.api.DeeplinkApi
import com.zaldedex.module.network.features.deeplink.models.response.DeeplinkDataResponse
import io.reactivex.Single

class DeeplinkRemoteSource(
    private val apiServices: DeeplinkApi
) : DeeplinkRepository {
    override fun getDeeplinkData(
        deepLinkValue: String
    ): Single<DeeplinkDataResponse> {
        return apiServices.getDeeplink(
            deepLinkValue = deepLinkValue
        )
    }
}
