/*
 * onViewCreated seeds the view model with the checkout from the navigation arguments, builds the
 * EDR delegate, listens for the payment screen's result, sets the Compose content, subscribes to
 * the view model's events, and then reloads the checkout. onEvent turns each event into a
 * navigation, an external provider page or a toast. The checkout getter prefers the view model's
 * copy, so every navigation carries the last loaded checkout. The companion gives outside helpers
 * access to private members and view model setters.
 */
package com.zaldedex.mydeal.features.confirm_order

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.databinding.FragmentConfirmOrderBindingImpl
import app.edr.ui.ConfirmOrderErrorsUiState
import app.edr.ui.CouponUiState
import app.edr2.EdrDelegate
import app.ui.extensions.showToast
import auth.ResultCallback
import com.zaldedex.module.common.safeNavigate
import com.zaldedex.module.domain.core.Screen
import com.zaldedex.module.domain.features.address.AddressType
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.checkout.CheckoutType
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.edr.EdrDelegateImpl
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Confirm order: the checkout's items, totals, addresses, payment method and discounts,
 * and the Pay button. Address and payment changes open their screens; a paid order opens the
 * order status.
 */
class ConfirmOrderFragment : Hilt_ConfirmOrderFragment<FragmentConfirmOrderBindingImpl, ConfirmOrderViewModel>() {

    /**
     * Injected factory; onViewCreated calls its createEdrDelegate once per view.
     */
    @Inject
    lateinit var edrDelegateFactory: EdrDelegate

    /**
     * Null until the first view exists; replaced each time the view is created.
     */
    private var edrDelegate: EdrDelegateImpl? = null

    /**
     * Throws if the fragment has no arguments or no "checkout" parcelable in them.
     */
    private val navCheckout: Checkout
        get() = BundleCompat.getParcelable(requireArguments(), "checkout", Checkout::class.java)!!

    /**
     * Falls back to an AddToCart checkout type when the argument is absent.
     */
    private val checkoutType: CheckoutType
        get() = BundleCompat.getParcelable(requireArguments(), "checkoutType", CheckoutType::class.java)
            ?: CheckoutType.AddToCart()

    /** The checkout as last loaded, or the one the screen was opened with. */
    val checkout: Checkout get() = viewModel.checkout ?: navCheckout

    /**
     * Empty when the checkout has no cartId, so the reload calls still get a String.
     */
    val checkoutId: String get() = checkout.cartId.orEmpty()

    /** Sign-in answers from the EDR login come back here and reload the checkout. */
    private val paymentCallback = object : ResultCallback {
        override fun onSuccess(requestCode: Int?, data: Bundle?) {
            // A successful sign-in reloads the current cart's checkout with the current credit and
            // EDR amount.
            viewModel.refreshCheckoutDetails(checkoutId)
        }

        override fun onFailure(error: Throwable) {
            // Any failure shows the same generic message; the error itself is not shown.
            showToast(getString(R.string.something_went_wrong))
        }
    }

    /**
     * Layout whose binding holds the composeView that onViewCreated fills.
     */
    override fun getLayoutId(): Int = R.layout.fragment_confirm_order

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Seeds the view model only once, so a recreated view keeps the last loaded checkout and
        // chosen payment method rather than the navigation copy.
        if (viewModel.checkout == null) viewModel.setCheckout(navCheckout)
        // The delegate is built against the activity's result registry and follows the view's
        // lifecycle, not the fragment's.
        edrDelegate = edrDelegateFactory.createEdrDelegate(requireContext(), requireActivity().activityResultRegistry)
            .also { it.attach(viewLifecycleOwner.lifecycle) }

        // The payment screen answers under the "confirm_order" key; a returned PaymentMethod is
        // applied first, and the checkout reloads whether or not one came back.
        setFragmentResultListener("confirm_order") { _, bundle ->
            BundleCompat.getParcelable(bundle, "extra_payment_method", PaymentMethod::class.java)
                ?.let { viewModel.setPaymentMethod(it) }
            viewModel.refreshCheckoutDetails(checkoutId)
        }

        // The Compose content gets this fragment and the root view, so it can call the dispatch
        // methods below.
        binding.composeView.setContent { ConfirmOrderContent(this, view).Content() }

        // The subscription is made before the reload below; the event stream is a PublishSubject,
        // so the Refreshing and fetched events would be lost otherwise.
        viewModel.state
            .observeOn(scheduler.ui())
            .subscribeBy(onNext = ::onEvent)
            .addTo(disposables)

        // Runs in the view's lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectOutputs(this@ConfirmOrderFragment) }
        // Reloads on every view creation, even when the view model already holds a checkout.
        viewModel.refreshCheckoutDetails(checkoutId)
    }

    private fun onEvent(event: ConfirmOrderEvent) {
        // A jump to PaymentDetails opens the payment screen directly; other shipping events go
        // through ConfirmOrderDispatchShippingAction with an empty source. Events not listed, such
        // as Refreshing or Submitting, are ignored here.
        when (event) {
            is ConfirmOrderEvent.ProceedToShippingAddress ->
                if (event.jumpTo == Screen.PaymentDetails) dispatchPaymentDetails()
                else ConfirmOrderDispatchShippingAction(this, event, "").invoke()
            is ConfirmOrderEvent.CartCleared -> safeNavigate(
                ConfirmOrderDirections.actionToOrderStatusFragment(
                    checkout, viewModel.uiStateFlow.value.paymentMethod.javaClass.simpleName, checkoutType,
                    event.receiptId, event.insufficientCredit,
                ),
            )
            is ConfirmOrderEvent.PaypalSuccessful -> openProvider(event.approvalUrl)
            is ConfirmOrderEvent.ZipPaySuccessful -> openProvider(event.approvalUrl)
            is ConfirmOrderEvent.AfterPayInitiated -> openProvider(event.url)
            is ConfirmOrderEvent.PayWithCardSuccessful -> openProvider(event.approvalUrl)
            is ConfirmOrderEvent.PaymentFailed -> safeNavigate(
                ConfirmOrderDirections.actionToPaymentMethodFragment(
                    checkout, checkoutType, false, failedPayment = event.method, errorMsg = event.errorMsg,
                ),
            )
            is ConfirmOrderEvent.FailedToCreateOrder -> showToast(event.error.ifBlank { getString(R.string.something_went_wrong) })
            is ConfirmOrderEvent.Error -> showToast(getString(R.string.something_went_wrong))
            // Cancelled comes from any answer that asks to go back to the cart, so the screen
            // pops.
            ConfirmOrderEvent.Cancelled -> findNavController().popBackStack()
            else -> Unit
        }
    }

    /** The provider's own page; its answer returns through the main shell's payment callback. */
    private fun openProvider(url: String) {
        // A blank url does nothing; otherwise the provider page opens in whatever app handles the
        // view intent.
        if (url.isNotBlank()) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun dispatchShippingScreen(jumpTo: Screen?, source: String?) {
        // The current payment method and the optional jump target travel with the shipping address
        // screen.
        safeNavigate(
            ConfirmOrderDirections.actionToConfirmOrderAddressFragment(
                AddressType.Shipping(), checkout, checkoutType, viewModel.uiStateFlow.value.paymentMethod, jumpTo, source,
            ),
        )
    }

    fun dispatchBilling() {
        // Same destination as the shipping screen, with a Billing address type and no jump target.
        safeNavigate(
            ConfirmOrderDirections.actionToConfirmOrderAddressFragment(
                AddressType.Billing(), checkout, checkoutType, viewModel.uiStateFlow.value.paymentMethod,
            ),
        )
    }

    fun dispatchPaymentDetails() {
        // Passes the current method as the selection, so the payment screen opens with it already
        // chosen.
        safeNavigate(
            ConfirmOrderDirections.actionToPaymentMethodFragment(
                checkout, checkoutType, false, selectedPayment = viewModel.uiStateFlow.value.paymentMethod,
            ),
        )
    }

    fun dispatchEdrOptions() {
        // Reads the EDR state at the moment of the click; the sheet does not follow later changes.
        val edr = viewModel.edrUiStateFlow.value
        // Picking an option only stores its index; the discount is applied separately, through
        // applyFirstEdrDiscount.
        ConfirmOrderBottomSheet.create(
            options = edr.discountOptions,
            selectedOptionIndex = edr.selectedOptionIndex,
            onOptionSelected = { viewModel.selectEdrOption(it) },
        ).show(childFragmentManager, "edr_options")
    }

    fun dispatchErrorDialog(message: String, productsText: String = "") {
        // productsText becomes the dialog title, so the default gives a dialog with no title.
        showErrorDialog(title = productsText, message = message, positiveButtonText = getString(android.R.string.ok))
    }

    fun showTooltip(text: String) {
        // Tooltips reuse the error dialog with an empty title.
        dispatchErrorDialog(message = text)
    }

    companion object {
        fun dispatchCouponState(fragment: ConfirmOrderFragment, value: CouponUiState) {
            // The value lands in the view model's uiStateFlow through setCouponUiState.
            fragment.viewModel.setCouponUiState(value)
        }

        fun dispatchOrderState(fragment: ConfirmOrderFragment, value: ConfirmOrderErrorsUiState) {
            fragment.viewModel.setErrorsUiState(value)
        }

        /**
         * Lets code outside the fragment reach the private callback and the delegate.
         */
        fun getPaymentCallbackOf(fragment: ConfirmOrderFragment): ResultCallback = fragment.paymentCallback

        fun getCheckoutOf(fragment: ConfirmOrderFragment): Checkout = fragment.checkout

        fun getEdrDelegateOf(fragment: ConfirmOrderFragment): EdrDelegateImpl? = fragment.edrDelegate
    }
}
