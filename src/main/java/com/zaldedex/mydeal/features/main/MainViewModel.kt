/*
 * Drives the main screen: from onCreate it fetches Salesforce credentials, then user info, then
 * refreshes the cart; it maps app status updates to navigation actions and checks Google Pay
 * readiness. Navigation requests go out through one PublishSubject exposed as state, and Google
 * Pay readiness goes out as LiveData. Payment outcomes are submitted as orders through the order
 * repository. Rx work runs on io with results on ui and is added to disposables, while coroutine
 * work runs in viewModelScope. The promotional theme config is collected into currentConfig from
 * construction on.
 */
package com.zaldedex.mydeal.features.main

import android.app.Application
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.TrackingEvent
import app.analytics.dispatch.AnalyticsListener
import com.zaldedex.module.data.features.auth.AuthRepository
import app.cart.model.DealCartService
import app.cart.model.CartService
import remoteconfig.RemoteConfigRepository
import app.outcome.Outcome
import app.payment.GooglePayHelper
import app.repository2.DeepLinkHandler
import app.result.Status2
import io.reactivex.rxkotlin.addTo
import salesforce.SalesForceRepository
import app.status.AppStatusRepository
import analytics2.AccountScreenNavigationEvent
import analytics2.CartScreenNavigationEvent
import analytics2.ConfirmOrderScreenNavigationEvent
import analytics2.ProductDetailScreenNavigationEvent
import analytics2.SearchScreenNavigationEvent
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.payment_method.SecureFieldsWebViewLiveData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import notification.NotificationRepository
import timber.log.Timber
import order.checkout.Order
import order.checkout.OrderRepository

class MainViewModel(
    private val application: Application,
    private val authRepository: AuthRepository,
    private val cartRepository: DealCartService,
    private val cartDetailsRepository: CartService,
    private val ordersRepository: OrderRepository,
    private val notificationsRepository: NotificationRepository,
    private val appStatusRepository: AppStatusRepository,
    private val salesForceRepository: SalesForceRepository,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val eventTracker: AnalyticsListener,
    val deepLinkUseCase: DeepLinkHandler
) : BaseAuthViewModel(authRepository) {

    private val paymentsClient = GooglePayHelper.createPaymentsClient(application)

    /**
     * Although lazy, the subject is created during construction because state reads it. A
     * PublishSubject drops any action emitted before an observer subscribes.
     */
    private val stateLazy = lazy { PublishSubject.create<MainNavAction>() }
    private inline val stateSubject: PublishSubject<MainNavAction>
        get() = stateLazy.value
    val state: Observable<MainNavAction> = stateSubject

    val cartCount = cartRepository.getCartItemCount()

    val notificationCount = notificationsRepository.getUnreadCount()

    val paymentMethods = SecureFieldsWebViewLiveData()

    private lateinit var paymentDisposable: Disposable

    private val mutableGooglePayReady = MutableLiveData<Boolean>()
    val googlePayReady: LiveData<Boolean> = mutableGooglePayReady

    /**
     * Holds Outcome.Success until the promotional theme flow emits, then always holds the latest
     * emitted value.
     */
    var currentConfig: Outcome = Outcome.Success

    init {
        viewModelScope.launch {
            remoteConfigRepository.getPromotionalThemeConfigFlow().collectLatest {
                currentConfig = it
            }
        }
    }

    // Maps app status error codes to navigation actions
    private fun observeErrorCodes() {
        // Each Status2 case maps to exactly one nav action. An error is only logged, and under Rx
        // rules it ends this subscription, so later status changes are not observed.
        appStatusRepository.observeConfig()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = { Timber.e(it) },
                onNext = {
                    when (it) {
                        is Status2.Empty -> stateSubject.onNext(MainNavAction.NavForward)
                        is Status2.Pending -> stateSubject.onNext(MainNavAction.NavClose)
                        is Status2.Active -> stateSubject.onNext(MainNavAction.NavRetry)
                        is Status2.Closed -> stateSubject.onNext(MainNavAction.NavReset)
                    }
                }
            ).addTo(disposables)
    }

    /**
     * User info is fetched with an empty string and false. The cart refresh runs only if that call
     * returns without throwing; otherwise the exception is logged at debug level and the cart is
     * not refreshed.
     */
    private fun requestFetchUserInfo() {
        viewModelScope.launch {
            try {
                authRepository.getUserInformation("", false)
                getCartDetails()
            } catch (e: Exception) {
                Timber.d(e.localizedMessage)
            }
        }
    }

    /**
     * User info is requested whether or not the credentials call throws, so a credentials failure
     * never blocks the user and cart fetch.
     */
    private fun requestSalesForceCredentials() {
        viewModelScope.launch {
            try {
                salesForceRepository.requestCredentials()
                requestFetchUserInfo()
            } catch (e: Exception) {
                requestFetchUserInfo()
                Timber.d(e.localizedMessage)
            }
        }
    }

    /**
     * Errors are passed to handleError with a retry action that calls this method again, which
     * starts a new subscription. A successful result is ignored here.
     */
    private fun getCartDetails() {
        cartDetailsRepository.refreshCart()
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = {
                    handleError(
                        it,
                        onError = { Timber.e(it) },
                        retryAction = { getCartDetails() })
                },
                onSuccess = {}
            )
            .addTo(disposables)
    }

    /**
     * Submits an Order built from the stored order's receiptId with the flags false, false, true,
     * insufficientFunds. The subscription is disposed when the submission errors or finishes, and
     * it is also added to disposables.
     */
    fun handleFailedPayment(insufficientFunds: Boolean) {
        val order = ordersRepository.getOrder()
        var subscription: Disposable? = null
        val submission = order.flatMapCompletable {
            ordersRepository.submitOrder(
                Order(
                    it.receiptId,
                    false,
                    false,
                    true,
                    insufficientFunds
                )
            )
                .doFinally { subscription?.dispose() }
                .doOnError { subscription?.dispose() }
        }
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
        paymentDisposable = submission.subscribeBy(
            onError = {
                Timber.e(it)
                subscription?.dispose()
            },
            onComplete = {
                Timber.d("Payment succeeded")
                subscription?.dispose()
            }
        ).addTo(disposables)
        // This is assigned after subscribeBy returns. The lambdas above read subscription only
        // when they run, so they dispose whatever value it holds at that moment.
        subscription = paymentDisposable
    }

    /**
     * Unlike the failed case, this path builds the Order from the given receiptId, with
     * insufficientFunds in the second position and the flags true, true, false after it.
     */
    fun handleSuccessPayment(receiptId: Long, insufficientFunds: Boolean) {
        val submission =
            ordersRepository.submitOrder(Order(receiptId, insufficientFunds, true, true, false))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
        submission.subscribeBy(
            onError = { Timber.e(it) },
            onComplete = { Timber.d("Payment succeeded") }
        ).addTo(disposables)
    }

    /**
     * Resolves the path of the deep link and emits the resulting nav link.
     */
    fun parseDeepLinkValue(deeplinkValue: String) {
        // Only the URI path is used, without its leading slash. For example, a path of /deals/42
        // becomes deals/42; a URI with no path becomes an empty string.
        val destination = Uri.parse(deeplinkValue).path?.removePrefix("/") ?: ""

        // A blank or missing path emits nothing and never reaches the resolver.
        if (destination.isBlank()) return

        deepLinkUseCase.resolveDeepLink(destination)
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribeBy(
                onError = {},
                onSuccess = {
                    stateSubject.onNext(MainNavAction.HandleNavLink(it))
                }
            ).addTo(disposables)
    }

    fun trackLinkText(linkText: String) {
        eventTracker.onEvent(TrackingEvent.MenuClick(linkText))
    }

    /**
     * Only these five destination IDs send a screen event. Any other ID does nothing, since the
     * when is used as a statement and the null is discarded.
     */
    fun routeToDestination(destinationId: Int) {
        when (destinationId) {
            R.id.search -> eventTracker.onEvent(SearchScreenNavigationEvent())
            R.id.product_details -> eventTracker.onEvent(ProductDetailScreenNavigationEvent())
            R.id.cart -> eventTracker.onEvent(CartScreenNavigationEvent())
            R.id.confirmOrder -> eventTracker.onEvent(ConfirmOrderScreenNavigationEvent())
            R.id.profile -> eventTracker.onEvent(AccountScreenNavigationEvent())
            else -> null
        }
    }

    /**
     * Checks for the presence of the email in the user's session:
     * - if the session has an email, navigate back
     * - else emit a refresh
     */
    fun validateSessionForEdrRedirect() {
        // If the session lookup throws, the exception is only logged and neither NavBack nor
        // NavRefresh is emitted.
        viewModelScope.launch {
            try {
                val session = authRepository.getSession()
                if (session.getHasEmail()) {
                    stateSubject.onNext(MainNavAction.NavBack)
                } else {
                    stateSubject.onNext(MainNavAction.NavRefresh)
                }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    private fun checkGooglePayAvailability() {
        // The check runs only on API levels strictly above Q. Q and below report false without
        // contacting the payments client.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            val isReadyToPayJson = GooglePayHelper.buildIsReadyToPayRequest()

            // If no readiness request can be built, the result is false and the client is not
            // queried.
            if (isReadyToPayJson == null) {
                mutableGooglePayReady.value = false
                return
            }

            val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString())

            val task = paymentsClient.isReadyToPay(request)
            // The result arrives asynchronously, so googlePayReady has no value until this
            // listener runs.
            task.addOnCompleteListener { isReadyToPay ->
                onIsReadyToPayComplete(isReadyToPay)
            }
        } else {
            mutableGooglePayReady.value = false
        }
    }

    private fun onIsReadyToPayComplete(completedTask: Task<Boolean>) {
        try {
            // getResult rethrows a failed task's ApiException, and that case is reported as false
            // rather than propagated.
            mutableGooglePayReady.value = completedTask.getResult(ApiException::class.java)
        } catch (e: ApiException) {
            mutableGooglePayReady.value = false
        }
    }

    /**
     * Each call starts a new credentials and user chain, a new status subscription and a new
     * Google Pay check, so calling it more than once duplicates that work.
     */
    override fun onCreate(bundle: Bundle?) {
        requestSalesForceCredentials()

        observeErrorCodes()

        checkGooglePayAvailability()
    }
}
