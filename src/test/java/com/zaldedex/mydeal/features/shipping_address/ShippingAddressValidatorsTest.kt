/*
 * Checks the checkout validators, each called as a function of one string, against passing and
 * failing inputs: date of birth by age, the address lines, suburb or postcode, names, mobile
 * number and company name.
 */
package com.zaldedex.mydeal.features.shipping_address

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class ShippingAddressValidatorsTest {

    /**
     * Formats a date in day/month/year order that is yearsAgo years before today and then moved
     * plusDays later, so the cases follow the run date; dob(18, plusDays = 1) is one day short of
     * an eighteenth birthday.
     */
    private fun dob(yearsAgo: Long, plusDays: Long = 0) =
        LocalDate.now().minusYears(yearsAgo).plusDays(plusDays).format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))

    @Test
    fun checkoutDateOfBirthMustBeAnAdult() {
        assertTrue(DobValidator(dob(18)))
        assertFalse(DobValidator(dob(18, plusDays = 1)))
        // Month 13 fails even though the year alone would pass the age rule.
        assertFalse(DobValidator("15/13/2000"))
        assertFalse(DobValidator(""))
    }

    @Test
    fun addressFieldsFollowTheirRules() {
        assertTrue(AutoCompleteAddressValidator("12 Smith Street"))
        assertFalse(AutoCompleteAddressValidator("Smith Street"))
        assertTrue(AddressLine1Validator("12 Smith Street"))
        assertFalse(AddressLine1Validator(" "))
        assertTrue(AddressLine2Validator(""))
        assertFalse(AddressLine2Validator("a".repeat(101)))
        assertFalse(SuburbOrPostcodeValidator(""))
        assertTrue(SuburbOrPostcodeValidator("2000"))
    }

    @Test
    fun contactFieldsFollowTheirRules() {
        assertTrue(FirstNameValidator("Jo"))
        assertFalse(FirstNameValidator("J"))
        assertFalse(LastNameValidator("Smith-Jones"))
        assertTrue(MobileNumberValidator("0412345678"))
        assertFalse(MobileNumberValidator("12345"))
        assertTrue(CompanyNameValidator(""))
    }
}
