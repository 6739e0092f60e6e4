/*
 * Turns token lookups, logout and link parsing into events for a webview purchases page, all
 * emitted on eventFlow. loadData starts a token fetch that ends in LoadPage or ShowMessage,
 * refreshToken ends in LoadPage or AuthError, forceLogOut ends in Close, and openUrl ends in
 * ResultNavLink or ShowMessage. Rx subscriptions go into disposables, and emissions run in
 * viewModelScope. The shared flow is created with no replay, so an event emitted while no
 * collector is active is dropped.
 */
package com.zaldedex.mydeal.account.mypurchases

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.zaldedex.module.common.base.BaseViewModel
import app.deeplink.DeeplinkParser
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.data.features.auth.Auth0LoginClient
import app.ui.extensions.EnvironmentSettings

class MyPurchasesWebviewViewModel(
    private val authRepository: AuthRepository,
    private val deepLinkRepository: DeeplinkParser,
    private val basePreferencesHelper: EnvironmentSettings,
    private val auth0LoginClient: Auth0LoginClient
) : BaseViewModel() {
    private val stateSubject: PublishSubject<MyPurchasesEvent> by lazy {
        PublishSubject.create<MyPurchasesEvent>()
    }

    private val state: Observable<MyPurchasesEvent> = stateSubject

    private val events = MutableSharedFlow<MyPurchasesEvent>()
    val eventFlow: SharedFlow<MyPurchasesEvent> = events.asSharedFlow()

    /**
     * savedInstanceState is ignored, so each call starts a fresh token fetch and may emit another
     * LoadPage.
     */
    override fun loadData(savedInstanceState: Bundle?) {
        fetchAuthToken()
    }

    private fun fetchAuthToken() {
        // The lookup runs on the io scheduler and its result arrives on the ui scheduler. A
        // credential whose token is null emits nothing.
        authRepository.observeToken()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { error ->
                    viewModelScope.launch {
                        // An error without a message is shown as the fixed text "Network Problem".
                        events.emit(
                            MyPurchasesEvent.ShowMessage(
                                error.message
                                    ?: "Network Problem"
                            )
                        )
                    }
                },
                onSuccess = { credential ->
                    credential.token?.let { token ->
                        viewModelScope.launch {
                            // The token is passed in a one-entry map under the key
                            // UserAuthorizationToken, the same key refreshToken uses.
                            events.emit(
                                MyPurchasesEvent.LoadPage(
                                    mapOf("UserAuthorizationToken" to token)
                                )
                            )
                        }
                    }
                }
            )
            .also { disposables.add(it) }
    }

    fun forceLogOut() {
        viewModelScope.launch {
            // The page is closed whether or not the logout succeeds
            try {
                authRepository.signOut()
                events.emit(MyPurchasesEvent.Close)
            } catch (e: Exception) {
                events.emit(MyPurchasesEvent.Close)
            }
        }
    }

    fun refreshToken() {
        viewModelScope.launch {
            try {
                // Any exception thrown here, or while reading the token, emits AuthError instead
                // of ShowMessage. A null accessToken emits nothing.
                val credential = auth0LoginClient.getCredentials()

                credential.accessToken?.let { token ->
                    viewModelScope.launch {
                        events.emit(
                            MyPurchasesEvent.LoadPage(
                                mapOf("UserAuthorizationToken" to token)
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                viewModelScope.launch {
                    events.emit(MyPurchasesEvent.AuthError)
                }
            }
        }
    }

    /**
     * A link that leaves the app's pages is resolved to a NavLink and handed back to the caller.
     */
    fun openUrl(url: String) {
        // Parsing runs on the io scheduler and the result arrives on the ui scheduler. Errors fall
        // back to the same "Network Problem" text as the token fetch.
        deepLinkRepository.parseDeeplink(url)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { error ->
                    viewModelScope.launch { events.emit(MyPurchasesEvent.ShowMessage(error.message ?: "Network Problem")) }
                },
                onSuccess = { navLink ->
                    viewModelScope.launch { events.emit(MyPurchasesEvent.ResultNavLink(navLink)) }
                }
            )
            .also { disposables.add(it) }
    }
}
