/*
 * Runs the cards helper under Robolectric against a local marketing server loaded with sample
 * cards. The server's URL is passed in through a system property before the SDK is initialised.
 * Results come back through callbacks and events are sent in the background, so the tests poll
 * with waitFor and drain the main looper between checks. The tests cover category filtering,
 * impression and click tracking, and delivery reporting after refreshes.
 */
package com.moengage.cards.core

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.moengage.cards.core.model.CardsResult
import com.moengage.cards.core.model.enums.WidgetType
import com.moengage.core.MoEngage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.marketing.MarketingServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoECardHelperTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server.
     */
    private val server = MarketingServer().withSampleData()
    private val context: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // start returns the base URL, which must be in the property before the SDK instance is
        // built.
        System.setProperty("moengage.base.url", server.start(0))
        MoEngage.initialiseDefaultInstance(MoEngage.Builder(context, "CARDS_TEST").build())
    }

    @After
    fun tearDown() {
        server.stop()
        // Cleared so a stopped server's URL does not carry over into the next test.
        System.clearProperty("moengage.base.url")
    }

    /**
     * Turns the callback API into a blocking call: it stores the result the callback receives and
     * waits until that result is set.
     */
    private fun cardsFor(category: String): CardsResult {
        var result: CardsResult? = null
        MoECardHelper.getCardsForCategoryAsync(context, category) { result = it }
        waitFor { result != null }
        return result!!
    }

    private fun waitFor(condition: () -> Boolean) {
        // Polls for up to five seconds, running pending main-looper tasks so that callbacks posted
        // there can fire. If the condition still fails after that, the test fails with "timed
        // out".
        val end = System.currentTimeMillis() + 5_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", condition())
    }

    @Test
    fun categoryFilterGivesOnlyThatCategorysCardsAndAllGivesEvery() {
        val cart = cardsFor("Cart").cards
        assertEquals(listOf("cart-1"), cart.map { it.id })
        val widget = cart.single().content.containers.single().widgets.single()
        assertEquals(WidgetType.IMAGE, widget.widgetType)
        assertEquals("https://127.0.0.1/cards/cart.png", widget.content)
        // "All" returns every sample card in server order, and an unknown category gives an empty
        // list rather than an error.
        assertEquals(listOf("home-1", "cart-1", "pdp-1"), cardsFor("All").cards.map { it.id })
        assertEquals(emptyList<String>(), cardsFor("Nowhere").cards.map { it.id })
    }

    @Test
    fun shownAndClickedCardsAreTrackedOnce() {
        val card = cardsFor("Homepage").cards.single()
        // The card is shown twice, yet the server must get one impression and the show count must
        // stay at 1.
        MoECardHelper.cardShown(context, card)
        MoECardHelper.cardShown(context, card)
        MoECardHelper.cardClicked(context, card, 480)
        waitFor { server.received("/v1/events").size >= 2 }
        val events = server.received("/v1/events").map { org.json.JSONObject(it.getString("body")) }
        // Sorting and then reversing the names makes the check independent of posting order: the
        // list must hold exactly one impression and one click.
        assertEquals(listOf("MOE_CARD_IMPRESSION", "MOE_CARD_CLICKED"), events.map { it.getString("event") }.sorted().reversed())
        // The 480 passed to cardClicked arrives as the moe_widget_id attribute.
        assertEquals(480, events.first { it.getString("event") == "MOE_CARD_CLICKED" }.getJSONObject("attributes").getInt("moe_widget_id"))
        assertTrue(card.state.campaignState.isClicked)
        assertEquals(1L, card.state.campaignState.totalShowCount)
    }

    @Test
    fun refreshedCardsAreReportedDeliveredOnce() {
        cardsFor("All")
        MoECardHelper.refreshCards(context)
        MoECardHelper.refreshCards(context)
        cardsFor("All")
        cardsFor("All")
        val delivered = server.received("/v1/events").map { org.json.JSONObject(it.getString("body")) }
            .filter { it.getString("event") == "MOE_CARD_DELIVERED" }
        // The three sample cards are each reported delivered once, despite three fetches and two
        // refreshes.
        assertEquals(3, delivered.size)
    }
}
