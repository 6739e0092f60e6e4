/*
 * Builds request bodies for a cart's coupon, credit and EDR discount actions and hands each one to
 * the injected coupon API. The coupon and credit toggles build a Gson JsonObject, wrap its string
 * form with createJsonBody and return the API's Single unchanged. The two EDR credit calls are
 * suspend functions: they move to ioDispatcher, send a typed request object, cast the response's
 * data to the matching DTO and map it to EdrDiscountResult. No state is held beyond the API and
 * the dispatcher, so the calls can be made in any order.
 */
package com.zaldedex.module.network.features.confirm_order

import app.api.CouponApi
import app.cart2.CartApi
import com.zaldedex.module.network.features.confirm_order.response.ApplyCreditDataResponse
import com.zaldedex.module.network.features.confirm_order.response.DiscountDataResponse
import com.zaldedex.module.network.features.confirm_order.response.RemoveDiscountDataResponse
import com.zaldedex.module.network.features.edr.request.ApplyEdrDiscountRequest
import com.zaldedex.module.network.features.edr.request.RemoveEdrDiscountRequest
import com.zaldedex.module.network.features.edr.response.ApplyEdrDiscountDTO
import com.zaldedex.module.network.features.edr.response.RemoveEdrDiscountDTO
import com.google.gson.JsonObject
import app.edr.EdrDiscountResult
import app.json.JsonBodyFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.edr.mapper.toEdrDiscountResult
import io.reactivex.Single

/**
 * Coupon, EDR and credit calls for a cart. createJsonBody comes from JsonBodyFactory, and every call
 * goes to the same CouponApi.
 */
class ConfirmOrderRemoteSourceImpl(
    private val apiServices: CouponApi,
    private val ioDispatcher: CoroutineDispatcher,
) : JsonBodyFactory(),
    CartApi {
    /**
     * Sends the coupon code together with the current credit and EDR flags, so one body describes
     * the whole discount state of the cart.
     */
    override fun applyDiscountCode(
        cartId: String,
        code: String,
        isCreditApplied: Boolean,
        isEdrDiscountApplied: Boolean,
    ): Single<DiscountDataResponse> {
        val json =
            JsonObject().apply {
                addProperty("CouponCode", code)
                addProperty("IsApplyCredit", isCreditApplied)
                addProperty("IsApplyEDR", isEdrDiscountApplied)
            }

        // Not suspend and no dispatcher switch. The Single from apiServices is returned as is.
        return apiServices.applyCoupon(cartId, createJsonBody(json.toString()))
    }

    /**
     * Builds the same three keys as applyDiscountCode; only the endpoint and the response type
     * differ.
     */
    override fun removeDiscountCode(
        cartId: String,
        code: String,
        isCreditApplied: Boolean,
        isEdrDiscountApplied: Boolean,
    ): Single<RemoveDiscountDataResponse> {
        val json =
            JsonObject().apply {
                addProperty("CouponCode", code)
                addProperty("IsApplyCredit", isCreditApplied)
                addProperty("IsApplyEDR", isEdrDiscountApplied)
            }

        return apiServices.removeCoupon(cartId, createJsonBody(json.toString()))
    }

    /**
     * The cast of data to ApplyEdrDiscountDTO throws if data is null or of another type, and that
     * exception reaches the caller from withContext.
     */
    override suspend fun applyCreditAmount(cartId: String, amount: Double, isCreditApplied: Boolean): EdrDiscountResult =
        withContext(ioDispatcher) {
            val body = ApplyEdrDiscountRequest(
                amount = amount,
                isCreditApplied = isCreditApplied
            )

            (apiServices.applyEdrDiscount(cartId, body).data as ApplyEdrDiscountDTO).toEdrDiscountResult()
        }

    /**
     * The amount is always sent as 0.0, so only the cart and the credit flag vary between calls.
     */
    override suspend fun removeCredit(cartId: String, isCreditApplied: Boolean): EdrDiscountResult =
        withContext(ioDispatcher) {
            val reqBody = RemoveEdrDiscountRequest(
                amount = 0.0,
                isCreditApplied = isCreditApplied
            )

            (apiServices.removeEdrDiscount(cartId, reqBody).data as RemoveEdrDiscountDTO).toEdrDiscountResult()
        }

    /**
     * This body has no CouponCode key, only the two flags, and applyCredit sets the value of
     * IsApplyCredit.
     */
    override fun applyCredit(
        cartId: String,
        applyCredit: Boolean,
        isEdrDiscountApplied: Boolean,
    ): Single<ApplyCreditDataResponse> {
        val json =
            JsonObject().apply {
                addProperty("IsApplyCredit", applyCredit)
                addProperty("IsApplyEDR", isEdrDiscountApplied)
            }
        return apiServices.applyCredit(cartId, createJsonBody(json.toString()))
    }
}
