/*
 * Checks the address form's validators for email, suburb or postcode, and an address search that
 * starts with a street number. It also checks how optional fields are trimmed. The tests run under
 * Robolectric.
 */
package app.util

import app.ui.extensions.isValidEmail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddressFormRulesTest {

    @Test
    fun emailMustBeOneWholeAddress() {
        assertTrue("jane@example.com".isValidEmail())
        assertFalse("jane@".isValidEmail())
        // A leading space makes the email invalid, so input is not trimmed before the check.
        assertFalse(" jane@example.com".isValidEmail())
    }

    @Test
    fun suburbOrPostcodeMustBeFilled() {
        assertTrue("3000".isValidSuburbOrPostcode())
        assertTrue("Melbourne".isValidSuburbOrPostcode())
        // Whitespace alone does not count as filled.
        assertFalse("  ".isValidSuburbOrPostcode())
    }

    @Test
    fun addressSearchStartsWithTheStreetNumber() {
        assertTrue("12A Collins St".isValidAutoCompleteAddress())
        assertFalse("Collins St".isValidAutoCompleteAddress())
        // A blank optional field becomes the empty string, and other values lose their surrounding
        // spaces.
        assertEquals("", normalizeOptionalField("   "))
        assertEquals("Acme", normalizeOptionalField(" Acme "))
    }
}
