/*
 * Keeps the EDR screen's UI state in a StateFlow that two sources update. A repository flow is
 * collected from construction onward, and getEdrDetails runs a one-shot cached load on demand. The
 * view model also forwards link, unlink and screen-view analytics events to its two trackers.
 */
package com.zaldedex.mydeal.features.edr

import app.analytics.dispatch.AnalyticsEvent
import app.analytics.dispatch.AnalyticsListener
import app.analytics2.ActionEvent
import app.analytics2.ScreenEvent
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.zaldedex.module.common.base.BaseViewModel
import com.zaldedex.module.domain.core.NavigationOrigin
import app.edr.EdrDetailsRepository
import app.edr2.EdrUiState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.checkout4.CheckoutState
import app.analytics3.AnalyticsTracker

class EDRViewModel(
    private val eventTracker: AnalyticsListener,
    private val edrDetailsRepository: EdrDetailsRepository,
    private val solraRen: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Every update copies the current value, so fields not named in that update keep their earlier
     * values.
     */
    private val mutableState = MutableStateFlow(EdrUiState())

    val state: StateFlow<EdrUiState> = mutableState

    init {
        viewModelScope.launch {
            // Collection lasts as long as viewModelScope. An upstream failure records the error
            // and ends collection, while each successful emission clears any earlier error.
            edrDetailsRepository.fetchDetails()
                .catch { e ->
                    mutableState.value = mutableState.value.copy(
                        error = e
                    )
                }
                .collect { edrDetails ->
                    mutableState.value = mutableState.value.copy(
                        edrDetails = edrDetails,
                        error = null
                    )
                }
        }
    }

    override fun loadData(bundle: Bundle?) {}

    fun getEdrDetails() {
        // This is set before the coroutine starts so observers see loading at once.
        mutableState.value = mutableState.value.copy(
            isLoading = true
        )
        viewModelScope.launch {
            try {
                // Unlike the init flow, success here leaves error untouched, so an error recorded
                // earlier stays set next to the fresh details.
                val edrDetails = edrDetailsRepository.loadCachedDetails()
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    edrDetails = edrDetails
                )
            } catch (e: Exception) {
                mutableState.value = mutableState.value.copy(
                    isLoading = false,
                    error = e
                )
            }
        }
    }

    fun navigateToLinkEdr(linkEdr: Boolean) {
        when (linkEdr) {
            // When the flag is true, the link event is tagged with the EDR screen origin. When it
            // is false, the unlink event is sent with no origin.
            true -> eventTracker.onEvent(ActionEvent.LinkEDREvent(NavigationOrigin.ORIGIN_EDR.getScreenName()))
            else -> eventTracker.onEvent(ActionEvent.UnlinkEdrEvent)
        }
    }

    fun updateEdrStatus(edrLinked: Boolean, pointBalance: Long?, dollarBalance: Double?) {
        when (edrLinked) {
            // The flag picks which checkout state is tracked, and the screen-view event is then
            // always sent with the given balances, either of which may be null.
            true -> solraRen.track(CheckoutState.ErrorState)
            else -> solraRen.track(CheckoutState.EmptyState)
        }

        sendEvent(ScreenEvent.EDRScreenViewEvent(edrLinked, pointBalance, dollarBalance))
    }

    fun sendEvent(event: AnalyticsEvent) {
        eventTracker.onEvent(event)
    }
}
