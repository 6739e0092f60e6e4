/*
 * Drives linking and unlinking of an EDR card for one screen and publishes the outcome through the
 * state LiveData. A link request runs in a coroutine on the attached lifecycle's scope. Depending
 * on what the repository returns, it starts an Auth0 step-up login, opens the linking URL through
 * the registered activity launcher, or shows a dialog. Both a successful link and an unlink end in
 * fetchCustomInfo, an Rx call that publishes the current card number. attach must run before
 * linkEdr or unlinkEdr, because the coroutine scope is only set there.
 */
package com.zaldedex.mydeal.features.edr

import com.zaldedex.module.data.features.auth.AuthRepository
import android.content.Context
import android.os.Bundle
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.coroutineScope
import app.analytics.TrackingEvent
import app.analytics.dispatch.AnalyticsListener
import app.analytics.userevents.UserEventBroadcaster
import app.edr.repository.EdrRepository
import app.rx.schedulers2.SchedulerProvider
import app.ui.extensions.Resource
import app.util2.showConfirmDialog
import com.zaldedex.mydeal.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import auth.Auth0Client
import auth.ResultCallback
import retrofit2.HttpException
import session.LoginAction

/**
 * Observes the attached lifecycle only so that onDestroy can dispose the Rx subscriptions.
 * Coroutines end with the lifecycle's own scope.
 */
class EdrDelegateImpl(
    private val edrUseCase: EdrRepository,
    private val authRepository: AuthRepository,
    private val schedulerProvider: SchedulerProvider,
    private val auth0LoginClient: Auth0Client,
    private val context: Context,
    private val activityResultRegistry: ActivityResultRegistry,
    private val eventTracker: AnalyticsListener,
    private val userAssociator: UserEventBroadcaster,
) : DefaultLifecycleObserver {

    /**
     * Stays null until attach runs. The dialog and launch helpers compare against its state, so a
     * null lifecycle makes each of them do nothing.
     */
    private var lifecycle: Lifecycle? = null
    /**
     * Assigned only in attach. Calling linkEdr or unlinkEdr before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScope: CoroutineScope
    /**
     * Keeps the latest job of each kind so that a new tap cancels the one still running. At most
     * one link job and one unlink job are active at a time.
     */
    private var linkJob: Job? = null
    private var unlinkJob: Job? = null

    /**
     * Registered with the registry when the object is built, under a fixed key. The result pairs a
     * success flag with an optional error message.
     */
    private val linkLauncher = activityResultRegistry.register(
        "link_edr_card",
        EdrWebViewActivity.LinkEdrResultContract,
        object : ActivityResultCallback<Pair<Boolean, String?>?> {
            override fun onActivityResult(result: Pair<Boolean, String?>?) {
                // A null result skips both the event and the dialog and only refreshes the
                // customer info.
                result?.let {
                    if (it.first) {
                        eventTracker.onEvent(TrackingEvent.EDRTriggeredEvent("edr_card_linked"))
                        fetchCustomInfo()
                    } else {
                        // The second value becomes the dialog message. If it is null or empty,
                        // showLinkUnlinkErrorDialog uses the generic try-again text instead.
                        showLinkUnlinkErrorDialog(
                            context,
                            true,
                            context.getString(R.string.edr_link_error_title),
                            it.second
                        )
                    }
                } ?: fetchCustomInfo()
            }
        }
    )

    /**
     * Created lazily, so onDestroy may create it just to dispose it. After disposal, any
     * subscription added later is disposed immediately.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * Empty marks a request in flight. Data carries the card number, or null when only the loading
     * should end. Error carries the failure.
     */
    private val pageState = MutableLiveData<Resource<String?>>()

    val state: LiveData<Resource<String?>>
        get() = pageState

    /** The link flow was left without linking: handled as a cancelled login. */
    fun onLinkCancelled() = callbacks.onCancel(null, null)

    /**
     * Registers this object as an observer so that onDestroy is delivered. It also takes the scope
     * that linkEdr and unlinkEdr launch into.
     */
    fun attach(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)
        coroutineScope = lifecycle.coroutineScope
    }

    /**
     * Only the Rx work is disposed here. Jobs in the lifecycle coroutine scope are cancelled by
     * that scope when the lifecycle is destroyed.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        disposables.dispose()
    }

    /**
     * Runs the request on io and delivers on ui. doOnSubscribe sets Empty before any result
     * arrives. The linked flag is true only for a non-empty number, so both null and "" give
     * false. On error the state becomes Error and the generic dialog is shown.
     */
    private fun fetchCustomInfo() {
        authRepository.fetchUserInfo(null, false)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .doOnSubscribe { pageState.value = Resource.Empty }
            .subscribeBy(
                onSuccess = {
                    pageState.value = Resource.Data(it.edrCardNumber)

                    // set user edr link status
                    userAssociator.setEdrLinked(!it.edrCardNumber.isNullOrEmpty())
                },
                onError = {
                    pageState.value = Resource.Error(it)
                    showGenericErrorDialog(context, it)
                },
            )
            .addTo(disposables)
    }

    // region Launchers
    private fun launchLinkUrl(url: String) {
        // Outside RESUMED the URL is dropped without notice, and the state stays at the Data(null)
        // that linkEdr already set.
        if (lifecycle?.currentState == Lifecycle.State.RESUMED) {
            linkLauncher.launch(url)
        }
    }

    /**
     * Shows a dialog when the link URL API reports the card as already linked
     */
    private fun showAlreadyLinkedDialog(context: Context) {
        if (lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true) {
            showConfirmDialog(
                context,
                // already linked error title
                title = context.getString(2131951983),
                // already linked error message
                message = context.getString(2131951982),
                // refresh button label
                primaryBtnText = context.getString(2131951776),
                // cancel button label
                secondaryBtnText = context.getString(2131951775),
                primaryAction = {
                    fetchCustomInfo()
                },
            )
        }
    }

    private fun showGenericErrorDialog(
        context: Context,
        exception: Throwable,
    ) {
        if (lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true) {
            // The message is the try-again text, a newline, then the exception message, or nothing
            // after the newline when the message is null.
            var errorDesc = "${context.getString(R.string.common_err_try_again)} \n ${
            exception.message ?: ""
            }"

            if (exception is HttpException) {
                // For example, an HttpException with code 503 appends " (503)".
                errorDesc += " (${exception.code()})"
            }

            showConfirmDialog(
                context,
                // error dialog title
                title = context.getString(2131951778),
                message = errorDesc,
                primaryBtnText = context.getString(android.R.string.ok),
            )
        }
    }

    private fun showLinkUnlinkErrorDialog(
        context: Context,
        linkFlow: Boolean,
        title: String,
        errorMessage: String?,
        exception: Throwable? = null,
    ) {
        if (lifecycle?.currentState?.isAtLeast(Lifecycle.State.CREATED) == true) {
            // A non-empty message from the caller is used as it is. Otherwise the text is the
            // try-again string, plus the HTTP code when the exception is an HttpException.
            val errorDesc = if (errorMessage.isNullOrEmpty()) {
                var tryAgainMessage = context.getString(R.string.common_err_try_again)
                if (exception != null && exception is HttpException) {
                    tryAgainMessage += " (${exception.code()})"
                }
                tryAgainMessage
            } else {
                errorMessage
            }

            showConfirmDialog(
                context,
                title = title,
                message = errorDesc,
                // try again button label
                primaryBtnText = context.getString(2131951777),
                // cancel button label
                secondaryBtnText = context.getString(2131951775),
                primaryAction = {
                    if (linkFlow) {
                        // A retry re-enters the full flow, which cancels any job of that kind
                        // still running.
                        linkEdr()
                    } else {
                        unlinkEdr()
                    }
                },
            )
        }
    }
    // endregion

    // region Link
    // Link path 1: Link API -> Launch linkingUrl in EdrWebViewActivity ->
    //    App return -> Fetch Customer Info API to check for EDR linked new status
    // Link path 2: Link API -> No linkingURL and edrLinked is true -> dialog (already linked)
    //      OK -> Fetch Customer Info API to check for EDR linked new status
    // Link path 3: Link API -> step-up authentication required ->
    //   Auth0 start login -> LoginCallbacks (EDR action)
    fun linkEdr() {
        eventTracker.onEvent(TrackingEvent.ButtonClick("edr_card_link_tapped"))
        // Cancelling with a CancellationException does not reach the exception handler, so
        // replacing a job never shows the error dialog.
        linkJob?.cancel(CancellationException("Cancel the current running linkEDR coroutine job."))
        // LinkErrorHandler is installed under the CoroutineExceptionHandler key, so any uncaught
        // failure in this job, including one from getEdrLinkUrl, ends in the link error dialog.
        linkJob = coroutineScope.launch(LinkErrorHandler(CoroutineExceptionHandler, this)) {
            pageState.value = Resource.Empty
            val edrLinkResult = edrUseCase.getEdrLinkUrl()
            // The state stays Empty until one of the callbacks runs. Its onSuccess calls linkEdr
            // again, which requests the link URL once more.
            if (edrLinkResult.requiresStepUpAuthentication) {
                // Auth0 step-up login
                auth0LoginClient.login(
                    context,
                    LoginAction.EDRLogin(),
                    null,
                    result = callbacks,
                )
            } else {
                val linkingUrl = edrLinkResult.edrLinkingUrl
                // Each branch below sets Data(null) to end the loading before it opens the URL or
                // shows a dialog.
                if (linkingUrl.isNullOrEmpty().not()) {
                    pageState.value = Resource.Data(null)
                    // launch the EDR linking URL in EdrWebViewActivity
                    launchLinkUrl(linkingUrl!!)
                } else {
                    // With no URL and the card already linked, the dialog's primary button
                    // refreshes the customer info.
                    if (edrLinkResult.edrLinked) {
                        pageState.value = Resource.Data(null)
                        // card is already linked
                        showAlreadyLinkedDialog(context)
                    } else {
                        pageState.value = Resource.Data(null)
                        // With no URL and no link, the repository's error text is shown, or the
                        // try-again text when that is null or empty.
                        showLinkUnlinkErrorDialog(
                            context,
                            true,
                            context.getString(R.string.edr_link_error_title),
                            edrLinkResult.error,
                        )
                    }
                }
            }
        }
    }
    // endregion

    // region Unlink
    fun unlinkEdr() {
        eventTracker.onEvent(TrackingEvent.ButtonClick("edr_card_unlink_tapped"))
        unlinkJob?.cancel(CancellationException("Cancel the current running unlinkEDR coroutine job"))
        // The refresh and the event only run after unlinkEdr returns normally. A throw goes to
        // UnlinkErrorHandler instead.
        unlinkJob = coroutineScope.launch(UnlinkErrorHandler(CoroutineExceptionHandler, this)) {
            pageState.value = Resource.Empty
            edrUseCase.unlinkEdr()
            eventTracker.onEvent(TrackingEvent.EDRTriggeredEvent("edr_card_unlinked"))
            fetchCustomInfo()
        }
    }
    // endregion

    // region Coroutine Util
    private class LinkErrorHandler constructor(
        key: CoroutineExceptionHandler.Key,
        private val impl: EdrDelegateImpl,
    ) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        /**
         * Passes a null message, so the dialog shows the try-again text plus the HTTP code when
         * there is one. Its retry calls linkEdr.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            impl.pageState.value = Resource.Error(exception)
            impl.showLinkUnlinkErrorDialog(
                impl.context,
                true,
                impl.context.getString(R.string.edr_link_error_title),
                null,
                exception,
            )
        }
    }

    private class UnlinkErrorHandler constructor(
        key: CoroutineExceptionHandler.Key,
        private val impl: EdrDelegateImpl,
    ) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        /**
         * Same as the link handler, but it uses the unlink title and linkFlow false, so the
         * dialog's retry calls unlinkEdr.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            impl.pageState.value = Resource.Error(exception)
            impl.showLinkUnlinkErrorDialog(
                impl.context,
                false,
                impl.context.getString(R.string.edr_unlink_error_title),
                null,
                exception,
            )
        }
    }
    // endregion

    // region Auth0 callback bundle
    private val callbacks = object : ResultCallback {
        override fun onSuccess(requestCode: Int?, data: Bundle?) {
            // retry linking after a successful login
            linkEdr()
        }

        // Ends the loading without changing the shown card. onLinkCancelled also reaches this
        // path.
        override fun onCancel(requestCode: Int?, extraData: Bundle?) {
            pageState.value = Resource.Data(null)
        }

        override fun onComplete(requestCode: Int?, data: Bundle?) {
            // Runs the interface's default behaviour first, then clears the loading state.
            super.onComplete(requestCode, data)
            pageState.value = Resource.Data(null)
        }

        override fun onFailure(error: Throwable) {
            pageState.value = Resource.Data(null)
            // No exception is passed here, so a null error message shows the plain try-again text
            // with no code.
            showLinkUnlinkErrorDialog(
                context,
                true,
                context.getString(R.string.edr_link_error_title),
                error.message,
            )
        }
    }
    // endregion
}
