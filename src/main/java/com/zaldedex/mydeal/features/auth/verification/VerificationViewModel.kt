/*
 * Runs email verification and resending of the verification email on the IO scheduler and
 * publishes their progress as VerificationState values on one stream. Each request emits a loading
 * state on subscribe, Idle when it ends, then a result or error state, in that order. Failures go
 * to handleError with a callback that emits ResendError and a lambda that reissues the same
 * request.
 */
package com.zaldedex.mydeal.features.auth.verification

import android.os.Bundle
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.data.features.auth.AuthRepository
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import app.analytics3.AnalyticsTracker
import app.checkout4.CheckoutState

class VerificationViewModel(
    private val repository: AuthRepository,
    private val solraRen: AnalyticsTracker,
) : BaseAuthViewModel(repository) {

    private val stateSubject: PublishSubject<VerificationState> by lazy { PublishSubject.create() }
    /**
     * Starts true so the first view creation starts verification; the fragment clears it.
     */
    var isVerifyPending = true
    /**
     * A PublishSubject replays nothing, so states emitted before the fragment subscribes are lost.
     */
    val state: Observable<VerificationState> = stateSubject

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    private fun emitResendLoading() {
        stateSubject.onNext(VerificationState.ResendLoading)
    }

    private fun emitResendError() {
        stateSubject.onNext(VerificationState.Idle)
    }

    private fun emitResendResult() {
        stateSubject.onNext(VerificationState.Idle)
    }

    private fun emitVerifyLoading() {
        stateSubject.onNext(VerificationState.ResendLoading)
    }

    private fun emitVerifyError() {
        stateSubject.onNext(VerificationState.Idle)
    }

    private fun emitVerifyResult() {
        stateSubject.onNext(VerificationState.Idle)
    }

    fun resendEmail(customerID: String) {
        // doOnSubscribe fires on the calling thread, so loading is emitted within this call;
        // doOnSuccess runs before the subscriber, so a true result gives ResendLoading, Idle,
        // ResendSucceeded.
        repository
            .resendVerificationEmail(customerID)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { emitResendLoading() }
            .doOnError { emitResendError() }
            .doOnSuccess { emitResendResult() }
            .subscribeBy(
                onError = {
                    handleError(
                        it,
                        { stateSubject.onNext(VerificationState.ResendError(it)) },
                        { resendEmail(customerID) },
                    )
                },
                onSuccess = {
                    if (it != null) {
                        // A null result emits nothing after Idle; false becomes ResendFailed.
                        if (it) {
                            stateSubject.onNext(VerificationState.ResendSucceeded)
                        } else {
                            stateSubject.onNext(VerificationState.ResendFailed)
                        }
                    }
                },
            )
            .addTo(disposables)
    }

    fun trackScreen() {
        solraRen.track(CheckoutState.Verification)
    }

    fun verifyEmail(
        email: String,
        customerID: String,
    ) {
        repository
            .verifyEmail(email, customerID)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { emitVerifyLoading() }
            .doOnError { emitVerifyError() }
            .doOnSuccess { emitVerifyResult() }
            .subscribeBy(
                onError = {
                    handleError(
                        it,
                        { stateSubject.onNext(VerificationState.ResendError(it)) },
                        { verifyEmail(email, customerID) },
                    )
                },
                onSuccess = {
                    if (it != null) {
                        // Only the pair's first value decides the outcome.
                        if (it.first) {
                            stateSubject.onNext(VerificationState.VerifySucceeded)
                        } else {
                            stateSubject.onNext(VerificationState.VerifyFailed)
                        }
                    }
                },
            )
            .addTo(disposables)
    }
}
