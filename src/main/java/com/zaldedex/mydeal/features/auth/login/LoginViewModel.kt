/*
 * Keeps an email check, a checkout summary and a password login for an auth screen, and reports
 * their progress as events on one shared stream. Each operation runs its repository call on the io
 * scheduler and delivers results on the ui scheduler. Each emits ShowLoading when subscribed, then
 * HideLoading on success or failure, then its result or an Error event. Subscriptions go into the
 * inherited disposables. Because the stream is a PublishSubject, the view must subscribe to state
 * before calling any operation, or those events are lost.
 */
package com.zaldedex.mydeal.features.auth.login

import android.os.Bundle
import app.cart.model.DealCartService
import checkout.CheckoutRepository
import com.zaldedex.module.data.BaseAuthViewModel
import addresses.AddressesRepository
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.auth.models.AccountType
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import app.analytics3.AnalyticsTracker
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import payment.PaymentRepository
import app.checkout4.CheckoutState
import io.reactivex.Observable
import io.reactivex.Single

class LoginViewModel(
    private val repository: AuthRepository,
    private val cartRepository: DealCartService,
    private val addressesRepository: AddressesRepository,
    private val paymentRepository: PaymentRepository,
    private val checkoutRepository: CheckoutRepository,
    private val solraRen: AnalyticsTracker,
) : BaseAuthViewModel(repository) {

    /**
     * Created on first access; a PublishSubject does not replay, so an observer only sees events
     * sent after it subscribes.
     */
    private val _state by lazy {
        PublishSubject.create<SocialAuthButtonContainerListener>()
    }

    /**
     * Exposed as a plain Observable so callers can observe but cannot push events.
     */
    val state: Observable<SocialAuthButtonContainerListener> = _state

    fun checkUserEmail(email: String) {
        repository.checkEmail(email)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { _state.onNext(SocialAuthButtonContainerListener.ShowLoading) }
            .doOnSuccess {
                _state.onNext(SocialAuthButtonContainerListener.HideLoading)
            }
            .doOnError {
                _state.onNext(SocialAuthButtonContainerListener.HideLoading)
            }
            .subscribeBy(
                onError = {
                    // Second callback retries the email check
                    handleError(
                        it,
                        { _state.onNext(SocialAuthButtonContainerListener.Error(it)) },
                        { checkUserEmail(email) }
                    )
                },
                onSuccess = { triple ->
                    if (triple != null) {
                        // A null result still gets HideLoading from doOnSuccess but sends no
                        // navigation event.
                        _state.onNext(
                            when (triple.first) {
                                // Both NEW_ACCOUNT and UNKNOWN go to sign-up with the typed email;
                                // any other type, such as an existing account, emits Login without
                                // the email.
                                AccountType.NEW_ACCOUNT -> SocialAuthButtonContainerListener.SignUp(email)
                                AccountType.UNKNOWN -> SocialAuthButtonContainerListener.SignUp(email)
                                else -> SocialAuthButtonContainerListener.Login
                            }
                        )
                    }
                }
            )
            .also { disposables.add(it) }
    }

    fun checkout() {
        // The email in the first element of the cart pair is never read; only the cart's id feeds
        // the checkout lookup.
        cartRepository.observeCartUpdates()
            .flatMap { pairCart ->
                val email = pairCart.first
                // The cart id is nullable; orEmpty keeps a null from being passed to
                // getCheckoutDetails.
                val cartIds = pairCart.second.cartID
                checkoutRepository.getCheckoutDetails(
                    cartIds.orEmpty()
                ).map {
                    // Falls back to the checkout's own id when the cart has none
                    it.copy(cartId = pairCart.second.cartID ?: it.cartId)
                }
            }
            .flatMap {
                // Address and payment failures are replaced by Address() and PaymentMethod.None,
                // so only the cart or checkout lookup can fail the chain. firstOrError takes only
                // the first shipping address; an empty stream errors and also falls back to
                // Address().
                Single.zip(
                    addressesRepository.getShippingAddress().firstOrError()
                        .onErrorReturnItem(Address()),
                    paymentRepository.getPaymentMethod()
                        .onErrorReturnItem(PaymentMethod.None)
                ) { address, paymentMethod ->
                    address to paymentMethod
                }
                    .flatMap { pairAddressPaymentMethod ->
                        it.run {
                            // Here `this` is the checkout from the previous step, merged with the
                            // zipped address and payment into one ready event.
                            SocialAuthButtonContainerListener.CheckoutReady(
                                address = pairAddressPaymentMethod.first,
                                paymentMethod = pairAddressPaymentMethod.second,
                                checkout = this,
                            )
                        }.run { Single.just(this) }
                    }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { _state.onNext(SocialAuthButtonContainerListener.ShowLoading) }
            .doOnSuccess {
                // doOnSuccess runs before the subscriber's onSuccess, so HideLoading always
                // precedes CheckoutReady.
                _state.onNext(SocialAuthButtonContainerListener.HideLoading)
            }
            .doOnError {
                _state.onNext(SocialAuthButtonContainerListener.HideLoading)
            }
            .subscribeBy(
                onError = {
                    // Second callback retries the checkout
                    handleError(
                        it,
                        { _state.onNext(SocialAuthButtonContainerListener.Error(it)) },
                        { checkout() }
                    )
                },
                onSuccess = {
                    _state.onNext(it)
                }
            )
            .addTo(disposables)
    }

    fun login(
        email: String,
        password: String,
        token: String?
    ) {
        // Unlike the other two operations, login offers no retry; any error goes straight to an
        // Error event, and the nullable token is passed unchanged.
        repository.login(email, password, token)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { _state.onNext(SocialAuthButtonContainerListener.ShowLoading) }
            .doOnSuccess { _state.onNext(SocialAuthButtonContainerListener.HideLoading) }
            .doOnError { _state.onNext(SocialAuthButtonContainerListener.HideLoading) }
            .subscribeBy(
                onError = {
                    _state.onNext(SocialAuthButtonContainerListener.Error(it))
                },
                onSuccess = {
                    _state.onNext(SocialAuthButtonContainerListener.LoginSuccess)
                }
            )
            .also { disposables.add(it) }
    }

    /**
     * Does nothing, and the bundle is ignored.
     */
    override fun onCreate(bundle: Bundle?) {}

    /**
     * Records a Login screen view with SolraRen.
     */
    fun trackScreen() {
        // Runs on the calling thread, with no scheduler and no disposable.
        solraRen.track(CheckoutState.Login)
    }
}
