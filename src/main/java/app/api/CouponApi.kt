/*
 * Calls the cart discount endpoints: applying and removing coupons, applying store credit, and
 * applying or removing EDR discounts. Each call names the cart through the cartId header. Coupon
 * and credit calls take a caller-built RequestBody and return a Single, while the EDR calls take
 * typed requests and suspend.
 */
package app.api

import com.zaldedex.module.network.base.response.MyDealResponse
import com.zaldedex.module.network.features.confirm_order.response.ApplyCreditDataResponse
import com.zaldedex.module.network.features.confirm_order.response.DiscountDataResponse
import com.zaldedex.module.network.features.confirm_order.response.RemoveDiscountDataResponse
import com.zaldedex.module.network.features.edr.request.ApplyEdrDiscountRequest
import com.zaldedex.module.network.features.edr.request.RemoveEdrDiscountRequest
import com.zaldedex.module.network.features.edr.response.ApplyEdrDiscountDTO
import com.zaldedex.module.network.features.edr.response.RemoveEdrDiscountDTO

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import io.reactivex.Single

interface CouponApi {
  /**
   * HTTP header names are matched without regard to case, so cartId here is the same header as
   * CartID in the cart calls.
   */
  @POST("api/cart/apply-coupon")
  fun applyCoupon(
    @Header("cartId") cartId: String,
    @Body jsonRequestBody: RequestBody
  ): Single<DiscountDataResponse>


  /**
   * Suspends and wraps the DTO in MyDealResponse, like applyEdrDiscount. The coupon and credit
   * calls return Single instead.
   */
  @POST("api/cart/apply-edr")
  suspend fun removeEdrDiscount(
    @Header("cartId") cartId: String,
    @Body request: RemoveEdrDiscountRequest
  ): MyDealResponse<RemoveEdrDiscountDTO>

  /**
   * Like applyCoupon, this takes a JSON RequestBody built by the caller, so the body's shape is
   * set outside this interface.
   */
  @POST("api/cart/remove-coupon")
  fun removeCoupon(
    @Header("cartId") cartId: String,
    @Body jsonRequestBody: RequestBody
  ): Single<RemoveDiscountDataResponse>

  @POST("api/cart/apply-credit")
  fun applyCredit(
    @Header("cartId") cartId: String,
    @Body jsonRequestBody: RequestBody
  ): Single<ApplyCreditDataResponse>
  @POST("api/cart/apply-edr")
  suspend fun applyEdrDiscount(
    @Header("cartId") cartId: String,
    @Body request: ApplyEdrDiscountRequest
  ): MyDealResponse<ApplyEdrDiscountDTO>

}
