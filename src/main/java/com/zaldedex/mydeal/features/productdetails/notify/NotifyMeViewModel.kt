/*
 * Reads the current user session once and turns it into NotifyState values that the notify dialog
 * uses to fill its email field. Results go out through a PublishSubject, which keeps no last
 * value, so only states sent after the dialog subscribes reach it.
 */
package com.zaldedex.mydeal.features.productdetails.notify

import android.os.Bundle
import com.zaldedex.module.common.base.BaseViewModel
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import com.zaldedex.module.data.features.auth.AuthRepository

class NotifyMeViewModel(
    private val authRepository: AuthRepository
) : BaseViewModel() {

    private val _state: PublishSubject<NotifyState> by lazy {
        PublishSubject.create()
    }
    val state: Observable<NotifyState> = _state

    override fun loadData(extras: Bundle?) {
        // Nothing to process
    }

    fun getUserSession() {
        val single = authRepository.observeUserSession()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(onError = { /* Treated like a missing session: the field stays as typed. */ }, onSuccess = { session ->
                if (session != null) {
                    // A null session sends nothing. A session with an empty email sends Empty. Any
                    // other session sends its email and first name as onUserLoggedIn.
                    if (session.email.isEmpty()) {
                        _state.onNext(NotifyState.Empty)
                    } else {
                        _state.onNext(
                            NotifyState.onUserLoggedIn(
                                session.email,
                                session.firstName
                            )
                        )
                    }
                }
            })
        disposables.add(single)
    }
}
