/*
 * Declares cart discount and credit calls in two styles: suspend functions that return
 * EdrDiscountResult, and RxJava Singles that return network response types. Each call takes a
 * cartId plus Boolean flags saying whether credit or the EDR discount is already applied.
 */
package app.cart2

import app.edr.EdrDiscountResult
import com.zaldedex.module.network.features.confirm_order.response.ApplyCreditDataResponse
import com.zaldedex.module.network.features.confirm_order.response.DiscountDataResponse
import com.zaldedex.module.network.features.confirm_order.response.RemoveDiscountDataResponse
import io.reactivex.Single

interface CartApi {

    //suspend
    suspend fun applyCreditAmount(  cartId: String,
                                    amount: Double,
                                    isCreditApplied: Boolean) : EdrDiscountResult

    /**
     * Takes no amount, only the cart and the credit flag.
     */
    suspend fun removeCredit(
        cartId: String,
        isCreditApplied: Boolean
    ) : EdrDiscountResult


    //rg
    fun applyDiscountCode(
        cartId: String,
        code: String,
        isCreditApplied: Boolean,
        isEdrDiscountApplied: Boolean
    ): Single<DiscountDataResponse>


    /**
     * Here the credit is a Boolean toggle with no amount, unlike applyCreditAmount.
     */
    fun applyCredit(
        cartId: String,
        applyCredit: Boolean,
        isEdrDiscountApplied: Boolean
    ): Single<ApplyCreditDataResponse>

    /**
     * Takes the same arguments as applyDiscountCode, including the code to remove.
     */
    fun removeDiscountCode(
        cartId: String,
        code: String,
        isCreditApplied: Boolean,
        isEdrDiscountApplied: Boolean
    ): Single<RemoveDiscountDataResponse>

}
