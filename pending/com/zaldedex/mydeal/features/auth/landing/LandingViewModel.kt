package com.zaldedex.mydeal.features.auth.landing

import android.os.Bundle
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.data.features.auth.AuthRepository
import b3.SolraRen
import c3.SolraRenEvent
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class LandingViewModel(
    private val authRepository: AuthRepository,
    private val solraRen: SolraRen,
) : BaseAuthViewModel(authRepository) {

    fun trackEvent(
        event: SolraRenEvent,
    ) {
        this.solraRen.track(event)
    }

    // <editor-fold desc="General functions">

    // State
    private val _state: PublishSubject<AuthState> by lazy { PublishSubject.create<AuthState>() }
    /**
     * Exposed as Observable so only this class can emit. A PublishSubject does not replay, so a
     * subscriber that attaches after an emission misses it.
     */
    val state: Observable<AuthState> = _state

    override fun onCreate(arguments: Bundle?) {

    }

    // </editor-fold>
    // <editor-fold desc="Landing implementation">

    fun checkUserEmail(email: String) {
        // Each call emits Loading, then Idle, then AccountFound or Error. Idle comes from
        // doOnSuccess or doOnError, which run before the subscribeBy handlers. A null result stops
        // at Idle. A retry calls this method again and adds another subscription to
        // compositeDisposable.
        authRepository.checkEmail(email)
            .subscribeOn(schedulers.io)
            .observeOn(schedulers.main)
            .doOnSubscribe { _state.onNext(AuthState.Loading) }
            .doOnSuccess { _state.onNext(AuthState.Idle) }
            .doOnError { _state.onNext(AuthState.Idle) }
            .subscribeBy(
                onSuccess = { data ->
                    data?.let {
                        _state.onNext(AuthState.AccountFound(it.first, email, it.second, it.third))
                    }
                },
                onError = { error ->
                    handleError(
                        error = error,
                        onDefault = {
                            _state.onNext(AuthState.Error(error))
                        },
                        onRetry = {
                            checkUserEmail(email)
                        }
                    )
                }
            )
            .addTo(compositeDisposable)
    }

    // </editor-fold>
}
