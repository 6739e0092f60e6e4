/*
 * Fetches checkout data for a cart in one GET, with the cart id as a header and the mismatch flag,
 * credit flag and EDR amount as query parameters.
 */
package app.api

import com.zaldedex.module.network.features.cart.models.response.checkout.GetCheckoutResponse

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap

import io.reactivex.Single

interface CheckoutApi {
  /**
   * Each entry in queries is added as an extra query parameter beside the three fixed ones.
   */
  @GET("api/cart/checkout")
  fun getCheckout(
    @Header("CartID") cartID: String,
    @Query("HasPostcodeMismatch") hasPostcodeMismatch: Boolean,
    @Query("isApplyCredit") isApplyCredit: Boolean,
    @Query("edrAppliedAmount") edrAppliedAmount: Double,
    @QueryMap queries: Map<String, String>
  ): Single<GetCheckoutResponse>
}
