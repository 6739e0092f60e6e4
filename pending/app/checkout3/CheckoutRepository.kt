package app.checkout3

import app.edr.EdrDiscountResult
import rg.r_2

/**
 * Coupon and credit calls return r_2. The two suspend calls return EdrDiscountResult directly.
 */
interface CheckoutRepository {

    fun previewCouponCode(
        code: String,
        cartId: String,
        isCreditApplied: Boolean,
        isEdrDiscountApplied: Boolean
    ): r_2<Discount>

    fun applyCouponCode(
        code: String,
        cartId: String,
        isCreditApplied: Boolean,
        isEdrDiscountApplied: Boolean
    ): r_2<Discount>

    fun applyCredit(
        applyCredit: Boolean,
        cartId: String,
        isEdrDiscountApplied: Boolean
    ): r_2<ApplyCredit>

    suspend fun refreshCheckoutSummary(
        cartId: String,
        isCreditApplied: Boolean
    ): EdrDiscountResult

    /**
     * The amount is a Double, unlike ApplyCredit's BigDecimal amounts, so decimal values may not
     * be exact.
     */
    suspend fun applyCreditAmount(
        cartId: String,
        amount: Double,
        isCreditApplied: Boolean
    ): EdrDiscountResult
}
