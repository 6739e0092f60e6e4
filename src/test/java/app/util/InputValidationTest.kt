/*
 * Checks the plain string validators for names, Australian phone numbers, adult age, street
 * numbers and addresses, along with phone normalising.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class InputValidationTest {

    @Test
    fun namesTakeTwoToHundredLettersDigitsDotsAndApostrophes() {
        assertTrue("O'Brien Jr.".isValidFirstName())
        assertFalse("A".isValidFirstName())
        assertFalse("a".repeat(101).isValidLastName())
        // A hyphen is not among the allowed characters.
        assertFalse("Anna-Lee".isValidLastName())
    }

    @Test
    fun australianMobileNeedsNineDigitsAfterItsPrefix() {
        assertTrue("0412345678".isValidAuPhone())
        assertTrue("+61412345678".isValidAuPhone())
        // An eight-digit number without a 04 or +61 prefix is accepted as well.
        assertTrue("29876543".isValidAuPhone())
        // A 05 prefix is refused.
        assertFalse("0512345678".isValidAuPhone())
        // 041234567 has only eight digits after its prefix.
        assertFalse("041234567".isValidAuPhone())
        // Normalising drops the plus sign, spaces and hyphens, and keeps the digits in order.
        assertEquals("61412345678", "+61412345678".normalizePhoneNumber())
        assertEquals("0412345678", "0412 345-678".normalizePhoneNumber())
    }

    @Test
    fun adultFromEighteenthBirthdayInEitherDateForm() {
        val f = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        // Dates are built from today, so the eighteenth birthday falls on the run date; one day
        // later is still under age.
        val eighteen = LocalDate.now().minusYears(18)
        assertTrue(eighteen.format(f).isAdult())
        assertTrue(eighteen.format(f).replace("/", "").isAdult())
        assertFalse(eighteen.plusDays(1).format(f).isAdult())
        // A 2000 birth date would be adult, so this one is refused for its single-digit day and
        // month.
        assertFalse("1/2/2000".isAdult())
    }

    @Test
    fun streetNumberStartsWithADigitAndAddressIsBounded() {
        assertTrue("12A".isValidStreetNumber())
        assertFalse("Unit 4".isValidStreetNumber())
        assertFalse(" ".isValidAddress())
        assertFalse("x".repeat(201).isValidAddress())
    }
}
