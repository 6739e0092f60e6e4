/*
 * Runs the password reset request through AuthRepository and publishes each step as a
 * ForgotPasswordState on a stream that the screen observes. The request runs on the io scheduler
 * and is observed on the UI scheduler. It emits ShowLoading when subscribed, then HideLoading,
 * then one outcome. The repository answers with a pair of a sent flag and an optional message.
 * Errors go through handleError, whose retry calls forgotPassword again with the same email.
 */
package com.zaldedex.mydeal.features.auth.forgotpassword

import app.analytics3.AnalyticsTracker
import app.checkout4.CheckoutState
import android.os.Bundle
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.data.features.auth.AuthRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class ForgotPasswordViewModel(
    private val authRepository: AuthRepository,
    private val solraRen: AnalyticsTracker
) : BaseAuthViewModel(
    authRepository = authRepository
) {

    /**
     * A PublishSubject keeps no last value, so states emitted while nobody is subscribed are
     * dropped.
     */
    private val _state: PublishSubject<ForgotPasswordState> by lazy {
        PublishSubject.create<ForgotPasswordState>()
    }

    val state: Observable<ForgotPasswordState> = _state

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    fun trackScreen() {
        solraRen.track(CheckoutState.ForgotPassword)
    }

    fun forgotPassword(email: String) {
        // The doOn hooks run before the subscriber's callbacks. For example, the result (true,
        // null) yields ShowLoading, HideLoading, then Success(null).
        val stream = authRepository.forgotPassword(email)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { showLoading(it) }
            .doOnError { hideLoadingOnError(it) }
            .doOnSuccess { hideLoadingOnSuccess(it) }
            .subscribeBy(
                onError = {
                    handleError(
                        it,
                        onError = { _state.onNext(ForgotPasswordState.Failure(it)) },
                        retryAction = { forgotPassword(email) }
                    )
                },
                onSuccess = {
                    if (it.first) {
                        // A sent result is reported as Success, with or without a message.
                        _state.onNext(ForgotPasswordState.Success(it.second))
                    } else {
                        // NotSent is published when the flag is false; the fragment takes no
                        // action on it.
                        _state.onNext(ForgotPasswordState.NotSent)
                    }
                }
            )

        // The subscription is kept in disposables so it can be disposed along with the view
        // model's other streams.
        disposables.add(stream)
    }

    private fun showLoading(stream: Disposable) {
        _state.onNext(ForgotPasswordState.ShowLoading)
    }

    private fun hideLoadingOnError(stream: Throwable) {
        _state.onNext(ForgotPasswordState.HideLoading)
    }

    private fun hideLoadingOnSuccess(stream: Pair<Boolean, String?>) {
        _state.onNext(ForgotPasswordState.HideLoading)
    }
}
