/*
 * Checks the string extensions for voucher links, allowed web-only paths and external URLs, with
 * one test per rule.
 */
package app.ui.extensions

import app.util.isExternalUrl
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The path rules the splash and the inbox route cold-start and notification links by. */
class LinkRulesTest {
    @Test
    fun voucherLinksOpenInTheBrowser() {
        assertTrue("myaccount/fetchvouchers/abc".isVoucherLink())
        // A leading slash and a missing voucher code both still count as a voucher link.
        assertTrue("/myaccount/fetchvouchers".isVoucherLink())
        assertFalse("deals/garden-chair".isVoucherLink())
    }

    @Test
    fun webOnlyPathsAreAllowedButAVoucherIsNotAnAccountPage() {
        assertTrue("info/returns".isAllowedPath())
        assertTrue("myaccount/orders".isAllowedPath())
        // A voucher path is refused as an allowed path even though it lies under myaccount.
        assertFalse("myaccount/fetchvouchers/abc".isAllowedPath())
        assertFalse("deals/garden-chair".isAllowedPath())
    }

    @Test
    fun otherHostsAreExternal() {
        assertTrue("https://elsewhere.example/page".isExternalUrl())
        assertFalse("https://www.shop.example/deals/garden-chair".isExternalUrl())
    }
}
