/*
 * Supplies the cart WebView's state. loadData reads the token from AuthRepository on the I/O
 * scheduler and delivers the result on the UI scheduler. It then pushes either a UrlState with a
 * "UserAuthorizationToken" header or an ErrorState with the error's message. forceLogOut runs the
 * repository's suspend signOut as an Rx completable.
 */
package com.zaldedex.mydeal.features.cart.webview

import android.os.Bundle
import com.zaldedex.module.common.base.BaseViewModel
import com.zaldedex.module.data.features.auth.AuthRepository
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.rx2.rxCompletable

class CartWebviewViewModel(
    private val authRepository: AuthRepository,
) : BaseViewModel() {
    /**
     * A PublishSubject does not replay, so a subscriber sees only states emitted after it
     * subscribes.
     */
    private val stateSubject by lazy { PublishSubject.create<CartWebViewState>() }
    val state: Observable<CartWebViewState> = stateSubject

    private fun fetchAuthToken() {
        authRepository
            .observeToken()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onSuccess = { apiAuthToken ->
                    apiAuthToken.token?.let {
                        stateSubject.onNext(
                            CartWebViewState.UrlState(
                                mapOf(
                                    "UserAuthorizationToken" to it,
                                ),
                            ),
                        )
                    }
                },
                onError = { stateSubject.onNext(CartWebViewState.ErrorState(it.message ?: "Network Problem")) },
            )
            .addTo(disposables)
    }

    override fun loadData(savedInstanceState: Bundle?) {
        fetchAuthToken()
    }

    fun forceLogOut() {
        // Both completion and failure are ignored, so callers get no signal when sign-out ends.
        rxCompletable { authRepository.signOut() }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(onComplete = {}, onError = {})
            .addTo(disposables)
    }
}
