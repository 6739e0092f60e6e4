/*
 * Edits an existing address passed in through navigation arguments. The view model is seeded with
 * that address and the shared-billing flag, a Compose screen renders from the view model's state
 * flow, and save requests are sent back to the view model. A separate Rx state stream drives side
 * effects: a toast on Submitting and navigating up on Idle. populateFields runs before the content
 * is set, and the listeners and subscription are started after it.
 */
package com.zaldedex.mydeal.features.address_book

import addressbook.EditAddressBookFragmentArgs
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.shipping_address.ShippingAddressState
import app.databinding.ComposeBaseBinding
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

@SuppressLint("ClickableViewAccessibility")
class EditAddressBookFragment :
    Hilt_EditAddressBookFragment<ComposeBaseBinding, EditAddressBookViewModel>() {

    override fun getLayoutId(): Int =
        R.layout.fragment_edit_address_book

    private val navArgs by navArgs<EditAddressBookFragmentArgs>()

    /**
     * Assigned from the navigation arguments in onViewCreated, so reading it before that throws
     * for an uninitialized lateinit.
     */
    private lateinit var address: Address

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        address = navArgs.address

        // Runs before setContent, so the first state the screen collects already holds the address
        // fields.
        viewModel.populateFields(address, navArgs.hasSameBillingAddress)

        view.findViewById<ComposeView>(R.id.main_compose_container).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than the
            // fragment itself, so a recreated view gets a fresh composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val stateFlow by viewModel.getStateFlow().collectAsState()

                // Runs on each recomposition, so the progress dialog follows isLoading whenever
                // the state flow emits.
                toggleProgressDialog(stateFlow.isLoading)

                EditAddressScreen(
                    onBackClick = { navigateBack() },
                    onSaveAddress = { address, isSameWithShippingAddress ->
                        submitAddress(address, isSameWithShippingAddress)
                    },
                    onAddressLineChanged = { query -> },
                )
            }
        }

        setupViewModel()
    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    private fun showSuccessToast() {
        Toast.makeText(context, getString(R.string.fragment_edit_address_book_success_msg), Toast.LENGTH_LONG)
            .show()
    }

    private fun submitAddress(address: Address, isSameWithShippingAddress: Boolean) {
        // The type comes from the original navigation argument, not from the address the screen
        // submits.
        viewModel.saveAddress(address, navArgs.address.type, isSameWithShippingAddress)
    }

    private fun setupViewModel() {
        viewModel.initPostalSuburbSubjectListener()
        viewModel.initSearchAddressListener()

        // Held in disposables so the subscription is released with the fragment; errors are only
        // logged, and states other than Submitting and Idle are ignored.
        disposables.add(
            viewModel.getState()
                .observeOn(scheduler.ui())
                .subscribeBy(
                    onError = { Timber.d(it) },
                    onNext = {
                        when (it) {
                            is ShippingAddressState.Submitting -> {
                                showSuccessToast()
                            }
                            is ShippingAddressState.Idle -> {
                                navigateBack()
                            }
                            else -> {}
                        }
                    },
                )
        )

        viewModel.trackAddressType(navArgs.address.type)
    }
}
