/*
 * Submits a Google Pay payment through the payment repository and, when it succeeds, stores an
 * Order built from the payment result in the order repository. A result that is not Success is
 * returned without saving anything. If building or saving the order throws, a payment the
 * repository reported as successful comes back to the caller as Result2.Error.
 */
package com.zaldedex.module.domain.usecase

import app.repository2.GooglePayRepository
import app.result.OtherError
import app.result.Result2
import payment.PaymentRepository
import order.checkout.Order
import order.checkout.OrderRepository
import payment.PaymentResult

class PayWithGooglePayUseCase(
    private val paymentRepository: PaymentRepository,
    private val ordersRepository: OrderRepository,
) : GooglePayRepository {
    override suspend fun payWithGooglePay(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
        googlePayToken: String,
    ): Result2<PaymentResult> {
        val result =
            paymentRepository.payWithGooglePay(
                cartID,
                receiptId,
                isApplyCredit,
                edrAmountApplied,
                googlePayToken,
            )

        if (result is Result2.Success) {
            try {
                // Every field except the fourth comes from the payment result; the fourth is
                // always true here.
                val orderDetails =
                    Order(
                        result.data.paymentReceiptId,
                        result.data.isFailedInsufficientCredit,
                        result.data.isSuccess,
                        true,
                        result.data.isProcessedAlready,
                        result.data.errorMessage,
                    )
                ordersRepository.saveOrder(orderDetails)
            } catch (e: Exception) {
                // The exception is wrapped so the caller gets a Result2 instead of a thrown
                // exception, but the payment itself has already gone through.
                return Result2.Error(OtherError(e))
            }
        }

        // This is the untouched payment result, either after a successful save or for any result
        // that is not Success.
        return result
    }
}
