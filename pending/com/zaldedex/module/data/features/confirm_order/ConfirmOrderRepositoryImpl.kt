package com.zaldedex.module.data.features.confirm_order

import app.checkout3.ApplyCredit
import confirmorder.ConfirmOrderRepository
import app.checkout3.Discount
import app.cart2.CartApi
import app.edr.EdrDiscountResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import rg.r_2

class ConfirmOrderRepositoryImpl(
    private val remote: CartApi,
    private val ioDispatcher: CoroutineDispatcher,
) : ConfirmOrderRepository {
    /**
     * Only the EDR calls are suspend and run the remote call on ioDispatcher; the other methods
     * add no dispatcher switch of their own.
     */
    override suspend fun applyEdrDiscount(
        cartId: String,
        amount: Double,
        isCreditApplied: Boolean,
    ): EdrDiscountResult =
        withContext(ioDispatcher) {
            remote.applyCreditAmount(cartId, amount, isCreditApplied)
        }

    /**
     * The interface takes code before cartId, but the remote takes cartId first. Both are Strings,
     * so a swap would still compile.
     */
    override fun requestDiscount(
        code: String,
        cartId: String,
        isCreditApplied: Boolean,
        isEdrDiscountApplied: Boolean,
    ): r_2<Discount> =
        remote.requestDiscount(
            cartId,
            code,
            isCreditApplied = isCreditApplied,
            isEdrDiscountApplied = isEdrDiscountApplied,
        ).o(DiscountDataMapper)

    override fun applyCredit(
        isCreditApplied: Boolean,
        cartId: String,
        isEdrDiscountApplied: Boolean,
    ): r_2<ApplyCredit> =
        remote.applyCredit(
            cartId,
            isCreditApplied = isCreditApplied,
            isEdrDiscountApplied = isEdrDiscountApplied,
        ).o(ApplyCreditDataMapper)

    /**
     * The argument order is swapped here too: cartId goes to the remote before code.
     */
    override fun removeDiscount(
        code: String,
        cartId: String,
        isCreditApplied: Boolean,
        isEdrDiscountApplied: Boolean,
    ): r_2<Discount> =
        remote.removeDiscountCode(
            cartId,
            code,
            isCreditApplied = isCreditApplied,
            isEdrDiscountApplied = isEdrDiscountApplied,
        ).o(RemoveDiscountDataMapper)

    override suspend fun removeEdrDiscount(
        cartId: String,
        isCreditApplied: Boolean,
    ): EdrDiscountResult =
        withContext(ioDispatcher) {
            remote.removeCredit(cartId, isCreditApplied = isCreditApplied)
        }
}
