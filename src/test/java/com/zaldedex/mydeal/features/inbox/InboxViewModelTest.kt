/*
 * Runs InboxViewModel over an in-memory NotificationRepository backed by a BehaviorProcessor, a
 * DeeplinkRepositoryImpl whose source records each path it is asked for, and an AuthRepository
 * proxy that returns a session with id "77". RxJava's computation scheduler is replaced by a
 * TestScheduler, so work timed on it waits until the test advances the clock. The view model's own
 * schedulers are trampoline. One test walks through refresh, open, following a link and delete;
 * the other checks that two deletes within one second both apply.
 */
package com.zaldedex.mydeal.features.inbox

import app.analytics.TrackingEvent
import app.analytics.dispatch.AnalyticsEvent
import app.analytics.dispatch.AnalyticsListener
import app.analytics3.AnalyticsTracker
import app.deeplink3.DeeplinkRepository
import app.rx.schedulers2.SchedulerProvider
import base.InboxState
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.data.features.deeplink.DeeplinkRepositoryImpl
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.module.network.features.common.model.NavLinkDTO
import com.zaldedex.module.network.features.deeplink.models.response.DeeplinkDataResponse
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import notification.Notification
import notification.NotificationKind
import notification.NotificationRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import session.UserSession
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit

/** The inbox lists, opens (marks read, follows the link through the deeplink route), deletes and refreshes. */
class InboxViewModelTest {

    /**
     * Becomes the computation scheduler in setUp; advanceTimeBy is what lets work queued on it
     * run.
     */
    private val clock = TestScheduler()
    private val events = mutableListOf<AnalyticsEvent>()
    private val immediate = object : SchedulerProvider {
        override fun ui(): Scheduler = Schedulers.trampoline()
        override fun computation(): Scheduler = Schedulers.trampoline()
        override fun io(): Scheduler = Schedulers.trampoline()
    }

    /**
     * Only id, unread flag and link vary; code, title and body are built from the id, and the
     * other fields are fixed.
     */
    private fun message(id: Long, unread: Boolean, link: String = "") =
        Notification(id, "c$id", "Title $id", "Body $id", "", link, "", 0L, unread, NotificationKind.SystemKind)

    /** Inbox store the way the app's repository behaves: fetch fills it, the rest change it. */
    private val remote = listOf(message(1, true, "deals/sofa"), message(2, false))
    /**
     * Starts with an empty list and replays the latest list to each new subscriber; every change
     * pushes a whole new list.
     */
    private val stored = BehaviorProcessor.createDefault(emptyList<Notification>())
    private val repository = object : NotificationRepository {
        // Recounts on every emission, so the unread stream follows each list change, including
        // ones where the count stays the same.
        override fun getUnreadCount(): Flowable<Int> = stored.map { list -> list.count { it.isUnread } }
        override fun getNotifications(): Flowable<List<Notification>> = stored
        override fun markAsRead(notification: Notification) = Completable.fromAction {
            // Replaces the matching message with a copy marked read; an unknown id leaves the list
            // as it was but still emits it again.
            stored.onNext(stored.value!!.map { if (it.id == notification.id) it.copy(isUnread = false) else it })
        }
        override fun delete(notification: Notification) = Completable.fromAction {
            // Filtering by id means deleting a message that is already gone only emits the same
            // list again.
            stored.onNext(stored.value!!.filter { it.id != notification.id })
        }
        // Each fetch resets the store to the two remote messages, whatever it held before.
        override fun fetchNotifications() = Completable.fromAction { stored.onNext(remote) }
    }
    private val paths = mutableListOf<String>()
    private val deeplinks = object : DeeplinkRepository {
        override fun getDeeplinkData(deepLinkValue: String): Single<DeeplinkDataResponse> {
            paths += deepLinkValue
            // Every path returns the same NavLinkDTO, deal 42 at /deals/sofa.
            return Single.just(DeeplinkDataResponse(NavLinkDTO("deal", 42, url = "/deals/sofa")))
        }
    }

    private inline fun <reified T> fake(crossinline answer: (String) -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T

    private lateinit var viewModel: InboxViewModel

    @Before
    fun setUp() {
        // Set before the view model is created, so any computation scheduler it obtains is the
        // test clock; tearDown resets the plugins.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val auth = fake<AuthRepository> { name -> if (name == "observeUserSession") Single.just(UserSession(id = "77")) else null }
        val analytics = object : AnalyticsListener {
            override fun onEvent(event: AnalyticsEvent) {
                events += event
            }
        }
        viewModel = InboxViewModel(auth, repository, DeeplinkRepositoryImpl(deeplinks), analytics, fake<AnalyticsTracker>())
        // Replaced after construction with the trampoline provider, so the view model's chains run
        // on the test thread.
        viewModel.schedulers = immediate
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun inboxListsOpensDeletesAndRefreshes() {
        val states = mutableListOf<InboxState>()
        val links = mutableListOf<NavLink>()
        viewModel.stateStream.subscribe { states += it }
        viewModel.navigationLinks.subscribe { links += it }
        // Subscribed before initObservers, so its first value is the empty store's count of 0.
        val unread = repository.getUnreadCount().test()
        viewModel.initObservers()

        viewModel.showRefreshing()
        // refresh fetches into the store, which then holds messages 1 and 2, with only message 1
        // unread.
        viewModel.refresh()
        assertEquals(listOf(1L, 2L), states.last().notifications.map { it.id })
        assertTrue(!states.last().isRefreshing && !states.last().isLoading)

        val first = states.last().notifications.first()
        viewModel.onNotificationClicked(first)
        // The click alone does not request the deeplink; the test does so with the message's own
        // link, and paths ends up with that one entry.
        viewModel.getDeeplink(first.deeplink)
        // Advancing one second releases the work that the click and the link request queued on the
        // computation clock.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(listOf("deals/sofa"), paths)
        assertEquals(NavLink(LinkType.DEAL, 42, url = "/deals/sofa"), links.single())
        assertTrue(states.last().notifications.none { it.isUnread })
        assertTrue(events.contains(TrackingEvent.OpenInboxNotification("Title 1")))

        viewModel.onDeleteNotificationClicked(states.last().notifications[1])
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals(listOf(1L), states.last().notifications.map { it.id })
        // Unread counts traced: 0 for the empty store, 1 after refresh, 0 once message 1 is marked
        // read, and 0 again when the delete emits the shortened list.
        assertEquals(listOf(0, 1, 0, 0), unread.values())
    }

    @Test
    fun twoDeletesWithinASecondRemoveBoth() {
        val states = mutableListOf<InboxState>()
        viewModel.stateStream.subscribe { states += it }
        viewModel.initObservers()
        viewModel.refresh()

        // Both deletes are issued before any time passes, so the second must not cancel or replace
        // the first.
        states.last().notifications.forEach { viewModel.onDeleteNotificationClicked(it) }
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        // An empty list shows that both deletes reached the store once the clock moved past one
        // second.
        assertEquals(emptyList<Long>(), states.last().notifications.map { it.id })
    }
}
