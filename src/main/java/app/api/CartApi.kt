/*
 * Declares the Retrofit calls for a shopping cart: reading details, buy-now, adding and removing
 * items, changing quantity and setting freight protection. Each call names the cart through the
 * CartID header, so the caller keeps that id and passes it on every request. Most calls return an
 * RxJava Single, while addToCart suspends. Add-item and buy-now take a caller-built okhttp
 * RequestBody, so their JSON is shaped outside this interface; the other writes take typed request
 * objects.
 */
package app.api

import com.zaldedex.module.network.features.cart.models.request.FreightProtectionRequest
import com.zaldedex.module.network.features.cart.models.request.QtyUpdateRequest
import com.zaldedex.module.network.features.cart.models.request.RemoveItemRequest
import com.zaldedex.module.network.features.cart.models.response.CartDataResponse
import com.zaldedex.module.network.features.cart.models.response.add.AddToCartDataResponse
import com.zaldedex.module.network.features.cart.models.response.buy_now.BuyNowResponse
import com.zaldedex.module.network.features.cart.models.response.freight_protection.FreightProtectionResponse
import com.zaldedex.module.network.features.cart.models.response.remove.RemoveItemDataResponse
import com.zaldedex.module.network.features.cart.models.response.updateQty.QtyUpdateDataResponse

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import io.reactivex.Single

interface CartApi {
  /**
   * The three shipping queries default to null, and Retrofit leaves a null query out, so calling
   * with only cartID fetches details with no shipping destination; a null cartID likewise sends no
   * header.
   */
  @GET("api/cart/details")
  fun getCartDetails(
    @Header("CartID") cartID: String?,
    @Query("ShippingAddressPostCode") postCode: String? = null,
    @Query("ShippingAddressSuburb") suburb: String? = null,
    @Query("shippingAddressState") state: String? = null
  ): Single<CartDataResponse>

  @POST("api/cart/buy-now")
  fun buyNow(
    @Header("CartID") cartID: String?,
    @Body jsonRequestBody: RequestBody
  ): Single<BuyNowResponse>

  @POST("api/cart/add-item")
  suspend fun addToCart(
    @Header("CartID") cartID: String?,
    @Body jsonRequestBody: RequestBody
  ): AddToCartDataResponse

  /**
   * Unlike the other cart calls, cartID is non-null here, so this request always carries the
   * CartID header.
   */
  @POST("api/cart/update-freightprotection")
  fun updateFreightProtection(
    @Header("CartID") cartID: String,
    @Body request: FreightProtectionRequest
  ): Single<FreightProtectionResponse>

  @POST("api/cart/remove-item")
  fun removeItem(
    @Header("CartID") cartID: String?,
    @Body request: RemoveItemRequest
  ): Single<RemoveItemDataResponse>

  /**
   * Posts to the same endpoint as addToCart. It only returns Single instead of suspending.
   */
  @POST("api/cart/add-item")
  fun addToCartRx(
    @Header("CartID") cartID: String?,
    @Body jsonRequestBody: RequestBody
  ): Single<AddToCartDataResponse>

  @POST("api/cart/quantity-update")
  fun updateQuantity(
    @Header("CartID") cartID: String?,
    @Body request: QtyUpdateRequest
  ): Single<QtyUpdateDataResponse>

}
