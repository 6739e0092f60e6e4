/*
 * Loads the signed-in user's purchase receipts page by page and publishes them, with login,
 * loading and error flags, through a state flow for the UI. checkLoginStatus resets the state from
 * the session and token and then calls loadPurchasesDetails. That call fetches the page held in
 * page on the IO scheduler and merges the receipts into the state on the UI scheduler. A
 * successful fetch moves page forward only when more pages exist. An error clears the loading flag
 * and goes through handleError with a retry that asks for the same page again.
 */
package com.zaldedex.mydeal.account.mypurchases.appnative

import app.analytics2.ScreenEvent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.zaldedex.module.data.features.auth.AuthRepository
import app.checkout4.CheckoutState
import com.zaldedex.module.data.BaseAuthViewModel
import app.analytics3.AnalyticsTracker
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.purchases.model.MyPurchases
import app.purchases.MyPurchasesUiState
import app.session.SessionStore
import app.analytics.dispatch.AnalyticsListener

class MyPurchasesViewModel(
    private val authLocalSource: SessionStore,
    private val eventTracker: AnalyticsListener,
    private val solraRen: AnalyticsTracker,
    private val authRepository: AuthRepository,
) : BaseAuthViewModel(authRepository) {

    private val _state = MutableStateFlow(MyPurchasesUiState())
    val uiState = _state.asStateFlow()
    /**
     * Next page number to request; it starts at 1 and only changes after a success whose
     * canViewMore is true.
     */
    private var page: Int = 1
    /**
     * The last page response, kept whole; null until the first fetch succeeds.
     */
    var purchasesPage: MyPurchases? = null

    override fun onCreate(savedInstanceState: Bundle?) {
    }

    fun loadPurchasesDetails() {
        _state.update { it.copy(showHideLoading = true) }
        val newDisposable =
            authRepository.getPagedItems(page)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.ui())
                .subscribeBy(
                    onError = { throwable ->
                        _state.update { it.copy(showHideLoading = false) }
                        handleError(
                            throwable = throwable,
                            onError = {
                                _state.update { it.copy(showGenericErrorMessage = true) }
                            },
                            retryAction = { loadPurchasesDetails() },
                        )
                    },
                    onSuccess = { purchasePage ->
                        // setup the page to be called when view can view more returns true
                        if (purchasePage.canViewMore) {
                            // Example: pageNumber 3 with canViewMore true sets page to 4, and a
                            // null pageNumber counts as 1, giving 2; when canViewMore is false,
                            // page stays as it is, so a later call fetches that page again.
                            page = (purchasePage.pageNumber ?: 1) + 1
                        }

                        purchasesPage = purchasePage

                        _state.update { state ->
                            val newReceipts =
                                if (state.receipts.isEmpty()) {
                                    // An empty list takes the page's receipts as they are, so the
                                    // first page starts the list, and a null receipts list becomes
                                    // empty.
                                    purchasePage.receipts ?: emptyList()
                                } else {
                                    // Later pages are appended after the receipts already shown.
                                    state.receipts + (purchasePage.receipts ?: emptyList())
                                }
                            state.copy(
                                receipts = newReceipts,
                                showMore = purchasePage.canViewMore,
                                showHideLoading = false,
                            )
                        }
                    },
                )
        // Registers the subscription in the inherited disposables collection.
        disposables.add(newDisposable)
    }

    fun hideLoading() {
        // Only the generic error flag is cleared here; showHideLoading is left unchanged.
        _state.update { currentState ->
            currentState.copy(showGenericErrorMessage = false)
        }
    }

    fun checkLoginStatus() {
        viewModelScope.launch {
            try {
                val user = authRepository.getSession()
                val token = authRepository.getToken()
                // Login is judged only by a non-blank session email.
                val isLoggedIn = user.email.isNotBlank()

                // Builds a new state instead of copying, so earlier receipts are dropped and the
                // next load starts a fresh list.
                _state.value =
                    MyPurchasesUiState(
                        isLoggedIn = isLoggedIn,
                        showGenericErrorMessage = false,
                        accessToken = token?.token,
                    )

                loadPurchasesDetails()
            } catch (e: Exception) {
                // Any exception in the block leaves only the error flag set, and no purchases load
                // is started.
                _state.value =
                    MyPurchasesUiState(
                        showGenericErrorMessage = true,
                    )
            }
        }
    }

    fun trackScreenOpened() {
        solraRen.track(CheckoutState.Register)
        eventTracker.onEvent(ScreenEvent.MyPurchaseEvent)
    }

    fun getAuthRepository(): AuthRepository {
        return authRepository
    }
}
