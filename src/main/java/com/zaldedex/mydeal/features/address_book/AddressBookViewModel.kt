/*
 * Holds the address book screen's state in a StateFlow that the fragment observes. getAddresses
 * marks the state as loading and fetches address details from the repository. On success it
 * replaces the whole state with mapped shipping and billing addresses. On failure it keeps the
 * earlier state and records the exception. onBackPressed reports a checkout state and a screen
 * event to two analytics trackers.
 */
package com.zaldedex.mydeal.features.address_book

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.analytics.dispatch.AnalyticsListener
import app.analytics2.ScreenEvent
import app.analytics3.AnalyticsTracker
import app.checkout.AddressDetails
import app.checkout.AddressRepository
import app.checkout4.CheckoutState
import com.zaldedex.module.common.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import viewstate.AddressBookState

class AddressBookViewModel(
    private val addressBookRepository: AddressRepository,
    private val eventTracker: AnalyticsListener,
    private val solraRen: AnalyticsTracker
) : BaseViewModel() {

    /**
     * No extras are read here; loading starts from getAddresses.
     */
    override fun loadData(extras: Bundle?) {
    }

    /**
     * Only this class writes the state, and observers get the read-only view below.
     */
    private val mutableState = MutableStateFlow(AddressBookState())
    val state: StateFlow<AddressBookState> = mutableState.asStateFlow()

    private fun updateAddressDetails(addressDetails: AddressDetails) {
        // Builds a new state instead of copying the old one, so error and isDismissed return to
        // their AddressBookState defaults after a successful load.
        mutableState.value = AddressBookState(
            isLoading = false,
            shipping = addressDetails.toShippingAddress(),
            billing = addressDetails.toBillingAddress(),
            hasSameBillingAddress = addressDetails.hasSameBillingAddress
        )
    }


    fun getAddresses() {
        viewModelScope.launch {
            try {
                // Keeps any addresses already loaded while the loading flag is set.
                mutableState.value = mutableState.value.copy(isLoading = true)
                val addressDetails = addressBookRepository.getAddressDetails()
                updateAddressDetails(addressDetails)
            } catch (e: Exception) {
                // Earlier addresses stay in place, and the exception object itself becomes the
                // error that the fragment shows once.
                mutableState.value = mutableState.value.copy(isLoading = false, error = e)
            }
        }
    }

    fun clearError() {
        // The update is applied atomically, so changes made at the same time to other fields are
        // not lost.
        mutableState.update { state ->
            state.copy(isDismissed = false, error = null)
        }
    }

    fun onBackPressed() {
        solraRen.track(CheckoutState.Search)
        eventTracker.onEvent(ScreenEvent.AddressBookEvent)
    }
}
