/*
 * Shows the payment options for a checkout, lets the user pick and submit one, and hands the
 * outcome back to the previous screen as the "confirm_order" fragment result. onViewCreated builds
 * the list controller with four callbacks, subscribes to the view model's event stream, sets up
 * the secure card web view when the checkout uses the WPay card provider, and then asks the view
 * model for the options. Events from the view model then drive the controller, the submit button
 * and the progress dialog. resultBundle collects extras across the screen's lifetime, and the card
 * web view lives in the activity-scoped MainViewModel, so it can outlive this fragment. Login uses
 * request code 101, which is handled both in onActivityResult and in paymentCallback.
 */
package com.zaldedex.mydeal.features.payment_method

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.ViewUnmasker
import auth.Auth0Client
import auth.ResultCallback
import com.zaldedex.module.common.hide
import app.ui.extensions.hideKeyboard
import app.ui.extensions.showToast
import com.zaldedex.module.domain.core.Screen
import com.zaldedex.module.domain.features.checkout.CartItem
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.main.MainViewModel
import com.zaldedex.mydeal.features.payment_method.controller.PaymentMethodController
import app.databinding.FragmentPaymentMethodBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import payment.PaymentMethod2
import payment.options.PaymentOption
import io.reactivex.rxkotlin.addTo
import toolbar.rx.navigationClicks
import session.LoginAction
import app.checkout.state.CheckoutEvent

class PaymentMethodFragment : Hilt_PaymentMethodFragment<FragmentPaymentMethodBinding, PaymentMethodViewModel>() {
    private val navArgs: PaymentMethodFragmentArgs by navArgs()

    /**
     * Scoped to the activity so the secure card web view is shared with it; falls back to the
     * activity's default factory when the host is not MainActivity.
     */
    private val mainViewModel: MainViewModel by activityViewModels(factoryProducer = {
        (activity as? MainActivity)?.factory ?: requireActivity().defaultViewModelProviderFactory
    })

    /**
     * Collects extras such as the coupon-removed flag and the saved payment method, and is sent
     * with every "confirm_order" result, so an earlier coupon removal is still reported when the
     * user just backs out.
     */
    private val resultBundle: Bundle = bundleOf()
    private var controller: PaymentMethodController? = null
    /**
     * Held so showConfirmDialog can tell whether a dialog is already showing and avoid stacking a
     * second one.
     */
    private var dialog: AlertDialog? = null

    @Inject
    lateinit var auth0LoginClient: Auth0Client

    override fun getLayoutId(): Int {
        return R.layout.fragment_payment_method
    }

    /**
     * Code 101 matches the request code passed to auth0LoginClient.login in handleForceLogin; only
     * RESULT_OK triggers a reload, and any other code or result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            101 -> {
                when (resultCode) {
                    RESULT_OK -> {
                        // success from log in page
                        viewModel.reloadAfterLogin(navArgs.checkout)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        binding.button.setOnClickListener(::onPayButtonClick)

        // throttleFirst lets one click through per second, so taps at 0 ms and 600 ms pop the back
        // stack only once; it runs the same steps as the back-press callback.
        binding.toolbar
            .navigationClicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(scheduler.ui())
            .subscribeBy(onNext = {
                activity?.hideKeyboard()
                clearCardFieldsIfNeeded()
                setFragmentResult("confirm_order", resultBundle)
                findNavController().popBackStack()
            }).addTo(disposables)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // option selected, scroll request, coupon removal, move to wishlist
        controller = PaymentMethodController(
            { option: PaymentMethod2 -> updateSubmitButton(option) },
            { position: Int ->
                scrollToPosition(position)
            },
            {
                // Missing coupon code or cart id become empty strings, and a missing edr discount
                // sends false with an amount of 0.0.
                toggleProgressDialog(true)
                viewModel.removeCoupon(
                    navArgs.checkout.appliedCoupon?.couponCode.orEmpty(),
                    navArgs.checkout.cartId.orEmpty(),
                    (navArgs.checkout.edrDiscount != null),
                    navArgs.checkout.edrDiscount?.appliedAmount ?: 0.0
                )
            },
            { cartLineItems: List<CartItem> ->
                navArgs.checkout.cartId?.let {
                    // With a null cartId neither call runs, so no request is made and nothing is
                    // shown.
                    viewModel.setItemsToMove(cartLineItems)
                    viewModel.moveItemsToWishlist(
                        it,
                        cartLineItems,
                        (navArgs.checkout.edrDiscount != null),
                        navArgs.checkout.edrDiscount?.appliedAmount ?: 0.0
                    )
                }
            }
        )

        // The !! cannot fail here because controller was assigned on the line above.
        binding.recyclerView.setController(controller!!)
        controller?.setFailedPayment(navArgs.failedPayment, navArgs.errorMsg)
        controller?.setCheckoutDetails(navArgs.checkout)

        // setupViewModel subscribes before loadPaymentOptions is called, so the fragment is
        // already listening when the option events it triggers arrive.
        setupViewModel()
        setupSecureFieldsIfNeeded(view.context)
        viewModel.loadPaymentOptions(navArgs.checkout, navArgs.googlePayAvailable)

        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    clearCardFieldsIfNeeded()
                    setFragmentResult("confirm_order", resultBundle)
                    findNavController().popBackStack()
                }
            }
        )

        // True only when an argument was passed and it is not PaymentMethod.None.
        viewModel.setHasSelectedPayment((navArgs.selectedPayment != null && navArgs.selectedPayment != PaymentMethod.None))

        // When the list has focus, focus is taken from the card web view and the keyboard is
        // hidden; returning false leaves scrolling and clicks to the RecyclerView.
        binding.recyclerView.setOnTouchListener { view, _ ->
            if (view.hasFocus()) {
                if (mainViewModel.paymentMethods.value?.isFocused == true) {
                    mainViewModel.paymentMethods.value?.clearFocus()
                }
                activity?.hideKeyboard()
            }

            false // don't consume the touch event
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        ViewUnmasker.unmask(binding.toolbar)
    }

    private fun setupViewModel() {
        // Each event type maps to exactly one handler; the handler chosen is what matters here,
        // not the event's name.
        disposables.add(
            viewModel.state
                .observeOn(scheduler.ui())
                .subscribeBy(onNext = { event ->
                    when (event) {
                        is CheckoutEvent.WPaySessionRequested -> toggleProgressDialog(true)
                        is CheckoutEvent.CheckoutCompleted -> {
                            binding.button.isEnabled = false
                        }
                        is CheckoutEvent.EnabledPaymentOptions -> {
                            // Only the first credit card option gets the activity-held web view,
                            // which is null until one has been created.
                            val ccOption: PaymentOption.CreditCardOption? =
                                event.options.mainOptions.firstOrNull { it is PaymentOption.CreditCardOption } as? PaymentOption.CreditCardOption
                            ccOption?.creditCardWebView = mainViewModel.paymentMethods.value
                            applyPaymentOptions(event)
                        }
                        is CheckoutEvent.PaymentOptionSelected -> applySelectedOption(event)
                        is CheckoutEvent.PaymentMethodSaved -> handlePaymentMethodResult(event)
                        is CheckoutEvent.OrderPlaced -> {
                            toggleProgressDialog(true)
                        }
                        is CheckoutEvent.MovedItemsToWishlist -> applyCheckoutUpdate(event)
                        is CheckoutEvent.PaymentMethodRequested -> showWishlistError()
                        is CheckoutEvent.Error -> onCheckoutReady()
                        is CheckoutEvent.CheckoutStarted -> handleForceLogin()
                        is CheckoutEvent.CouponRemoved -> handleCouponRemoved(event)
                        is CheckoutEvent.CheckoutCancelled -> onCouponRemoveFailed()
                        is CheckoutEvent.GetWPaySessionIdSuccess -> {
                            injectAuthorization(event.wPaySessionId, event.token)
                        }
                        is CheckoutEvent.PaymentOptionsRequested -> resetAuthorization()
                        is CheckoutEvent.CheckoutLoading -> {
                            showConfirmDialog()
                        }
                    }
                })
        )

        // Errors are only logged; each emitted method is passed on together with the navigation
        // arguments.
        viewModel.paymentMethodUpdates
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = { timber.log.Timber.d(it) },
                onNext = { method ->
                    viewModel.updatePaymentMethod(method, navArgs.selectedPayment, navArgs.checkout)
                }
            ).addTo(disposables)
    }

    private fun setupSecureFieldsIfNeeded(context: Context) {
        // Without the WPay card provider no web view is created or observed.
        if (navArgs.checkout.hasWPayCardProvider()) {
            setSecureFieldsWebView(context)
        }
    }

    private fun setSecureFieldsWebView(context: Context) {
        // A null value makes the observer create a WPayWebView and set it; that set fires the
        // observer again with a non-null view, which then runs the checks below.
        mainViewModel.paymentMethods.observe(
            viewLifecycleOwner,
            Observer { sfCcWebView: SecureFieldsCreditCardWebView? ->
                if (sfCcWebView == null) {
                    mainViewModel.paymentMethods.setValue(
                        WPayWebView(context).apply {
                            retryClickListener = {
                                viewModel.onSecureFormRetry(it)
                            }
                        }
                    )
                    return@Observer
                }

                // A view with no secure field code is hidden until a session arrives; the
                // GetWPaySessionIdSuccess event then loads the form through injectAuthorization.
                if (sfCcWebView.secureFieldCode.isNullOrEmpty()) {
                    sfCcWebView.hide()

                    viewModel.requestWPaySession()
                }

                sfCcWebView.formHeight.observe(
                    viewLifecycleOwner,
                    Observer {
                        // Rebuilding the models lets the row take the form's new height.
                        controller?.requestModelBuild()
                    }
                )

                // Acts only while a credit card is selected; the button follows field validity
                // only for a WPayWebView.
                sfCcWebView.fieldsValid.observe(
                    viewLifecycleOwner,
                    Observer { allFieldValid ->
                        if (controller?.selectedOption is PaymentMethod2.CreditCard) {

                            if (sfCcWebView is WPayWebView) {
                                binding.button.isEnabled = allFieldValid
                            }

                            if (allFieldValid) {
                                // Once the card fields are valid, a failure banner for a previous
                                // card payment is cleared and the list is rebuilt once.
                                if (controller?.failedPaymentMethod is PaymentMethod2.CreditCard) {
                                    controller?.failedPaymentMethod = PaymentMethod2.EmptyPayment
                                    controller?.paymentErrorMsg = ""
                                    controller?.requestModelBuild()
                                }
                            }
                        }
                    }
                )
            }
        )
    }

    private fun submitPayment() {
        // The tag is set by updateSubmitButton; with no tag yet, nothing is submitted.
        val method = binding.button.tag as PaymentMethod2?
        if (method != null) {
            viewModel.submitPaymentOption(navArgs.checkout, method, navArgs.checkoutType)
            viewModel.onPaymentOptionSubmitted(method)
        }
    }

    private fun clearCardFieldsIfNeeded() {
        // A previously selected credit card keeps the web view and its entered data; any other
        // selection destroys it.
        if (navArgs.selectedPayment !is PaymentMethod.CreditCard) clearCardFields()
    }

    private fun clearCardFields() {
        mainViewModel.paymentMethods.destroy()
    }

    private fun injectAuthorization(wPaySessionId: String, authToken: String) {
        (mainViewModel.paymentMethods.value as? WPayWebView)?.let {
            it.loadSecureForm(
                wPaySessionId,
                mapOf("UserAuthorizationToken" to authToken)
            )
        }
    }

    private fun scrollToPosition(position: Int) {
        (binding.recyclerView.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(position, 0)
    }

    private fun applySelectedOption(event: CheckoutEvent.PaymentOptionSelected) {
        controller?.setSelectedPaymentOption(event.option)
        updateSubmitButton(event.option)
    }

    private fun handlePaymentMethodResult(event: CheckoutEvent.PaymentMethodSaved) {
        binding.button.isEnabled = true
        // Non-card methods drop the card web view. The method must be Parcelable or the cast
        // throws. The bundle is then posted and the screen closes.
        if (event.method !is PaymentMethod.CreditCard) clearCardFields()
        resultBundle.putParcelable("extra_payment_method", event.method as android.os.Parcelable)
        setFragmentResult("confirm_order", resultBundle)
        findNavController().popBackStack()
    }

    private fun updateSubmitButton(option: PaymentMethod2) {
        with(binding.button) {
            tag = option
            // For example, a CreditCard with provider "WPayCard" is enabled only while the shared
            // view reports valid fields, and any other card provider is disabled. A non-card
            // option is enabled only if it has no errors and is not EmptyPayment.
            isEnabled = when (option) {
                is PaymentMethod2.CreditCard -> {
                    when (option.paymentProvider) {
                        "WPayCard" -> {
                            mainViewModel.paymentMethods.value?.fieldsValid?.value == true
                        }
                        else -> {
                            false
                        }
                    }
                }
                else -> !option.hasErrors && option !is PaymentMethod2.EmptyPayment
            }
        }
    }

    private fun applyCheckoutUpdate(event: CheckoutEvent.MovedItemsToWishlist) {
        toggleProgressDialog(false)
        controller?.refreshCheckoutDetails(event.checkout)
        binding.button.isEnabled = true
    }

    private fun resetAuthorization() {
        // Empty session id and token are passed straight to loadSecureForm.
        injectAuthorization("", "")
    }

    private fun handleForceLogin() {
        toggleProgressDialog(false)
        // Runs in viewModelScope with request code 101, which both onActivityResult and
        // paymentCallback check.
        viewModel.viewModelScope.launch {
            auth0LoginClient.login(
                requireContext(),
                LoginAction.NormalLogin(),
                101,
                result = paymentCallback
            )
        }
    }

    /**
     * Only a success with code 101 reloads the checkout; cancel and failure are ignored.
     */
    private val paymentCallback = object : ResultCallback {
        override fun onSuccess(requestCode: Int?, data: Bundle?) {
            when (requestCode) {
                101 -> {
                    // success from log in page
                    viewModel.reloadAfterLogin(navArgs.checkout)
                }
            }
        }

        override fun onCancel(requestCode: Int?, extraData: Bundle?) {
            // do nothing
        }

        override fun onFailure(error: Throwable) {
        }
    }

    private fun showWishlistError() {
        showToast(getString(R.string.failed_to_move_to_wishlist))
        toggleProgressDialog(false)
    }

    private fun onCheckoutReady() {
        binding.button.isEnabled = true
        toggleProgressDialog(false)
    }

    private fun applyPaymentOptions(event: CheckoutEvent.EnabledPaymentOptions) {
        controller?.setPaymentOptions(event.options)
    }

    private fun onCouponRemoveFailed() {
        showToast(getString(R.string.err_remove_coupon_failed))
        toggleProgressDialog(false)
        binding.button.isEnabled = false
    }

    private fun handleCouponRemoved(event: CheckoutEvent.CouponRemoved) {
        toggleProgressDialog(false)
        resultBundle.putBoolean("extra_coupon_removed_from_payment_method", true)
        controller?.refreshCheckoutDetails(event.checkout)
        binding.button.isEnabled = true
    }

    private fun showConfirmDialog(@StringRes title: Int = R.string.are_you_sure) {
        // Returns early while a dialog is up, so repeated events show it only once.
        if (dialog?.isShowing == true) return

        // Used as the dialog message; sources other than the cart or product details give an empty
        // message.
        val screenName = when (navArgs.source) {
            is Screen.Cart -> context?.getString(R.string.cart).orEmpty()
            is Screen.ProductDetails -> context?.getString(R.string.product_page).orEmpty()
            else -> ""
        }

        context?.let {
            // Not cancelable, so OK is the only way out of the dialog.
            dialog = MaterialAlertDialogBuilder(
                it,
                R.style.AlertDialogTheme
            )
                .setCancelable(false)
                .setTitle(title)
                .setMessage(screenName)
                .setPositiveButton(it.resources.getString(R.string.ok)) { _, _ ->
                    if (isAdded) {
                        when (navArgs.source) {
                            is Screen.Cart -> {
                                // Pops back to the cart and keeps it (inclusive is false); if the
                                // cart is not on the stack, it falls back to a single pop.
                                val isPopped = findNavController()
                                    .popBackStack(R.id.cart, false)
                                if (!isPopped) {
                                    findNavController().popBackStack()
                                }
                            }
                            is Screen.ProductDetails -> {
                                // Same as the cart case, but pops back to the product details
                                // destination.
                                val isPopped = findNavController()
                                    .popBackStack(R.id.product_details, false)
                                if (!isPopped) {
                                    findNavController().popBackStack()
                                }
                            }
                            else -> {}
                        }
                    }
                }
                .show()
        }
    }

    private fun onPayButtonClick(view: View) {
        // The keyboard is hidden before submitting so it does not stay over the progress UI or the
        // next screen.
        activity?.hideKeyboard()
        submitPayment()
    }
}
