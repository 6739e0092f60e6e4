/*
 * Checks how a checkout's coupon and provider eligibility decide which payment options carry
 * errors, and what the checkout mapping adds to the provider list. A helper builds a full checkout
 * response in which only the coupon and ZipPay eligibility vary. It parses that response with Gson
 * and maps it to the domain Checkout. Each test then turns payment methods into options against
 * that checkout and reads their hasErrors flag.
 */
package app.payment.option

import app.cart.mapper.toCheckout
import com.google.gson.Gson
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import com.zaldedex.module.network.features.cart.models.response.checkout.GetCheckoutResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import payment.PaymentMethod2

class CouponRestrictionTest {

    /**
     * A null couponMethod writes a JSON null into couponInfo, so the checkout has no coupon; any
     * other value ties the coupon to that payment method name. zipEligible goes straight into
     * flagIsZipPayEligible, while AfterPay, PaypalPi4 and PO box eligibility are fixed to true
     * here.
     */
    private fun checkout(couponMethod: String?, zipEligible: Boolean = true): Checkout {
        val coupon = if (couponMethod == null) "null"
        else """{"couponCode":"SAVE10","discountAmount":10,"paymentMethod":"$couponMethod"}"""
        val json = """
            {"result":{"cartId":"c1","flagRedirectToCart":false,"flagIsApplyCredit":false,
             "creditAvailableAmount":0,"creditAppliedAmount":0,"subTotalAmount":100,"freightAmount":9.95,
             "totalAmount":99.95,"flagIsZeroCart":false,"optInForFreightProtection":false,
             "freightProtectionAmount":0,"hasCards":false,"flagHasAgeRestrictionItem":false,"flagHasError":false,
             "zipPayMinAmount":0,"afterPayMinAmount":0,"afterPayMaxAmount":2000,
             "customerInfo":{"dateOfBirthFormatted":"2000-03-05"},"couponInfo":$coupon,"cartLineItems":[],
             "paymentInfo":{"paymentProvider":"WPay","customerCards":[],
               "customerPaypalAgreement":{"customerPaypalAgreementID":0,"customerID":0,"paypalEmail":null}},
             "zipPayEligibilityInfo":{"flagIsZipPayEligible":$zipEligible},
             "afterPayEligiblityInfo":{"flagIsAfterPayEligible":true,"flagIsAllInEligible":false},
             "paypalPi4EligibilityInfo":{"flagIsPaypalPi4Eligible":true},
             "poBoxEligibilityInfo":{"flagIsPOBoxEligible":true,"flagIsAllInEligible":false},
             "postcodeMismatchInfo":{"hasPostcodeMismatch":false},
             "duplicateItemGroup":{"flagHasDuplicatePurchaseItems":false,"duplicatePurchaseItems":[]},
             "paymentProviders":[{"provider":"WPayCard","enabled":true}],"isPayPalPi4Enabled":true,
             "flagCouponUntagged":false},"errors":[]}
        """.trimIndent()
        return Gson().fromJson(json, GetCheckoutResponse::class.java).toCheckout()
    }

    @Test
    fun couponForAnotherMethodMarksTheOtherOptionsAsBlocked() {
        // The coupon names Paypal, and the assertions expect PaypalPi4 to stay open beside Paypal
        // while the card, ZipPay and AfterPay options are blocked.
        val checkout = checkout(couponMethod = "Paypal")
        assertFalse(PaymentMethod.Paypal.toPaymentOption(checkout).hasErrors)
        assertTrue(PaymentMethod.CreditCard(paymentProvider = "WPay").toPaymentOption(checkout).hasErrors)
        assertTrue(PaymentMethod.ZipPay.toPaymentOption(checkout).hasErrors)
        assertTrue(PaymentMethod.AfterPay.toPaymentOption(checkout).hasErrors)
        assertFalse(PaymentMethod.PaypalPi4.toPaymentOption(checkout).hasErrors)
    }

    @Test
    fun withoutACouponOnlyIneligibleProvidersAreBlocked() {
        // With no coupon and ZipPay made ineligible, the blocking stays on ZipPay and does not
        // spread to AfterPay or the card.
        val checkout = checkout(couponMethod = null, zipEligible = false)
        assertTrue(PaymentMethod.ZipPay.toPaymentOption(checkout).hasErrors)
        assertFalse(PaymentMethod.AfterPay.toPaymentOption(checkout).hasErrors)
        assertFalse(PaymentMethod.CreditCard(paymentProvider = "WPay").toPaymentOption(checkout).hasErrors)
    }

    @Test
    fun checkoutMappingAddsPayInFourAndKeepsTheNewCardFields() {
        val checkout = checkout(couponMethod = null)
        // The response lists only WPayCard, yet the mapped checkout also ends with PaypalPi4; in
        // this JSON both isPayPalPi4Enabled and flagIsPaypalPi4Eligible are true.
        assertEquals(listOf("WPayCard", "PaypalPi4"), checkout.paymentProviders.map { it.provider })
        // A PaymentMethod2 card must convert to a domain card that is equal to one built from the
        // same three values.
        val option = PaymentMethod2.CreditCard("code", true, "WPay")
        assertEquals(PaymentMethod.CreditCard("code", true, "WPay"), option.toPaymentMethod())
    }
}
