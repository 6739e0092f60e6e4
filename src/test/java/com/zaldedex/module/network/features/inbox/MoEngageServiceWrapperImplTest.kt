/*
 * Runs the inbox wrapper end to end against a local marketing server seeded with sample data. Each
 * test starts the server on a free port, puts its URL in a system property and initialises the
 * default SDK instance before any wrapper call, then undoes both afterwards. The single test lists
 * the messages, marks the first one read, deletes the last one and lists again. It checks the
 * wrapper's mapped results and also the state held by the server and the SDK.
 */
package com.zaldedex.module.network.features.inbox

import android.app.Application
import com.moengage.core.MoEngage
import com.moengage.inbox.core.MoEInboxHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.marketing.MarketingServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoEngageServiceWrapperImplTest {

    private val server = MarketingServer().withSampleData()
    private val context: Application = RuntimeEnvironment.getApplication()
    private val inbox = MoEngageServiceWrapperImpl(context, MoEInboxHelper.getInstance())

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, and the URL that start returns becomes the
        // base URL property.
        System.setProperty("moengage.base.url", server.start(0))
        MoEngage.initialiseDefaultInstance(MoEngage.Builder(context, "INBOX_TEST").build())
    }

    @After
    fun tearDown() {
        server.stop()
        // Cleared so the property does not carry over into other tests run in the same JVM.
        System.clearProperty("moengage.base.url")
    }

    @Test
    fun listsOpensAndDeletesMessages() {
        val messages = inbox.getNotifications().blockingGet()
        assertEquals(listOf("Welcome", "Your cart"), messages.map { it.title })
        assertEquals("https://127.0.0.1/deals/1", messages.first().deeplink)
        assertTrue(messages.all { it.isUnread })

        inbox.markAsRead(messages.first()).blockingAwait()
        // The click is confirmed on the server's own copy of message 1, not only through the
        // wrapper's Completable finishing.
        assertTrue(server.inboxMessage(1).getBoolean("isClicked"))
        inbox.delete(messages.last()).blockingAwait()

        val after = inbox.getNotifications().blockingGet()
        assertEquals(listOf(1L), after.map { it.id })
        assertFalse(after.single().isUnread)
        assertEquals(0L, MoEInboxHelper.getInstance().getUnClickedMessagesCount(context))
    }
}
