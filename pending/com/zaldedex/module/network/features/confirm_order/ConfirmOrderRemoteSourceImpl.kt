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
import mapper.toEdrDiscountResult
import mapper.toRemovedEdrDiscountResult
import rg.r_2

/**
 * Coupon, EDR and credit calls for a cart. toJsonBody comes from JsonBodyFactory, and every call
 * goes to the same CouponApi.
 */
class ConfirmOrderRemoteSourceImpl(
    private val apiServices: CouponApi,
    private val ioDispatcher: CoroutineDispatcher,
) : JsonBodyFactory(),
    CartApi {
    override fun applyDiscountCode(
        cartId: String,
        code: String,
        isCreditApplied: Boolean,
        isEdrDiscountApplied: Boolean,
    ): r_2<DiscountDataResponse> {
        // Key names must match the server's exact casing. The current credit and EDR flags go with
        // every coupon change.
        val json =
            JsonObject().apply {
                addProperty("CouponCode", code)
                addProperty("IsApplyCredit", isCreditApplied)
                addProperty("IsApplyEDR", isEdrDiscountApplied)
            }

        // Not suspend and no dispatcher switch. The r_2 from apiServices is returned as is.
        return apiServices.applyCoupon(cartId, toJsonBody(json.toString()))
    }

    override fun removeDiscountCode(
        cartId: String,
        code: String,
        isCreditApplied: Boolean,
        isEdrDiscountApplied: Boolean,
    ): r_2<RemoveDiscountDataResponse> {
        val json =
            JsonObject().apply {
                addProperty("CouponCode", code)
                addProperty("IsApplyCredit", isCreditApplied)
                addProperty("IsApplyEDR", isEdrDiscountApplied)
            }

        return apiServices.removeCoupon(cartId, toJsonBody(json.toString()))
    }

    override suspend fun applyEdrDiscount(cartId: String, amount: Double, isCreditApplied: Boolean): EdrDiscountResult =
        withContext(ioDispatcher) {
            val body = ApplyEdrDiscountRequest(
                edrPointsToUse = amount,
                isApplyCredit = isCreditApplied
            )

            // If data is null or another type, the cast throws and the exception reaches the
            // caller.
            toEdrDiscountResult(
                apiServices.applyEdrDiscount(cartId, body).data as ApplyEdrDiscountDTO
            )
        }

    override suspend fun removeEdrDiscount(cartId: String, isCreditApplied: Boolean): EdrDiscountResult =
        withContext(ioDispatcher) {
            val reqBody = RemoveEdrDiscountRequest(
                edrAppliedAmount = 0.0,
                isApplyCredit = isCreditApplied
            )

            toRemovedEdrDiscountResult(
                apiServices.removeEdrDiscount(cartId, reqBody).data as RemoveEdrDiscountDTO
            )
        }

    override fun applyCredit(
        cartId: String,
        applyCredit: Boolean,
        isEdrDiscountApplied: Boolean,
    ): r_2<ApplyCreditDataResponse> {
        // Unlike the coupon bodies, this one carries no CouponCode.
        val json =
            JsonObject().apply {
                addProperty("IsApplyCredit", applyCredit)
                addProperty("IsApplyEDR", isEdrDiscountApplied)
            }
        return apiServices.applyCredit(cartId, toJsonBody(json.toString()))
    }
}
