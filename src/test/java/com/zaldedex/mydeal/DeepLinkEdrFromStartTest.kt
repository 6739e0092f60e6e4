// A cold-start link to /deep-link/edrlink opens the main shell with the EDR redirect; a guest signs in
// there (request 109) and lands on the account tab's EDR screen.
package com.zaldedex.mydeal

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zaldedex.module.data.features.auth.Auth0LoginClient
import com.zaldedex.mydeal.features.edr.EDRFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DeepLinkEdrFromStartTest : ShellFromStart() {
    @Test
    fun theEdrLinkSignsInAndOpensTheEdrScreen() {
        Auth0LoginClient.standInIdentity = "sam@example.com" to "secret456"
        val main = startMain("https://www.shop.example/deep-link/edrlink")
        waitOn(main, "EDR screen after sign-in") { currentFragment(main) is EDRFragment }
        assertEquals(R.id.profile, main.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId)
    }
}
