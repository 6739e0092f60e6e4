/*
 * Forwards confirm-order actions for discount codes, credit and EDR amounts to CartApi. The
 * discount and credit calls stay reactive and turn responses into domain models through the mapper
 * objects. The two EDR calls are suspend functions that switch to ioDispatcher and return the API
 * result unchanged. Each call sends the cart id along with the caller's credit and EDR flags.
 */
package com.zaldedex.module.data.features.confirm_order

import app.checkout3.ApplyCredit
import app.checkout3.CheckoutRepository
import app.checkout3.Discount
import app.cart2.CartApi
import app.edr.EdrDiscountResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import io.reactivex.Single

class ConfirmOrderRepositoryImpl(
    private val remote: CartApi,
    private val ioDispatcher: CoroutineDispatcher,
) : CheckoutRepository {
    override suspend fun applyEdrDiscount(
        cartId: String,
        amount: Double,
        isCreditApplied: Boolean,
    ): EdrDiscountResult =
        withContext(ioDispatcher) {
            // withContext suspends the caller until this returns on ioDispatcher, and any
            // exception from the remote call propagates to the caller.
            remote.applyCreditAmount(cartId, amount, isCreditApplied)
        }

    override fun requestDiscount(
        code: String,
        cartId: String,
        isCreditApplied: Boolean,
        isEdrDiscountApplied: Boolean,
    ): Single<Discount> =
        remote.applyDiscountCode(
            cartId,
            code,
            isCreditApplied = isCreditApplied,
            isEdrDiscountApplied = isEdrDiscountApplied,
        ).map(DiscountDataMapper)

    /**
     * The parameter order differs from requestDiscount: the credit flag comes before cartId and is
     * sent to the API as applyCredit.
     */
    override fun applyCredit(
        isCreditApplied: Boolean,
        cartId: String,
        isEdrDiscountApplied: Boolean,
    ): Single<ApplyCredit> =
        remote.applyCredit(
            cartId,
            applyCredit = isCreditApplied,
            isEdrDiscountApplied = isEdrDiscountApplied,
        ).map(ApplyCreditDataMapper)

    /**
     * This has the same shape as requestDiscount but maps with RemoveDiscountDataMapper, which
     * uses toRemoveDiscount rather than toDiscount.
     */
    override fun removeDiscount(
        code: String,
        cartId: String,
        isCreditApplied: Boolean,
        isEdrDiscountApplied: Boolean,
    ): Single<Discount> =
        remote.removeDiscountCode(
            cartId,
            code,
            isCreditApplied = isCreditApplied,
            isEdrDiscountApplied = isEdrDiscountApplied,
        ).map(RemoveDiscountDataMapper)

    override suspend fun removeEdrDiscount(
        cartId: String,
        isCreditApplied: Boolean,
    ): EdrDiscountResult =
        withContext(ioDispatcher) {
            // No amount is sent; only the credit flag goes with the cart id.
            remote.removeCredit(cartId, isCreditApplied = isCreditApplied)
        }
}
