/*
 * Loads sale content: the sale page from a fixed path, and single sale sections from a path the
 * caller supplies.
 */
package app.api

import com.zaldedex.module.network.features.sale.models.response.SaleDataResponse
import com.zaldedex.module.network.features.sale.models.response.SaleSectionResponse

import retrofit2.http.GET
import retrofit2.http.Path

import io.reactivex.Single

interface CmsApi {

  @GET("/api/cms/sale")
  fun getSaleData(): Single<SaleDataResponse>

  /**
   * With encoded = true the path is inserted as given, so its slashes stay path separators.
   */
  @GET("{path}")
  fun getSaleSection(@Path("path", encoded = true) path: String): Single<SaleSectionResponse>

}
