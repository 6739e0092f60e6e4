package com.zaldedex.mydeal.account.mypurchases

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.zaldedex.module.common.base.BaseViewModel
import deeplink.DeepLinkRepository
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.data.features.auth.Auth0LoginClient
import preferences.BasePreferencesHelper

/**
 * Turns the stored auth token into events that load, close or fail the purchases page.
 */
class MyPurchasesWebviewViewModel(
    private val authRepository: AuthRepository,
    private val deepLinkRepository: DeepLinkRepository,
    private val basePreferencesHelper: BasePreferencesHelper,
    private val auth0LoginClient: Auth0LoginClient
) : BaseViewModel() {
    private val stateSubject: PublishSubject<MyPurchasesEvent> by lazy {
        PublishSubject.create<MyPurchasesEvent>()
    }

    private val state: Observable<MyPurchasesEvent> = stateSubject

    /**
     * No replay and no buffer: an event emitted while nothing collects eventFlow is lost, so
     * collection has to start before the token fetch from onCreate completes.
     */
    private val events = MutableSharedFlow<MyPurchasesEvent>()
    val eventFlow: SharedFlow<MyPurchasesEvent> = events.asSharedFlow()

    override fun onCreate(savedInstanceState: Bundle?) {
        fetchAuthToken()
    }

    /**
     * The subscription is added to compositeDisposable so it is disposed with the view model.
     */
    private fun fetchAuthToken() {
        authRepository.observeToken()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { error ->
                    viewModelScope.launch {
                        // Errors without a message fall back to a generic text.
                        events.emit(
                            MyPurchasesEvent.ShowMessage(
                                error.message
                                    ?: "Network Problem"
                            )
                        )
                    }
                },
                onSuccess = { credential ->
                    credential.accessToken?.let { token ->
                        viewModelScope.launch {
                            // The token is passed under the "UserAuthorizationToken" key of the
                            // LoadPage map.
                            events.emit(
                                MyPurchasesEvent.LoadPage(
                                    mapOf("UserAuthorizationToken" to token)
                                )
                            )
                        }
                    }
                }
            )
            .also { compositeDisposable.add(it) }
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
                val credential = auth0LoginClient.getCredentials()

                // A credential with no access token emits nothing, so the page stays unloaded.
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
                // Any failure to get credentials is reported as AuthError, not as a message.
                viewModelScope.launch {
                    events.emit(MyPurchasesEvent.AuthError)
                }
            }
        }
    }

}
