/*
 * Loads home page content from a fixed CMS path, and single home sections from paths the caller
 * supplies.
 */
package app.api

import com.zaldedex.module.network.features.home.models.response.HomePageContentDTO
import com.zaldedex.module.network.features.home.models.response.HomeSectionDTO

import retrofit2.http.GET
import retrofit2.http.Path

import io.reactivex.Single

interface HomeApi {

  /**
   * The path is inserted without encoding, so it may hold slashes that act as path separators.
   */
  @GET("{path}")
  fun getHomeSection(@Path("path", encoded = true) path: String): Single<HomeSectionDTO>

  @GET("api/cms/homepage")
  fun getHomePageContent(): Single<HomePageContentDTO>

}
