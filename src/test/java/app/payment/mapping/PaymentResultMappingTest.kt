/*
 * Checks that the saved-card and Google Pay processing responses map to the app's payment result,
 * and that an amount in cents formats as a dollar string. Each test parses a raw response from a
 * JSON literal with Gson, calls the mapper extension on it and asserts on the fields of the
 * result.
 */
package app.payment.mapping

import app.payment.formatCents
import com.google.gson.Gson
import com.zaldedex.module.network.features.payment_method.response.GooglePayProcessingResponse
import com.zaldedex.module.network.features.payment_method.response.WPaySavedCardResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PaymentResultMappingTest {

    @Test
    fun savedCardPaymentNeedingApprovalKeepsItsUrlAndReceipt() {
        // The saved-card response nests its fields in a "result" object, while the Google Pay
        // response below is flat.
        val json = """{"result":{"paymentRecieptID":42,"isSucess":true,"isBuyerApprovalRequired":true,
            "approvalUrl":"https://pay.example/3ds","flagRedirectToCart":false,"isFailedInsufficientCredit":false,
            "isProcessedAlready":false,"errorMessage":null}}"""
        val result = Gson().fromJson(json, WPaySavedCardResponse::class.java).fromWPaySavedCard()
        assertEquals(42L, result.paymentReceiptId)
        assertTrue(result.isSuccess)
        assertTrue(result.isCompleted)
        assertEquals("https://pay.example/3ds", result.url)
        // A null error message in the JSON comes out as an empty string, not null.
        assertEquals("", result.errorMessage)
    }

    @Test
    fun unpaidGooglePayAnswerCarriesTheFailure() {
        val json = """{"paymentRecieptID":7,"isSucess":false,"flagRedirectToCart":false,
            "isFailedInsufficientCredit":true,"isProcessedAlready":false,"errorMessage":"Declined"}"""
        val result = Gson().fromJson(json, GooglePayProcessingResponse::class.java).fromGooglePay()
        assertFalse(result.isSuccess)
        assertTrue(result.isFailedInsufficientCredit)
        assertEquals(7L, result.paymentReceiptId)
        assertEquals("Declined", result.errorMessage)
    }

    @Test
    fun googlePayTotalIsSentInDollarsWithTwoDecimals() {
        // 1999 cents gives 19.99, 5 cents keeps the leading zero as 0.05, and 10000 cents keeps
        // both trailing zeros as 100.00.
        assertEquals("19.99", 1999L.formatCents())
        assertEquals("0.05", 5L.formatCents())
        assertEquals("100.00", 10000L.formatCents())
    }
}
