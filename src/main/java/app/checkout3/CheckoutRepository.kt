/*
 * Declares the checkout calls for coupon codes, store credit and EDR discounts on a cart, each
 * passing flags for the other discount kinds currently applied.
 */
package app.checkout3

import app.edr.EdrDiscountResult
import io.reactivex.Single

/**
 * Coupon and credit calls return Single. The two suspend calls return EdrDiscountResult directly.
 */
interface CheckoutRepository {

    fun requestDiscount(
        code: String,
        cartId: String,
        isCreditApplied: Boolean,
        isEdrDiscountApplied: Boolean
    ): Single<Discount>

    fun removeDiscount(
        code: String,
        cartId: String,
        isCreditApplied: Boolean,
        isEdrDiscountApplied: Boolean
    ): Single<Discount>

    /**
     * Unlike coupons and EDR, credit has a single call whose Boolean chooses applying or not.
     */
    fun applyCredit(
        applyCredit: Boolean,
        cartId: String,
        isEdrDiscountApplied: Boolean
    ): Single<ApplyCredit>

    suspend fun removeEdrDiscount(
        cartId: String,
        isCreditApplied: Boolean
    ): EdrDiscountResult

    /**
     * Only applying EDR takes an amount; removal needs just the cart and credit flag.
     */
    suspend fun applyEdrDiscount(
        cartId: String,
        amount: Double,
        isCreditApplied: Boolean
    ): EdrDiscountResult
}
