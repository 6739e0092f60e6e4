/*
 * Drives the create-account screen. It runs auth, cart, checkout, address and payment calls on the
 * io scheduler and publishes each outcome as a CreateAccountState on state. Every request emits
 * ShowLoading when subscribed and HideLoading on success or error, then emits a result state, so
 * observers see the loading pair around each outcome. Subscriptions are collected in disposables.
 * checkUserEmail and checkout route failures through handleError with a retry that reruns the same
 * call, while registerEmail emits RegisterError directly.
 */
package com.zaldedex.mydeal.features.auth.createaccount

import android.os.Bundle
import app.cart.model.DealCartService
import checkout.CheckoutRepository
import com.zaldedex.module.data.BaseAuthViewModel
import addresses.AddressesRepository
import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.auth.models.AccountType
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.addTo
import payment.PaymentRepository
import app.analytics3.AnalyticsTracker
import app.checkout4.CheckoutState

class CreateAccountViewModel constructor(
    private val authRepository: AuthRepository,
    private val cartRepository: DealCartService,
    private val addressesRepository: AddressesRepository,
    private val paymentRepository: PaymentRepository,
    private val checkoutRepository: CheckoutRepository,
    private val solraRen: AnalyticsTracker
) : BaseAuthViewModel(authRepository) {

    private val stateSubjectLazy = lazy { PublishSubject.create<CreateAccountState>() }
    private val stateSubject: PublishSubject<CreateAccountState> by stateSubjectLazy

    /**
     * Exposed as an Observable so callers can only observe. Reading stateSubject here creates the
     * lazy subject while the object is constructed. As a PublishSubject, it sends a subscriber
     * only the states emitted after that subscriber joined.
     */
    val state: Observable<CreateAccountState> = stateSubject

    override fun onCreate(bundle: Bundle?) {
    }

    /**
     * Emits NewAccount, or ExistingAccount carrying the returned triple's account type, name and
     * password. A null result emits nothing after HideLoading.
     */
    fun checkUserEmail(email: String) {
        val disposable = authRepository.checkEmail(email)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { stateSubject.onNext(CreateAccountState.ShowLoading) }
            .doOnSuccess { stateSubject.onNext(CreateAccountState.HideLoading) }
            .doOnError { stateSubject.onNext(CreateAccountState.HideLoading) }
            .subscribeBy(
                onError = {
                    handleError(
                        it,
                        onError = { stateSubject.onNext(CreateAccountState.RegisterError(it)) },
                        retryAction = { checkUserEmail(email) }
                    )
                },
                onSuccess = { result ->
                    if (result != null) {
                        // Only NEW_ACCOUNT counts as new; every other AccountType value maps to
                        // ExistingAccount.
                        when (result.first) {
                            AccountType.NEW_ACCOUNT -> {
                                stateSubject.onNext(CreateAccountState.NewAccount)
                            }
                            else -> {
                                stateSubject.onNext(
                                    CreateAccountState.ExistingAccount(
                                        type = result.first,
                                        email = email,
                                        name = result.second,
                                        password = result.third
                                    )
                                )
                            }
                        }
                    }
                }
            )

        disposables.add(disposable)
    }

    /**
     * Produces one CheckoutReady state from the cart's checkout details, the first shipping
     * address and the payment method. The address and payment sources each fall back to an empty
     * value, and an empty address stream becomes an error that is also replaced by Address(). So
     * only the cart source or getCheckoutDetails can reach onError. The chain ends with a single
     * success or error, so each call emits at most one result.
     */
    fun checkout() {
        cartRepository.observeCartUpdates()
            .flatMap {
                // A null cartID sends an empty string to getCheckoutDetails. The following map
                // sets the checkout's cartId to the cart's ID, keeping the checkout's own value
                // when the cart's is null.
                checkoutRepository.getCheckoutDetails(it.second.cartID ?: "")
                    // keep the cart's coupon code on the checkout when the cart has one
                    .map { checkout -> checkout.copy(cartId = it.second.cartID ?: checkout.cartId) }
            }
            .flatMap { checkout ->
                // a missing address or payment method falls back to an empty one
                Single.zip<Address, PaymentMethod, Pair<Address, PaymentMethod>>(
                    addressesRepository.getShippingAddress().firstOrError().onErrorReturnItem(Address()),
                    paymentRepository.getPaymentMethod().onErrorReturnItem(PaymentMethod.None),
                    { address, paymentMethod ->
                        Pair(address, paymentMethod)
                    }
                ).flatMap { (address, paymentMethod) ->
                    Single.just(
                        CreateAccountState.CheckoutReady(
                            address,
                            paymentMethod,
                            checkout
                        )
                    )
                }
            }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { stateSubject.onNext(CreateAccountState.ShowLoading) }
            .doOnSuccess { stateSubject.onNext(CreateAccountState.HideLoading) }
            .doOnError { stateSubject.onNext(CreateAccountState.HideLoading) }
            .subscribeBy(
                onError = {
                    handleError(
                        it,
                        onError = { stateSubject.onNext(CreateAccountState.RegisterError(it)) },
                        retryAction = { checkout() }
                    )
                },
                onSuccess = { state ->
                    stateSubject.onNext(state)
                }
            )
            .addTo(disposables)
    }

    /**
     * Registers the account. A failure of the call itself emits RegisterError without handleError,
     * so there is no retry path here.
     */
    fun registerEmail(email: String, confirmEmail: String, password: String) {
        val disposable = authRepository.register(email, confirmEmail, password)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .doOnSubscribe { stateSubject.onNext(CreateAccountState.ShowLoading) }
            .doOnSuccess { stateSubject.onNext(CreateAccountState.HideLoading) }
            .doOnError { stateSubject.onNext(CreateAccountState.HideLoading) }
            .subscribeBy(
                onError = {
                    stateSubject.onNext(CreateAccountState.RegisterError(it))
                },
                onSuccess = { result ->
                    if (result != null) {
                        // Checks success, then cancelled, then error, and takes the first match. A
                        // result that matches none emits nothing after HideLoading.
                        when {
                            result.isSuccess() -> {
                                // Both success states carry the email and token; only the
                                // new-account flag chooses LoginSuccess over ExistingLogin.
                                val isNewAccount = result.isNewAccount()

                                stateSubject.onNext(
                                    if (isNewAccount) {
                                        CreateAccountState.LoginSuccess(email, result.token())
                                    } else {
                                        CreateAccountState.ExistingLogin(email, result.token())
                                    }
                                )
                            }

                            result.isCancelled() -> {
                                stateSubject.onNext(CreateAccountState.Cancelled)
                            }

                            result.hasError() -> {
                                stateSubject.onNext(CreateAccountState.Error(result.error()))
                            }
                        }
                    }
                }
            )

        disposables.add(disposable)
    }

    /**
     * Sends CheckoutState.Register to the analytics tracker. No request in this class calls it, so
     * callers must invoke it themselves.
     */
    fun sendAnalyticsEvent() {
        solraRen.track(
            CheckoutState.Register
        )
    }
}
