/*
 * Loads order tracking details from a repository into one state flow that the UI observes, and
 * sends analytics events. getTrackOrderDetails raises a loading flag, waits for the repository
 * result, then clears the flag and stores either the details or the error, reporting whether the
 * order was found. isUserLoggedIn checks the session first and fetches details only when the
 * session has an email. resetAndLoadOrder clears an earlier error before fetching again.
 */
package com.zaldedex.mydeal.account.trackorder

import app.analytics.TrackingEvent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zaldedex.module.data.features.auth.AuthRepository
import app.checkout4.CheckoutState
import com.zaldedex.module.data.BaseAuthViewModel
import com.zaldedex.module.domain.core.NavigationOrigin
import app.analytics3.AnalyticsTracker
import app.analytics.dispatch.AnalyticsListener
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.result.Result2
import app.analytics2.ScreenEvent
import trackorder.TrackOrderRepository
import app.trackorder.TrackOrderUiState
import app.ui.extensions.Resource

class TrackOrderViewModel(
    val authRepository: AuthRepository,
    private val trackOrderRepository: TrackOrderRepository,
    private val eventTracker: AnalyticsListener,
    private val solraRen: AnalyticsTracker,
) : BaseAuthViewModel(authRepository) {

    /**
     * Every change goes through update, which applies the copy against the current value, so
     * fields set by separate coroutines are not overwritten by one another.
     */
    private val mutableState = MutableStateFlow(TrackOrderUiState())

    val state: StateFlow<TrackOrderUiState> = mutableState.asStateFlow()

    private val stateSubject by lazy { PublishSubject.create<Any>() }

    private val stateObservable: Observable<Any> = stateSubject

    private val loginStatusLiveData = MutableLiveData<Resource<Boolean>>()

    private val loginStatusData: LiveData<Resource<Boolean>> = loginStatusLiveData

    override fun onCreate(savedInstanceState: Bundle?) {
        // No implementation needed for this ViewModel.
    }

    private fun trackNotFoundEvent(isNotFound: Boolean) {
        eventTracker.onEvent(
            TrackingEvent.TrackOrder(
                isNotFound = isNotFound,
            ),
        )
    }

    fun getTrackOrderDetails(orderId: Long) {
        // Each call starts its own coroutine in viewModelScope, and overlapping calls run side by
        // side, so whichever result arrives last decides the final state.
        viewModelScope.launch {
            mutableState.update { state ->
                state.copy(isLoading = true)
            }

            when (val result = trackOrderRepository.getTrackOrderDetails(orderId)) {
                is Result2.Success -> {
                    // A success leaves any earlier error field as it was; resetAndLoadOrder is the
                    // path that clears it before fetching.
                    trackNotFoundEvent(false)
                    mutableState.update { state ->
                        state.copy(isLoading = false, trackOrderDetails = result.data)
                    }
                }

                is Result2.Error -> {
                    mutableState.update { state ->
                        state.copy(isLoading = false, error = result.error)
                    }
                    // Every Result2.Error is reported as not found, whatever the cause. An
                    // earlier trackOrderDetails is kept in the state.
                    trackNotFoundEvent(true)
                }
            }
        }
    }

    fun isUserLoggedIn(orderId: Long) {
        viewModelScope.launch {
            val userSession = authRepository.getSession()
            // A session counts as logged in only by a non-empty email, so an empty email sets
            // isLoggedIn to false and skips the fetch.
            if (userSession.email.isNotEmpty()) {
                setUserLoggedIn(true)
                // The login flag is set before the fetch, which then runs in a separate coroutine.
                getTrackOrderDetails(orderId)
            } else {
                setUserLoggedIn(false)
            }
        }
    }

    fun resetAndLoadOrder(orderId: Long) {
        // The error is cleared at once, before the fetch coroutine sets isLoading, so the UI drops
        // the error view straight away.
        mutableState.update { state -> state.copy(error = null) }
        getTrackOrderDetails(orderId)
    }

    // Track Analytics
    fun onTrackOrderClicked(
        orderId: Long,
        origin: NavigationOrigin,
        orderStatus: String?,
        previewImageUrl: String?,
    ) {
        solraRen.track(CheckoutState.Maintenance)
        // The order id is sent as its decimal string, so 1234L becomes "1234". A null status or
        // image URL is passed through unchanged.
        eventTracker.onEvent(
            ScreenEvent.TrackOrderViewEvent(
                orderId.toString(),
                origin.getScreenName(),
                orderStatus,
                previewImageUrl,
            ),
        )
    }

    fun setUserLoggedIn(isLoggedIn: Boolean) {
        mutableState.update { state ->
            state.copy(isLoggedIn = isLoggedIn)
        }
    }

    fun setShowAll(isShowAll: Boolean) {
        mutableState.update { state ->
            state.copy(isShowAllHistory = isShowAll)
        }
    }
}
