package app.repository2

import app.result.Result2
import payment.PaymentResult

/**
 * Repository interface for managing Google Pay payment operations.
 */
interface GooglePayRepository {
    /**
     * Processes a payment using Google Pay.
     *
     * @param cartID The identifier of the shopping cart to be paid for.
     * @param receiptId The identifier of the receipt.
     * @param isApplyCredit Whether to apply EDR credit.
     * @param edrAmountApplied The amount of EDR credit applied.
     * @param googlePayToken The payment token from Google Pay.
     * @return A result containing the payment outcome, or an error if the operation failed.
     */
    suspend fun payWithGooglePay(
        cartID: String,
        receiptId: Long,
        isApplyCredit: Boolean,
        edrAmountApplied: Double,
        googlePayToken: String,
    ): Result2<PaymentResult>
}
