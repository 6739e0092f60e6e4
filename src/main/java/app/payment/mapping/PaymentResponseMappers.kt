/*
 * Extension functions that map each payment network response onto the shared PaymentResult. The
 * AfterPay, process and Google Pay mappers read fields straight off the response; the other five
 * read them from a nested result object. URL and error text pass through orEmpty, so a null
 * arrives as an empty string. Mappers whose response has no redirect URL pass an empty url. Only
 * the two WPay mappers set isCompleted; the rest leave PaymentResult's default.
 */
package app.payment.mapping

import com.zaldedex.module.network.features.payment_method.models.AfterPayResponse
import com.zaldedex.module.network.features.payment_method.models.PaymentProcessResponse
import com.zaldedex.module.network.features.payment_method.response.ExistingPaypalPaymentResponse
import com.zaldedex.module.network.features.payment_method.response.GooglePayProcessingResponse
import com.zaldedex.module.network.features.payment_method.response.PaypalPaymentResponse
import com.zaldedex.module.network.features.payment_method.response.WPayNewCardResponse
import com.zaldedex.module.network.features.payment_method.response.WPaySavedCardResponse
import com.zaldedex.module.network.features.payment_method.response.ZipPayPaymentResponse
import payment.PaymentResult

/**
 * Of the three direct-field mappers, only this one carries a URL from the response.
 */
fun AfterPayResponse.fromAfterPay(): PaymentResult {
    return PaymentResult(
        paymentReceiptId = this.paymentReceiptId,
        isSuccess = this.isSuccess,
        isRedirectedToCart = this.redirectToCart,
        isFailedInsufficientCredit = this.isFailedInsufficientCredit,
        url = this.url.orEmpty(),
        isProcessedAlready = this.isProcessedAlready,
        errorMessage = this.errorMsg.orEmpty()
    )
}

/**
 * The receipt id is read from the response's paymentRecieptID field, spelled as it stands; url is
 * always empty.
 */
fun PaymentProcessResponse.fromPaymentProcess(): PaymentResult {
    return PaymentResult(
        paymentReceiptId = this.paymentRecieptID,
        isSuccess = this.isSuccess,
        isRedirectedToCart = this.redirectToCart,
        isFailedInsufficientCredit = this.isFailedInsufficientCredit,
        url = "",
        isProcessedAlready = this.isProcessedAlready,
        errorMessage = this.errorMsg.orEmpty()
    )
}

/**
 * Unlike the new-PayPal mapping, no approval URL is read here, so url is empty.
 */
fun ExistingPaypalPaymentResponse.fromExistingPaypal(): PaymentResult {
    return PaymentResult(
        paymentReceiptId = this.result.receiptId,
        isSuccess = this.result.isSuccess,
        isRedirectedToCart = this.result.redirectToCart,
        isFailedInsufficientCredit = this.result.insufficientCredit,
        url = "",
        isProcessedAlready = this.result.isProcessedAlready,
        errorMessage = this.result.errorMsg.orEmpty()
    )
}

/**
 * The receipt id goes through toLong(), so it reaches PaymentResult as a Long.
 */
fun GooglePayProcessingResponse.fromGooglePay(): PaymentResult {
    return PaymentResult(
        paymentReceiptId = this.paymentReceiptId.toLong(),
        isSuccess = this.isSuccess,
        isRedirectedToCart = this.redirectToCart,
        isFailedInsufficientCredit = this.isFailedInsufficientCredit,
        url = "",
        isProcessedAlready = this.isProcessedAlready,
        errorMessage = this.errorMsg.orEmpty()
    )
}

/**
 * The approval URL from the nested result becomes url.
 */
fun PaypalPaymentResponse.fromPaypal(): PaymentResult {
    return PaymentResult(
        paymentReceiptId = this.result.receiptId,
        isSuccess = this.result.isSuccess,
        isRedirectedToCart = this.result.redirectToCart,
        isFailedInsufficientCredit = this.result.insufficientCredit,
        url = this.result.approvalUrl.orEmpty(),
        isProcessedAlready = this.result.isProcessedAlready,
        errorMessage = this.result.errorMsg.orEmpty()
    )
}

/**
 * isCompleted is true only when isBuyerApprovalRequired is exactly true; false or null both give
 * false.
 */
fun WPayNewCardResponse.fromWPayNewCard(): PaymentResult {
    return PaymentResult(
        paymentReceiptId = this.result.receiptId,
        isSuccess = this.result.isSuccess,
        isRedirectedToCart = this.result.redirectToCart,
        isFailedInsufficientCredit = this.result.insufficientCredit,
        url = this.result.approvalUrl.orEmpty(),
        isProcessedAlready = this.result.isProcessedAlready,
        errorMessage = this.result.errorMsg.orEmpty(),
        isCompleted = this.result.isBuyerApprovalRequired == true
    )
}

/**
 * Maps the same fields as the new-card mapping, including the isCompleted rule.
 */
fun WPaySavedCardResponse.fromWPaySavedCard(): PaymentResult {
    return PaymentResult(
        paymentReceiptId = this.result.receiptId,
        isSuccess = this.result.isSuccess,
        isRedirectedToCart = this.result.redirectToCart,
        isFailedInsufficientCredit = this.result.insufficientCredit,
        url = this.result.approvalUrl.orEmpty(),
        isProcessedAlready = this.result.isProcessedAlready,
        errorMessage = this.result.errorMsg.orEmpty(),
        isCompleted = this.result.isBuyerApprovalRequired == true
    )
}

/**
 * Same shape as the PayPal mapping: approval URL as url, and no isCompleted.
 */
fun ZipPayPaymentResponse.fromZipPay(): PaymentResult {
    return PaymentResult(
        paymentReceiptId = this.result.receiptId,
        isSuccess = this.result.isSuccess,
        isRedirectedToCart = this.result.redirectToCart,
        isFailedInsufficientCredit = this.result.insufficientCredit,
        url = this.result.approvalUrl.orEmpty(),
        isProcessedAlready = this.result.isProcessedAlready,
        errorMessage = this.result.errorMsg.orEmpty()
    )
}
