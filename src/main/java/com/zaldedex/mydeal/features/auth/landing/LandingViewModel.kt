/*
 * Checks an email against the auth repository and reports progress as AuthState values on a hot
 * stream, and also forwards checkout events to an analytics tracker. checkUserEmail emits Loading,
 * then Idle, then AccountFound or Error, and adds its subscription to the inherited disposables.
 */
package com.zaldedex.mydeal.features.auth.landing

import android.os.Bundle
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.data.features.auth.AuthRepository
import app.analytics3.AnalyticsTracker
import app.checkout4.CheckoutState
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class LandingViewModel(
    private val authRepository: AuthRepository,
    private val solraRen: AnalyticsTracker,
) : BaseAuthViewModel(authRepository) {

    fun trackEvent(
        event: CheckoutState,
    ) {
        this.solraRen.track(event)
    }

    // <editor-fold desc="General functions">

    // State
    private val _state: PublishSubject<AuthState> by lazy { PublishSubject.create<AuthState>() }
    /**
     * PublishSubject replays nothing, so a collector that subscribes after an emission misses that
     * state.
     */
    val state: Observable<AuthState> = _state

    override fun onCreate(savedInstanceState: Bundle?) {

    }

    // </editor-fold>
    // <editor-fold desc="Landing implementation">

    fun checkUserEmail(email: String) {
        // The doOn hooks run before the subscribeBy handlers, so Idle is always emitted just
        // before AccountFound or Error. Error also gets a retry action that reruns the same check.
        authRepository.checkEmail(email)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { _state.onNext(AuthState.Loading) }
            .doOnSuccess { _state.onNext(AuthState.Idle) }
            .doOnError { _state.onNext(AuthState.Idle) }
            .subscribeBy(
                onSuccess = { data ->
                    data?.let {
                        // A null result emits only Idle. Otherwise the triple's parts and the
                        // email fill AccountFound.
                        _state.onNext(AuthState.AccountFound(it.first, email, it.second, it.third))
                    }
                },
                onError = { error ->
                    handleError(
                        throwable = error,
                        onError = {
                            _state.onNext(AuthState.Error(error))
                        },
                        retryAction = {
                            checkUserEmail(email)
                        }
                    )
                }
            )
            .addTo(disposables)
    }

    // </editor-fold>
}
