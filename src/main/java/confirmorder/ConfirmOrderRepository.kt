package confirmorder

import app.checkout3.ApplyCredit
import app.checkout3.Discount
import app.edr.EdrDiscountResult
import io.reactivex.Single

/**
 * The discounts of a checkout: coupon code, store credit and EDR points.
 */
interface ConfirmOrderRepository {
    suspend fun applyEdrDiscount(cartId: String, amount: Double, isCreditApplied: Boolean): EdrDiscountResult

    fun requestDiscount(
        code: String,
        cartId: String,
        isCreditApplied: Boolean,
        isEdrDiscountApplied: Boolean,
    ): Single<Discount>

    fun applyCredit(isCreditApplied: Boolean, cartId: String, isEdrDiscountApplied: Boolean): Single<ApplyCredit>

    fun removeDiscount(
        code: String,
        cartId: String,
        isCreditApplied: Boolean,
        isEdrDiscountApplied: Boolean,
    ): Single<Discount>

    suspend fun removeEdrDiscount(cartId: String, isCreditApplied: Boolean): EdrDiscountResult
}
