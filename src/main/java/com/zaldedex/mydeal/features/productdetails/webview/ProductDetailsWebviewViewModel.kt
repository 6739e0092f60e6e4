/*
 * Supplies the state for the product web view screen. loadData reads the auth token and emits an
 * UrlState carrying it as a header, or an ErrorState when the read fails. forceLogOut signs out
 * off the UI thread. Because _state is a PublishSubject, only states emitted after the activity
 * subscribes reach it.
 */
package com.zaldedex.mydeal.features.productdetails.webview

import android.os.Bundle
import com.zaldedex.module.common.base.BaseViewModel
import com.zaldedex.module.data.features.auth.AuthRepository
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import com.zaldedex.mydeal.features.cart.webview.CartWebViewState
import kotlinx.coroutines.rx2.rxCompletable

class ProductDetailsWebviewViewModel(
    private val authRepository: AuthRepository,
) : BaseViewModel() {

    private val _state: PublishSubject<CartWebViewState> by lazy {
        PublishSubject.create<CartWebViewState>()
    }

    val state: Observable<CartWebViewState> = _state

    override fun loadData(savedInstanceState: Bundle?) {
        getAuthToken()
    }

    private fun getAuthToken() {
        // The token is read on the io scheduler and the result is delivered on the UI thread. A
        // null token emits no state at all, so the screen receives nothing.
        authRepository.observeToken()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = {
                    _state.onNext(
                        CartWebViewState.ErrorState(it.message ?: "Network Problem")
                    )
                },
                onSuccess = {
                    it.token?.let { authToken ->
                        // headers
                        _state.onNext(CartWebViewState
                            .UrlState(mapOf("UserAuthorizationToken" to authToken)))
                    }
                }
            ).addTo(disposables)
    }

    fun forceLogOut() {
        // rxCompletable wraps the suspending signOut in a Completable. Both outcomes are ignored,
        // and the subscription is disposed with the view model.
        rxCompletable { authRepository.signOut() }.subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { },
                onComplete = { },
            )
            .addTo(disposables)
    }
}
