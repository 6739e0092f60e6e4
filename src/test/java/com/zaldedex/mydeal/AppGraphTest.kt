// The graph builds the application's injected fields when the Application starts under Robolectric.
package com.zaldedex.mydeal

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppGraphTest : FromStart() {
    @Test
    fun theApplicationStartsWithItsInjectedFieldsSet() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is MyDealApplication)
        app as MyDealApplication
        // A lateinit field the graph left unset throws on read.
        listOf(app.preferencesRepository, app.bazaarEnvironment, app.bvConfig, app.bvLogLevel,
            app.appsFlyerRepository, app.bvPixelRepository).forEach(::assertNotNull)
    }
}
