// A cold-start link to /deep-link/login opens the sign-in from the splash; signed in, the main shell opens.
package com.zaldedex.mydeal

import com.zaldedex.module.data.features.auth.Auth0LoginClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class DeepLinkLoginFromStartTest : ShellFromStart() {
    @Test
    fun theLoginLinkSignsInAndOpensMain() {
        Auth0LoginClient.standInIdentity = "sam@example.com" to "secret456"
        val main = startMain("https://www.shop.example/deep-link/login?email=sam@example.com")
        tab(main, R.id.profile)
        waitUntil("profile shows the customer") { texts(main).contains("sam@example.com") }
    }
}
