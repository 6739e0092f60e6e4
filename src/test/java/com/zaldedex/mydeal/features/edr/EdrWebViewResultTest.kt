/*
 * Opens EdrWebViewActivity on a given URL with its own createIntent, lets setup run it, and passes
 * the result code and intent it set to LinkEdrResultContract.parseResult. The tests expect a
 * success app link to give (true, null), a failure link false in first, and any other page or a
 * bare RESULT_CANCELED to give null.
 */
package com.zaldedex.mydeal.features.edr

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The web flow's return leg: the app link's result becomes the linking outcome. */
@RunWith(RobolectricTestRunner::class)
class EdrWebViewResultTest {

    private fun outcome(url: String): Pair<Boolean, String?>? {
        val intent = EdrWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), url, "Link")
        // setup takes the activity through create, start and resume, so the URL is handled and the
        // result is set within this call.
        val activity = Robolectric.buildActivity(EdrWebViewActivity::class.java, intent).setup().get()
        val shadow = shadowOf(activity)
        return EdrWebViewActivity.LinkEdrResultContract.parseResult(shadow.resultCode, shadow.resultIntent)
    }

    @Test
    fun successLinkReportsLinked() {
        assertEquals(true to null, outcome("app://shop/app-link/everydayrewards/link?result=success"))
    }

    @Test
    fun failureLinkReportsNotLinkedWithTheError() {
        // Only the linked flag is asserted; the error text from the query is not checked.
        assertEquals(false, outcome("app://shop/app-link/everydayrewards/link?result=failure&error=Card%20blocked")!!.first)
    }

    @Test
    fun anyOtherPageIsCancelled() {
        assertNull(outcome("app://shop/somewhere-else"))
        // A cancelled result with no intent also parses to null, the same as landing on any other
        // page.
        assertNull(EdrWebViewActivity.LinkEdrResultContract.parseResult(Activity.RESULT_CANCELED, null))
    }
}
