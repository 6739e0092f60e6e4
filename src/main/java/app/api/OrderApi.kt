/*
 * Creates an order for a cart and fetches order details from the order success endpoint. Both are
 * POSTs that return a Single and carry the cart id in the CartId header.
 */
package app.api

import com.zaldedex.module.network.features.order.request.CreateOrderRequest
import com.zaldedex.module.network.features.order.request.GetOrderDetailsRequest
import com.zaldedex.module.network.features.order.response.CreateOrderResponse
import com.zaldedex.module.network.features.order.response.GetOrderDetailsResponse

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import io.reactivex.Single

interface OrderApi {

  @POST("api/order/create")
  fun createOrder(
    @Header("CartId") cartID: String,
    @Body request: CreateOrderRequest
  ): Single<CreateOrderResponse>

  /**
   * cartID is nullable here, unlike in createOrder, and Retrofit leaves the header off when it is
   * null.
   */
  @POST("api/order/success")
  fun getOrderDetails(
    @Header("CartId") cartID: String?,
    @Body request: GetOrderDetailsRequest
  ): Single<GetOrderDetailsResponse>
}
