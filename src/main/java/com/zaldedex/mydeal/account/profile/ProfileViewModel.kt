/*
 * Keeps the account hub's whole screen state in one MutableStateFlow. fetchUserSession,
 * fetchEdrDetails, observeUnreadCount and logOut each merge only their own fields through update.
 * The menu is rebuilt whenever login status or EDR details change, and it always uses the other
 * value as it currently stands in the state. loadData does nothing, so the screen must call these
 * fetch methods itself.
 */
package com.zaldedex.mydeal.account.profile

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.analytics.TrackingEvent
import app.analytics.dispatch.AnalyticsListener
import app.edr.EdrDetailsRepository
import app.profile2.ProfileUiState
import auth.Auth0Client
import com.zaldedex.module.common.base.BaseViewModel
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.mydeal.account.Drawables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import notification.NotificationRepository

/**
 * The account hub: who is signed in, the EDR card and the inbox badge, and the menu that follows
 * from them. Signed out, only the items that need no account are offered.
 */
class ProfileViewModel(
    private val authRepository: AuthRepository,
    private val notificationRepository: NotificationRepository,
    private val edrDetailsRepository: EdrDetailsRepository,
    private val eventTracker: AnalyticsListener,
) : BaseViewModel() {

    /** The sign-in client; set by the graph. */
    lateinit var auth0Client: Auth0Client

    /**
     * Starts with the signed-out menu, so that menu shows until fetchUserSession finishes.
     */
    private val state = MutableStateFlow(ProfileUiState(navigationItems = navigationItems(false, null)))
    val uiState: StateFlow<ProfileUiState> = state.asStateFlow()

    /** The header picture of the signed-out state. */
    val edrCardTitleRes: Int = Drawables.edrCardIcon

    /** The linked card number, empty when none is linked. */
    val edrLinkId: String
        get() = state.value.edrDetails?.cardNumber.orEmpty()

    /**
     * Intentionally empty: data arrives only through the explicit fetch and observe calls below.
     */
    override fun loadData(args: Bundle?) {}

    fun setLoading(isLoading: Boolean) {
        state.update { it.copy(isLoading = isLoading) }
    }

    fun fetchUserSession() {
        viewModelScope.launch {
            try {
                val session = authRepository.getSession()
                // A missing token gives null, which is not false, so the user counts as signed
                // out. An anonymous token (true) also counts as signed out.
                val isLoggedIn = authRepository.getToken()?.getIsAnonymous() == false
                // Name and email are blanked when signed out. The menu keeps the EDR details
                // already in the state, so the card entry stays correct.
                state.update {
                    it.copy(
                        isLoading = false,
                        isLoggedIn = isLoggedIn,
                        email = if (isLoggedIn) session.email else "",
                        username = if (isLoggedIn) session.fullName.orEmpty() else "",
                        navigationItems = navigationItems(isLoggedIn, it.edrDetails),
                    )
                }
            } catch (e: Exception) {
                // On failure the login fields are left as they were, loading stops, and the error
                // stays in the state until resetState clears it.
                state.update { it.copy(isLoading = false, error = e) }
            }
        }
    }

    fun fetchEdrDetails() {
        viewModelScope.launch {
            try {
                val details = edrDetailsRepository.loadCachedDetails()
                // A successful load marks EDR as enabled and clears any earlier edrError. The menu
                // reuses the current isLoggedIn value.
                state.update {
                    it.copy(
                        edrEnabled = true,
                        edrDetails = details,
                        edrError = null,
                        navigationItems = navigationItems(it.isLoggedIn, details),
                    )
                }
            } catch (e: Exception) {
                // On failure only edrError is set. edrEnabled, the EDR details and the menu keep
                // their earlier values.
                state.update { it.copy(edrError = e) }
            }
        }
    }

    fun observeUnreadCount() {
        // Each emitted count replaces the badge value. Errors are dropped, and the subscription
        // ends when disposables is cleared.
        notificationRepository.getUnreadCount()
            .subscribeBy(
                onNext = { count -> state.update { it.copy(unreadNotificationsCount = count) } },
                onError = {},
            )
            .addTo(disposables)
    }

    fun fetchNotificationMessages() {
        // The fetch runs on the io scheduler. Its result is not read here, and errors are dropped.
        notificationRepository.fetchNotifications()
            .subscribeOn(schedulers.io())
            .subscribeBy(onError = {})
            .addTo(disposables)
    }

    /**
     * Ends the session on the server and locally; the hub then shows the signed-out menu.
     */
    fun logOut() {
        // Loading is shown before the coroutine starts, so the spinner appears at once.
        setLoading(true)
        viewModelScope.launch {
            try {
                // If the server sign-out throws, the error is recorded and the local session is
                // cleared instead. In both cases the signed-out state below is applied.
                authRepository.signOut()
            } catch (e: Exception) {
                state.update { it.copy(error = e) }
                authRepository.clearSession()
            }
            state.update {
                it.copy(
                    isLoading = false,
                    isLoggedIn = false,
                    email = "",
                    username = "",
                    navigationItems = navigationItems(false, it.edrDetails),
                )
            }
        }
    }

    fun onItemClick(item: ProfileItem) {
        // Example: MY_PURCHASES is logged as "my purchases".
        eventTracker.onEvent(TrackingEvent.MenuClick(item.name.lowercase().replace('_', ' ')))
    }

    fun trackUrlLink(linkText: String, linkUrl: String) {
        eventTracker.onEvent(TrackingEvent.LinkClick(linkText, linkUrl))
    }

    fun trackTextLink(linkText: String) {
        eventTracker.onEvent(TrackingEvent.MenuClick(linkText))
    }

    fun resetState() {
        // Clears only error. edrError is left unchanged.
        state.update { it.copy(error = null) }
    }

    /**
     * Signed in, the menu has eleven items, and the card entry is Unlink only when the details say
     * linked (null details give Link). Signed out, the menu has three items whatever the EDR
     * state.
     */
    private fun navigationItems(isLoggedIn: Boolean, edrDetails: app.edr.EdrDetails?): List<ProfileItem> =
        if (isLoggedIn) {
            listOf(
                ProfileItem.MY_ACCOUNT,
                ProfileItem.MY_PURCHASES,
                if (edrDetails?.linked == true) ProfileItem.EDR_UNLINK_CARD else ProfileItem.EDR_LINK_CARD,
                ProfileItem.NOTIFICATION_INBOX,
                ProfileItem.ADDRESS_BOOK,
                ProfileItem.MY_PAYMENT,
                ProfileItem.MY_WALLET,
                ProfileItem.SECURITY,
                ProfileItem.HELP_CENTER,
                ProfileItem.ABOUT,
                ProfileItem.SIGN_OUT,
            )
        } else {
            listOf(ProfileItem.EDR_CREATE_ACCOUNT, ProfileItem.HELP_SUPPORT, ProfileItem.ABOUT)
        }
}
