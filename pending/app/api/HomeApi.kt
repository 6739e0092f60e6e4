package app.api

import com.zaldedex.module.network.features.home.models.response.HomePageContentDTO
import com.zaldedex.module.network.features.home.models.response.HomeSectionDTO

import retrofit2.http.GET
import retrofit2.http.Path

import rg.r_2

interface HomeApi {

  /**
   * encoded = true keeps slashes in path, so a multi-segment route can be passed whole.
   */
  @GET("{path}")
  fun getHomeSection(@Path("path", encoded = true) path: String): r_2<HomeSectionDTO>

  @GET("api/cms/homepage")
  fun getHomePageContent(): r_2<HomePageContentDTO>

}
