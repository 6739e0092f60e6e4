/*
 * Hosts a Compose shipping or billing address screen inside a fragment and moves on from checkout
 * once the address step settles. onViewCreated hands the checkout from the navigation arguments to
 * the view model, then sets the Compose content, then starts the address load, then subscribes to
 * the view model's Rx state stream. The screen's callbacks go to the view model, and the state
 * stream decides where to go next. A Dismissed state leaves the hasPendingAction flag set. After
 * that, an Idle state triggers a cart update instead of navigating, and the resulting CartUpdated
 * state carries the checkout used for navigation.
 */
package com.zaldedex.mydeal.features.shipping_address

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zaldedex.module.common.safeNavigate
import com.zaldedex.module.domain.core.Screen
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.address.AddressType
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.main.MainViewModel
import app.checkout.address.BaseConfirmOrderAddressFragment
import app.checkout.address.ConfirmOrderAddressFragmentArgs
import app.databinding.FragmentConfirmOrderAddressBinding
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

@SuppressLint("ClickableViewAccessibility")
class ConfirmOrderAddressFragment :
    BaseConfirmOrderAddressFragment<FragmentConfirmOrderAddressBinding, ConfirmOrderAddressViewModel>() {

    /**
     * Supplies checkout, addressType, errorMessage, jumpTo, checkoutType and selectedPayment,
     * which decide both what is loaded and where navigation goes.
     */
    private val navArgs: ConfirmOrderAddressFragmentArgs by navArgs()

    // Uses the factory provided by MainActivity, falling back to the activity's default factory.
    private val mainViewModel: MainViewModel by activityViewModels {
        (activity as? MainActivity)?.factory
            ?: requireActivity().defaultViewModelProviderFactory
    }

    /**
     * Set only by a Dismissed state and never cleared in this class, so once true every later Idle
     * state updates the cart rather than navigating.
     */
    private var hasPendingAction = false
    override fun getLayoutId(): Int = R.layout.fragment_confirm_order_address

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the Compose callbacks and getCheckoutAddress, since they read
        // viewModel.checkout.
        viewModel.checkout = navArgs.checkout

        val composeView = view.findViewById<ComposeView>(R.id.compose_view);
        composeView.apply {
            // Ties the composition to the fragment's view lifecycle, so it is torn down with the
            // view rather than with the fragment instance.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                val state by viewModel.uiState.collectAsState()

                // Runs during composition, so the progress dialog is toggled again each time a new
                // uiState is collected.
                showProgress(state.isLoading)

                ShippingBillingAddressScreen(
                    model = viewModel,
                    onBackClick = ::popBackStack,
                    onSaveAddress = ::onAddressSelected,
                    onAddressLineChanged = {
                        viewModel.updateCheckoutAddress(viewModel.checkout, navArgs.addressType, it)
                    },
                    onRemoveInEligibleItems = { cartItems ->
                        if (!cartItems.isNullOrEmpty())
                            viewModel.removeItems(cartItems)
                    },
                )
            }
        }

        // The optional error message from the arguments is passed along with the address type when
        // loading.
        viewModel.getCheckoutAddress(navArgs.addressType, navArgs.errorMessage);

        setupViewModel()
    }

    /**
     * Chooses between a cart update (pending flag set), opening payment details (jumpTo is
     * PaymentDetails), and simply going back.
     */
    private fun navigateOnCheckout() {
        if (hasPendingAction) {
            viewModel.updateCart()
        } else if (navArgs.jumpTo == Screen.PaymentDetails) {
            // Uses the checkout currently held by the view model, whereas
            // navigateToPaymentWithResult uses the checkout carried by the CartUpdated state.
            val checkoutResult = viewModel.checkout
            safeNavigate(
                ShippingAddressFragmentDirections.actionToPaymentMethodFragment(
                    checkoutType = navArgs.checkoutType,
                    checkout = checkoutResult,
                    googlePayAvailable = mainViewModel.googlePayReady.value ?: false,
                    selectedPayment = navArgs.selectedPayment,
                )
            )
        } else {
            findNavController().popBackStack()
        }
    }

    private fun onAddressSelected(
        address: Address,
        isSameWithShippingAddress: Boolean,
    ) {
        // Tracking runs only for shipping addresses and happens before the save, with the view
        // model's current checkout.
        if (address.type is AddressType.Shipping) {
            viewModel.trackAddShippingInfo(viewModel.checkout, navArgs.checkoutType);
        }

        viewModel.saveAddress(address, navArgs.addressType, isSameWithShippingAddress)
    }


    /**
     * Reached from the CartUpdated state: it opens payment details when jumpTo asks for it,
     * otherwise it pops back.
     */
    private fun navigateToPaymentWithResult(checkoutResult: Checkout) {
        if (navArgs.jumpTo == Screen.PaymentDetails) {
            safeNavigate(
                ShippingAddressFragmentDirections.actionToPaymentMethodFragment(
                    checkoutType = navArgs.checkoutType,
                    checkout = checkoutResult,
                    googlePayAvailable = mainViewModel.googlePayReady.value ?: false,
                    selectedPayment = navArgs.selectedPayment,
                )
            )
        } else {
           findNavController().popBackStack();
        }
    }

    private fun setupViewModel() {
        viewModel.initSearchAddressListener()
        viewModel.initPostalSuburbSubjectListener()

        // Observed on the UI scheduler because the handlers navigate and show toasts. An error is
        // only logged, and it ends this subscription.
        val disposable = viewModel.state.observeOn(scheduler.ui()).subscribeBy(onError = {
            Timber.d(it)
        }) {
            when (it) {
                is ShippingAddressState.Submitting -> {
                    showLongErrorToast()
                }

                is ShippingAddressState.Idle -> {
                    navigateOnCheckout()
                }

                is ShippingAddressState.Dismissed -> {
                    setPendingFlag()
                }

                is ShippingAddressState.CartUpdated -> {
                    navigateToPaymentWithResult(it.checkout);
                }

                is ShippingAddressState.Confirmed -> {
                    showShortErrorToast()
                }

                else -> {
                }
            }
        }
        // Kept in the disposables collection so the subscription is released together with the
        // others held there.
        disposables.add(disposable)
    }

    private fun popBackStack() {
        findNavController().popBackStack()
    }

    private fun setPendingFlag() {
        hasPendingAction = true
    }

    private fun showLongErrorToast() {
        Toast.makeText(context, getString(R.string.error_data_incomplete), Toast.LENGTH_LONG).show()
    }

    private fun showShortErrorToast() {
        Toast.makeText(context, getString(R.string.error_something_went_wrong), Toast.LENGTH_SHORT).show()
    }

    /**
     * Delegates to the base class's toggleProgressDialog.
     */
    private fun showProgress(show: Boolean) {
        toggleProgressDialog(show)
    }
}
