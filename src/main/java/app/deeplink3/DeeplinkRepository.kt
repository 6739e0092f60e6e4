/*
 * Contract for resolving a deep link value into its response data as a Single.
 */
package app.deeplink3

import com.zaldedex.module.network.features.deeplink.models.response.DeeplinkDataResponse
import io.reactivex.Single

interface DeeplinkRepository {

    fun getDeeplinkData(deepLinkValue: String): Single<DeeplinkDataResponse>
}
