package com.zaldedex.mydeal.features.productdetails.webview

import android.os.Bundle
import com.zaldedex.module.common.base.BaseViewModel
import com.zaldedex.module.data.features.auth.AuthRepository
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject

class ProductDetailsWebviewViewModel(
    private val authRepository: AuthRepository,
) : BaseViewModel() {

    private val _state: PublishSubject<ViewState> by lazy {
        PublishSubject.create<ViewState>()
    }

    val state: Observable<ViewState> = _state

    override fun onCreate(savedInstanceState: Bundle?) {
        getAuthToken()
    }

    private fun getAuthToken() {
        authRepository.getAuthToken()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = {
                    _state.onNext(
                        ViewState.Error(it.message ?: "Network Problem")
                    )
                },
                onSuccess = {
                    it.accessToken?.let { authToken ->
                        // headers
                        _state.onNext(ViewState
                            .Authorized(mapOf("UserAuthorizationToken" to authToken)))
                    }
                }
            ).addTo(compositeDisposable)
    }

    fun forceLogOut() {
        authRepository.logout().subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { },
                onComplete = { },
            )
            .addTo(compositeDisposable)
    }
}
