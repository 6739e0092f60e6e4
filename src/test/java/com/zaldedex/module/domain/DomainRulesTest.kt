/*
 * Plain JVM tests of domain rules, with no Android runner: address completeness, detection of PO
 * box and parcel locker addresses, date and word formatting, and which saved payment method
 * PaymentInfo chooses.
 */
package com.zaldedex.module.domain

import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.checkout.CustomerCard
import com.zaldedex.module.domain.features.checkout.PaymentInfo
import com.zaldedex.module.domain.features.checkout.PaypalAgreement
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import com.zaldedex.module.domain.utils.capitalizeWords
import com.zaldedex.module.domain.utils.isPoBoxOrLocker
import com.zaldedex.module.domain.utils.toSlashDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DomainRulesTest {

    /**
     * Fills only the required fields; optional ones such as the company name, second address line
     * and date of birth keep their defaults.
     */
    private val complete = Address(
        firstName = "Ann", lastName = "Lee", mobileNumber = "0412345678", addressLine1 = "1 Main St",
        suburb = "Richmond", state = "VIC", postCode = "3121"
    )

    @Test
    fun addressNeedsEveryRequiredField() {
        assertFalse(complete.hasAnyBlankField())
        // A field holding only whitespace counts as blank.
        assertTrue(complete.copy(postCode = " ").hasAnyBlankField())
        assertTrue(complete.copy(mobileNumber = "").hasAnyBlankField())
        // Blank optional fields never make an address incomplete.
        assertFalse(complete.copy(companyName = "", addressLine2 = "", dob = "").hasAnyBlankField())
    }

    @Test
    fun addressLineCountsWhenEitherLineHasText() {
        assertTrue(complete.copy(addressLine1 = "", addressLine2 = "Unit 2").hasAnyAddressLine())
        assertFalse(complete.copy(addressLine1 = " ", addressLine2 = "").hasAnyAddressLine())
    }

    @Test
    fun poBoxAndParcelLockerAreRecognised() {
        assertTrue("P.O. Box 123".isPoBoxOrLocker())
        assertTrue("parcel locker 1020".isPoBoxOrLocker())
        assertTrue("Post Office Box No. 456".isPoBoxOrLocker())
        // A street name that merely contains "Box" inside a word is not matched.
        assertFalse("12 Boxhill Road".isPoBoxOrLocker())
    }

    @Test
    fun datesAndWordsAreFormatted() {
        // Year-month-day input comes back as day/month/year; an empty input stays empty.
        assertEquals("05/03/2024", "2024-03-05".toSlashDate())
        assertEquals("", "".toSlashDate())
        // Each word comes out with its first letter upper case and the rest lower case.
        assertEquals("Hello World", "hELLO wORLD".capitalizeWords())
    }

    @Test
    fun savedPaymentPrefersTheDefaultCardThenPaypal() {
        val first = CustomerCard(1, 9, "visa", "4111", false, "img1", "WPayCard")
        // The second card is the only one with the true flag, the one toPaymentMethod prefers.
        val default = CustomerCard(2, 9, "mastercard", "5555", true, "img2", "WPayCard")
        val paypal = PaypalAgreement(77, 9, "ann@example.com")

        val card = PaymentInfo("WPayCard", listOf(first, default), paypal).toPaymentMethod()
        // The flagged card wins even though another card comes before it in the list.
        assertEquals(2L, (card as PaymentMethod.ExistingCreditCard).cardId)

        val pp = PaymentInfo("Paypal", emptyList(), paypal).toPaymentMethod()
        // With the Paypal provider and no cards, the method is the agreement, with id 77.
        assertEquals(77L, (pp as PaymentMethod.ExistingPaypal).agreementId)

        // With no provider, no cards and an agreement with id 0, the result is PaymentMethod.None.
        assertEquals(PaymentMethod.None, PaymentInfo("", emptyList(), PaypalAgreement(0, 0, " ")).toPaymentMethod())
    }
}
