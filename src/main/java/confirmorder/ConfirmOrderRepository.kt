package confirmorder

import app.checkout3.ApplyCredit
import app.checkout3.Discount
import app.edr.EdrDiscountResult
import io.reactivex.Single

/**
 * Coupon, store-credit and EDR-points discounts of a cart at checkout.
 */
interface ConfirmOrderRepository {
    suspend fun applyEdrDiscount(cartId: String, amount: Double, isCreditApplied: Boolean): EdrDiscountResult

    fun requestDiscount(code: String, cartId: String, isCreditApplied: Boolean, isEdrDiscountApplied: Boolean): Single<Discount>

    fun applyCredit(isCreditApplied: Boolean, cartId: String, isEdrDiscountApplied: Boolean): Single<ApplyCredit>

    fun removeDiscount(code: String, cartId: String, isCreditApplied: Boolean, isEdrDiscountApplied: Boolean): Single<Discount>

    suspend fun removeEdrDiscount(cartId: String, isCreditApplied: Boolean): EdrDiscountResult
}
