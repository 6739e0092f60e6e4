package app.api

import com.zaldedex.module.network.features.order.request.CreateOrderRequest
import com.zaldedex.module.network.features.order.request.GetOrderDetailsRequest
import com.zaldedex.module.network.features.order.response.CreateOrderResponse
import com.zaldedex.module.network.features.order.response.GetOrderDetailsResponse

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import rg.r_2

interface OrderApi {

  /**
   * createOrder requires a cart id. getOrderDetails accepts null, and Retrofit then leaves the
   * CartId header out.
   */
  @POST("api/order/create")
  fun createOrder(
    @Header("CartId") cartID: String,
    @Body request: CreateOrderRequest
  ): r_2<CreateOrderResponse>

  @POST("api/order/success")
  fun getOrderDetails(
    @Header("CartId") cartID: String?,
    @Body request: GetOrderDetailsRequest
  ): r_2<GetOrderDetailsResponse>
}
