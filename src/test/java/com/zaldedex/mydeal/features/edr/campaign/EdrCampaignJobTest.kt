/*
 * Builds EdrCampaignViewModel with reflection proxies. AuthRepository answers getSession with
 * whatever session the local variable holds at the time of the call, and any other method on
 * either proxy throws. The test sets a signed-out, unlinked status, swaps in a session with an
 * email and card number, calls updateUserDetails and idles the main looper before reading uiState.
 */
package com.zaldedex.mydeal.features.edr.campaign

import android.os.Looper
import app.edr.EdrDetailsRepository
import com.zaldedex.module.data.features.auth.AuthRepository
import java.lang.reflect.Proxy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import session.UserSession

/** After sign-in and card linking, the campaign screen reads the refreshed session. */
@RunWith(RobolectricTestRunner::class)
class EdrCampaignJobTest {

    /**
     * Each call is answered from its method name alone; the arguments are ignored.
     */
    private inline fun <reified T> answering(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    @Test
    fun userDetailsRefreshTheSignInAndCardState() {
        var session = UserSession(email = "")
        val auth = answering<AuthRepository> { name ->
            if (name == "getSession") session else throw UnsupportedOperationException(name)
        }
        // The details repository throws on every call, so the test fails if updateUserDetails
        // reaches it.
        val viewModel = EdrCampaignViewModel(auth, answering<EdrDetailsRepository> { throw UnsupportedOperationException(it) })
        viewModel.setUserStatus(isUserLoggedIn = false, isEdrCardLinked = false)

        // A non-empty email and a card number are expected to read as logged in and card linked.
        session = UserSession(email = "jane@example.com", edrCardNumber = "9355001234567")
        viewModel.updateUserDetails()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(viewModel.uiState.value.isLoggedIn)
        assertTrue(viewModel.uiState.value.isEdrCardLinked)
        assertFalse(viewModel.uiState.value.isLoading)
    }
}
