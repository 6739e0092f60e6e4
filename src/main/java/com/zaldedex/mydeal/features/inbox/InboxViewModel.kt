/*
 * Drives an inbox screen by keeping one InboxState, publishing each change on stateStream, and
 * emitting parsed NavLinks on navigationLinks. initObservers, called from onCreate, feeds the
 * repository's notification list into the state and debounces open and delete taps before they are
 * handled. Mark-read, delete and fetch calls each toggle isLoading and store or clear an error.
 * All streams are PublishSubjects, so a subscriber gets only what is emitted after it subscribes,
 * and the current state is not replayed. Analytics go to eventTracker and to solraRen.
 */
package com.zaldedex.mydeal.features.inbox

import app.analytics.dispatch.AnalyticsListener
import android.annotation.SuppressLint
import android.os.Bundle
import com.zaldedex.module.data.features.auth.AuthRepository
import app.checkout4.CheckoutState
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.domain.features.common.NavLink
import app.analytics3.AnalyticsTracker
import app.deeplink.DeeplinkParser
import app.analytics.TrackingEvent
import base.InboxState
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import timber.log.Timber
import notification.Notification
import notification.NotificationRepository
import app.analytics2.ActionEvent
import app.analytics2.ScreenEvent

class InboxViewModel(
    private val authRepository: AuthRepository,
    private val notificationsRepository: NotificationRepository,
    private val deeplinkRepository: DeeplinkParser,
    private val eventTracker: AnalyticsListener,
    private val solraRen: AnalyticsTracker
) : BaseAuthViewModel(authRepository) {

    companion object {
        private const val SCREEN_NAME = "Inbox"
    }

    /**
     * The only copy of the screen state; every change goes through updateState, so this field and
     * what stateStream last emitted stay the same.
     */
    private var state = InboxState()
    private val _state by lazy { PublishSubject.create<InboxState>() }
    val stateStream: Observable<InboxState> = _state
    private val _deeplink by lazy { PublishSubject.create<NavLink>() }
    private val deeplinkStream: Observable<NavLink> = _deeplink
    /**
     * Taps pass through these subjects so that debounce can apply; a tap emitted before
     * initObservers subscribes is dropped.
     */
    private val onNotificationClicked = PublishSubject.create<Notification>()
    private val onDeleteNotificationClicked = PublishSubject.create<Notification>()

    val navigationLinks: Observable<NavLink> get() = deeplinkStream

    /**
     * The repository call is skipped for notifications that are already read, but the open event
     * is sent either way.
     */
    private fun handleNotificationOpened(notification: Notification) {
        if (notification.isUnread) {
            setNotificationAsRead(notification)
        }
        sendOpenInboxNotificationEvent(notification)
    }

    private fun handleNotificationDelete(notification: Notification) {
        deleteNotification(notification)
        // deleteNotification only starts the request, so this event is sent before the delete
        // finishes and whether or not it succeeds.
        trackNotificationReadState(notification)
    }

    private fun sendOpenInboxNotificationEvent(notification: Notification) {
        eventTracker.onEvent(
            TrackingEvent.OpenInboxNotification(
                notification.title
            )
        )
        // The second event needs the user id and is sent only when observeUserSession succeeds; a
        // null id is sent as an empty string.
        authRepository.observeUserSession()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { error -> Timber.e(error) },
                onSuccess = { user ->
                    eventTracker.onEvent(
                        ActionEvent.OpenNotificationEvent(
                            customerId = user.id ?: "",
                            notificationUrl = notification.message
                        )
                    )
                }
            ).addTo(disposables)
    }

    private fun trackNotificationReadState(notification: Notification) {
        eventTracker.onEvent(
            TrackingEvent.RemoveInboxNotification((!notification.isUnread).toString())
        )
    }

    // region State Handling

    private fun updateState(newState: InboxState) {
        state = newState
        _state.onNext(state)
    }
    // endregion

    // region Functions

    @SuppressLint("CheckResult")
    private fun setNotificationAsRead(notification: Notification) {
        // Each step copies the current state, so the flags add up. On success this gives loading
        // true, then loading false, then error null. On failure it gives loading true, then
        // loading false, then the error stored.
        notificationsRepository.markAsRead(notification)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { updateState(state.copy(isLoading = true)) }
            .doOnComplete { updateState(state.copy(isLoading = false)) }
            .doOnError { updateState(state.copy(isLoading = false)) }
            .subscribeBy(
                onError = { throwable -> updateState(state.copy(error = throwable)) },
                onComplete = { updateState(state.copy(error = null)) }
            ).addTo(disposables)
    }

    @SuppressLint("CheckResult")
    private fun deleteNotification(notification: Notification) {
        // Uses the same loading and error steps as setNotificationAsRead; the list in state is not
        // changed here.
        notificationsRepository.delete(notification)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { updateState(state.copy(isLoading = true)) }
            .doOnComplete { updateState(state.copy(isLoading = false)) }
            .doOnError { updateState(state.copy(isLoading = false)) }
            .subscribeBy(
                onError = { throwable -> updateState(state.copy(error = throwable)) },
                onComplete = { updateState(state.copy(error = null)) }
            ).addTo(disposables)
    }

    @SuppressLint("CheckResult")
    fun fetchNotifications() {
        // This call brings no data into this class; it only drives isLoading and error. The
        // notifications list changes only through the getNotifications subscription.
        notificationsRepository.fetchNotifications()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { updateState(state.copy(isLoading = true)) }
            .doOnComplete { updateState(state.copy(isLoading = false)) }
            .doOnError { updateState(state.copy(isLoading = false)) }
            .subscribeBy(
                onError = { throwable -> updateState(state.copy(error = throwable)) },
                onComplete = { updateState(state.copy(error = null)) }
            ).addTo(disposables)
    }

    @SuppressLint("CheckResult")
    fun getDeeplink(fullPath: String) {
        // A parse failure goes to the state's error field, never to navigationLinks.
        deeplinkRepository.parseDeeplink(fullPath)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { error ->
                    updateState(state.copy(error = error))
                },
                onSuccess = { _deeplink.onNext(it) }
            ).addTo(disposables)
    }

    /**
     * Each call to initObservers adds another full set of subscriptions, so every tap and list
     * update would be handled once per call.
     */
    override fun onCreate(savedInstanceState: Bundle?) = initObservers()

    @SuppressLint("CheckResult")
    fun initObservers() {
        notificationsRepository.getNotifications()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnError { updateState(state.copy(isLoading = false)) }
            .subscribeBy(
                onError = { error ->
                    updateState(state.copy(error = error))
                },
                onNext = { notifications ->
                    updateState(
                        state.copy(
                            notifications = notifications,
                            error = null
                        )
                    )
                }
            ).addTo(disposables)

        // One debounce covers all notifications. Taps on A and then B within one second open only
        // B. Debounce emits on its own scheduler, so the result is moved back with observeOn
        // before handling.
        onNotificationClicked
            .debounce(1_000, TimeUnit.MILLISECONDS)
            .observeOn(schedulers.ui())
            .subscribeBy(onNext = { handleNotificationOpened(it) })
            .addTo(disposables)

        // groupBy on the notification itself gives each distinct notification its own one-second
        // debounce. Deleting A and then B quickly deletes both, while repeated taps on A collapse
        // into one. Groups never complete, so each distinct notification keeps its group for as
        // long as the subscription lasts.
        onDeleteNotificationClicked
            .groupBy { it }
            .flatMap { it.debounce(1_000, TimeUnit.MILLISECONDS) }
            .observeOn(schedulers.ui())
            .subscribeBy(onNext = { handleNotificationDelete(it) })
            .addTo(disposables)
    }

    fun onNotificationClicked(notification: Notification) {
        onNotificationClicked.onNext(notification)
    }

    fun onDeleteNotificationClicked(notification: Notification) {
        onDeleteNotificationClicked.onNext(notification)
    }

    /**
     * Only sets the flag; refresh later clears it.
     */
    fun showRefreshing() {
        updateState(state.copy(isRefreshing = true))
    }

    fun refresh() {
        // Also clears isNotificationsDisabled, so the prompt set by onNotificationsDisabled goes
        // away before fetching.
        updateState(state.copy(isRefreshing = false, isNotificationsDisabled = false))
        fetchNotifications()
    }

    /** Notifications are off in the system settings: the inbox shows the turn-on prompt. */
    fun onNotificationsDisabled() {
        updateState(state.copy(isRefreshing = false, isNotificationsDisabled = true))
    }

    /**
     * Each screen open sends three events: two to eventTracker and CheckoutState.Logout to
     * solraRen.
     */
    fun trackScreenOpened() {
        eventTracker.onEvent(
            TrackingEvent.ScreenViewEvent(SCREEN_NAME, SCREEN_NAME)
        )
        solraRen.track(CheckoutState.Logout)

        eventTracker.onEvent(ScreenEvent.NotificationInboxEvent)
    }
    // endregion
}
