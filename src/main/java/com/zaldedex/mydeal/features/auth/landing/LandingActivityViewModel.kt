/*
 * Landing-screen view model for the auth flow: it runs email, social-login and checkout requests
 * and reports their progress as AuthState values on one shared subject. Each request runs on the
 * io scheduler and is observed on the ui scheduler. It emits Loading when subscribed, Idle once it
 * finishes either way, and then the success state or Error. onCreate starts watching the app
 * status config, which can push Maintenance, ForceUpdate or ServiceUnavailable at any time. Every
 * subscription is added to the inherited disposables.
 */
package com.zaldedex.mydeal.features.auth.landing

import android.os.Bundle
import app.status.AppStatusRepository
import app.cart.model.DealCartService
import checkout.CheckoutRepository
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.data.SocialProvider
import addresses.AddressesRepository
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import com.zaldedex.mydeal.features.auth.landing.AuthState.AuthSuccess
import com.zaldedex.mydeal.features.auth.landing.AuthState.ServiceUnavailable
import com.zaldedex.mydeal.features.auth.landing.AuthState.Error
import com.zaldedex.mydeal.features.auth.landing.AuthState.ForceUpdate
import com.zaldedex.mydeal.features.auth.landing.AuthState.Idle
import com.zaldedex.mydeal.features.auth.landing.AuthState.LoginSuccess
import com.zaldedex.mydeal.features.auth.landing.AuthState.Maintenance
import com.zaldedex.mydeal.features.auth.landing.AuthState.Loading
import com.zaldedex.mydeal.features.auth.landing.AuthState.SocialLoginSuccess
import events.LoginClick
import events.SignUpClick
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import payment.PaymentRepository
import sociallogin.SocialLoginRequest
import sociallogin.SocialUserInfo
import app.result.Status2
import timber.log.Timber
import app.analytics.dispatch.AnalyticsListener

class LandingActivityViewModel(
    private val authRepository: AuthRepository,
    private val cartRepository: DealCartService,
    private val addressesRepository: AddressesRepository,
    private val checkoutRepository: CheckoutRepository,
    private val paymentRepository: PaymentRepository,
    private val appStatusRepository: AppStatusRepository,
    private val eventTracker: AnalyticsListener
) : BaseAuthViewModel(authRepository) {

    /**
     * A PublishSubject does not replay, so a screen that subscribes after a request has started
     * misses the states already emitted.
     */
    private val _state: PublishSubject<AuthState> by lazy { PublishSubject.create() }

    /**
     * Exposed as a plain Observable so only this class can push states.
     */
    val state: Observable<AuthState> = _state

    /**
     * Builds the checkout summary: the cart's checkout details, the shipping address and the
     * payment method, combined into AuthSuccess.
     */
    fun checkout() {
        // Looks up checkout details by the cart's ID and keeps the cart's ID on the result when it
        // has one. A null cartID sends an empty string and keeps whatever cartId the checkout came
        // back with.
        cartRepository.observeCartUpdates()
            .flatMap { (userId,
                           cartItem) ->
                checkoutRepository.getCheckoutDetails(
                    cartItem.cartID.orEmpty()
                ).map { checkout ->
                    checkout.copy(
                        cartId = cartItem.cartID ?: checkout.cartId
                    )
                }
            }.flatMap { checkout: Checkout ->
                // Falls back to an empty address and no payment method when none is selected
                Single.zip(
                    addressesRepository.getShippingAddress().firstOrError()
                        .onErrorReturnItem(Address()),
                    paymentRepository.getPaymentMethod()
                        .onErrorReturnItem(PaymentMethod.None)
                ) { address, paymentMethod -> address to paymentMethod }
                    .flatMap { (address, paymentMethod) ->
                        Single.just(
                            AuthSuccess(
                                address = address,
                                paymentMethod = paymentMethod,
                                checkout = checkout
                            )
                        )
                    }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                // Loading is pushed before any request runs, so the screen can show progress at
                // once.
                _state.onNext(Loading)
            }
            .doOnSuccess {
                // doOnSuccess runs before subscribeBy's onSuccess, so subscribers see Loading,
                // then Idle, then AuthSuccess, in that order.
                _state.onNext(Idle)
            }
            .doOnError {
                // Idle is likewise sent before the error is handled, so any retry begins from a
                // cleared state.
                _state.onNext(Idle)
            }
            .subscribeBy(
                onSuccess = {
                    _state.onNext(it)
                },
                onError = { throwable ->
                    handleError(
                        throwable = throwable,
                        onError = {
                            _state.onNext(Error(throwable))
                        },
                        retryAction = {
                            checkout()
                        }
                    )
                }
            )
            .addTo(disposables)
    }

    /**
     * Email and password login, with an optional second-factor code.
     */
    fun login(
        email: String,
        password: String,
        code2FA: String?
    ) {
        // code2FA is passed through as given, null included. On success only LoginSuccess is
        // pushed, with no data from the response.
        authRepository.login(
            email,
            password,
            code2FA
        )
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                _state.onNext(Loading)
            }
            .doOnSuccess {
                _state.onNext(Idle)
            }
            .doOnError {
                _state.onNext(Idle)
            }
            .subscribeBy(
                onSuccess = {
                    _state.onNext(LoginSuccess)
                },
                onError = {
                    _state.onNext(Error(it))
                }
            )
            .addTo(disposables)
    }

    /**
     * Thin wrappers over socialLogin; each passes a provider string that the when below turns into
     * a request.
     */
    fun loginWithApple(
        accessToken: String,
        user: SocialUserInfo
    ) {
        socialLogin(
            accessToken,
            user,
            "APPLE"
        )
    }

    fun loginWithFacebook(
        facebookAccessToken: String,
        user: SocialUserInfo
    ) {
        socialLogin(
            facebookAccessToken,
            user,
            "FACEBOOK"
        )
    }

    fun loginWithGoogle(
        googleAccessToken: String,
        user: SocialUserInfo
    ) {
        socialLogin(
            googleAccessToken,
            user,
            "GOOGLE"
        )
    }

    /**
     * Builds the request for the given provider and runs it with the same Loading, Idle and result
     * sequence as login.
     */
    private fun socialLogin(
        socialAccessToken: String,
        user: SocialUserInfo,
        provider: String
    ) {
        // Any provider other than Facebook or Google is sent as Apple
        val request = when (provider) {
            "FACEBOOK" ->
                SocialLoginRequest(
                    provider = SocialProvider.facebook(),
                    socialAccessToken = socialAccessToken,
                    socialProvider = "FACEBOOK",
                    user = user
                )
            "GOOGLE" ->
                SocialLoginRequest(
                    provider = SocialProvider.google(),
                    socialAccessToken = socialAccessToken,
                    socialProvider = "GOOGLE",
                    user = user
                )
            else ->
                SocialLoginRequest(
                    provider = SocialProvider.apple(),
                    socialAccessToken = socialAccessToken,
                    socialProvider = "APPLE",
                    user = user
                )
        }
        // Unlike checkout, a failure here goes straight to Error, with no handleError call and no
        // retry.
        authRepository.socialLogin(request)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe {
                _state.onNext(Loading)
            }
            .doOnSuccess {
                _state.onNext(Idle)
            }
            .doOnError {
                _state.onNext(Idle)
            }
            .subscribeBy(
                onSuccess = {
                    _state.onNext(SocialLoginSuccess)
                },
                onError = {
                    _state.onNext(Error(it))
                }
            )
            .addTo(disposables)
    }

    /**
     * Turns app status updates into blocking screen states: Pending gives Maintenance, Empty gives
     * ForceUpdate and Closed gives ServiceUnavailable.
     */
    private fun observeErrorCodes() {
        // This stream has no Loading or Idle steps, so its states can arrive in the middle of a
        // login or checkout sequence.
        appStatusRepository.observeConfig()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onNext = {
                    when (it) {
                        is Status2.Pending -> {
                            // The screen's reaction to each state is up to the subscriber; this
                            // only reports it.
                            _state.onNext(Maintenance)
                        }
                        is Status2.Empty -> {
                            _state.onNext(ForceUpdate)
                        }
                        is Status2.Closed -> {
                            _state.onNext(ServiceUnavailable)
                        }
                        is Status2.Active -> {}
                    }
                },
                onError = {
                    Timber.d(it)
                }
            )
            .addTo(disposables)
    }

    /**
     * Status observing begins here, not in the constructor; each call to onCreate adds one more
     * subscription.
     */
    override fun onCreate(bundle: Bundle?) {
        observeErrorCodes()
    }

    /**
     * Analytics only; no state is pushed.
     */
    fun trackSignUpClick() {
        eventTracker.onEvent(
            SignUpClick
        )
    }

    /**
     * Reports the login tap to the tracker and does not start a login.
     */
    fun trackLoginClick() {
        eventTracker.onEvent(
            LoginClick
        )
    }
}
