package app.api

import com.zaldedex.module.network.features.deeplink.models.response.DeeplinkDataResponse

import retrofit2.http.GET
import retrofit2.http.Query

import io.reactivex.Single

/**
 * The api to loads the deeplink data
 */
interface DeeplinkApi {
  /**
   * Retrofit URL-encodes deepLinkValue before sending it as deep_link_value.
   */
  @GET("api/deeplink")
  fun getDeeplink(@Query("deep_link_value") deepLinkValue: String): Single<DeeplinkDataResponse>
}
