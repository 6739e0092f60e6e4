/*
 * Fetches the customer's EDR details through one suspending GET with no parameters.
 */
package app.api

import com.zaldedex.module.network.features.edr.response.EdrDetailsDTO

import retrofit2.http.GET

interface EdrApi {

  @GET("api/customer/edr-details")
  suspend fun getEdrDetails(): EdrDetailsDTO

}
