/*
 * Runs the email sign-up screen: it checks the typed email, confirmation and password on the
 * device, then hands them to the view model, and reacts to the view model's state stream by
 * navigating or by closing the host activity. Input flows from clicks and text changes into
 * registerEmail or checkUserEmail, and the answers come back as CreateAccountState values that
 * setupViewModel routes in one when block. The host is cast to LandingActivity for the loader, the
 * privacy toggle and social sign-in, so these calls do nothing under any other activity. The state
 * subscription is made before any input is wired, and all Rx subscriptions go into the shared
 * disposables container.
 */
package com.zaldedex.mydeal.features.auth.createaccount

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.View
import androidx.navigation.fragment.navArgs
import com.zaldedex.module.common.ActivityUtils
import com.zaldedex.module.common.ClickableTextHelper
import app.ui.extensions.hideKeyboard
import com.zaldedex.module.common.safeNavigate
import com.zaldedex.module.common.onClick
import com.zaldedex.module.common.widget.EditTextListener
import com.zaldedex.module.domain.features.auth.models.AccountType
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.account.profile.ProfileFragment
import com.zaldedex.mydeal.features.auth.landing.LandingActivity
import ui.EdgeToEdgeHelper
import dialog.ErrorDialogHelper
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding3.widget.textChangeEvents
import timber.log.Timber
import databinding.FragmentCreateAccountBinding

/**
 * Binding, viewModel, scheduler and disposables come from the base class, and every flow exit
 * below is steered by the navigation args.
 */
class CreateAccountFragment : Hilt_CreateAccountFragment<FragmentCreateAccountBinding, CreateAccountViewModel>() {

    /**
     * Read lazily from the fragment arguments. fromCart, fromBuyNow, fromWishlist and
     * fromTrackOrder choose how finishFlow ends, email prefills the field, and dealId is passed on
     * to the next screens and the wishlist result.
     */
    val args by navArgs<CreateAccountArgs>()

    /**
     * Shows or hides the progress loader.
     */
    private fun setLoading(show: Boolean) {
        (activity as? LandingActivity)?.showLoading(show)
    }

    /**
     * Handles the CheckoutReady state that viewModel.checkout() leads to on the cart path. It
     * passes address, payment method and checkout back to the caller under three fixed extra keys,
     * so the receiving activity must read those exact keys.
     */
    private fun finishWithResult(state: CreateAccountState.CheckoutReady) {
        hideKeyboard()

        val intent = Intent().apply {
            putExtra("extra_address", state.address)
            putExtra("extra_payment_method", state.paymentMethod)
            putExtra("extra_checkout", state.checkout)
        }
        activity?.setResult(Activity.RESULT_OK, intent)
        activity?.finish()
    }

    override fun getLayoutId() = R.layout.fragment_create_account

    /**
     * Hides the privacy element when the fragment is destroyed; onResume shows it again, so it is
     * visible only while this screen is active.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as? LandingActivity)?.setPrivacyVisible(false)
    }

    override fun onResume() {
        super.onResume()
        (activity as? LandingActivity)?.setPrivacyVisible(true)
    }

    /**
     * setupViewModel runs first so state updates are handled before any button can start a
     * request, and setupFields runs after the prefill so that the prefilled email is not counted
     * as a text change.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewModel()

        binding.socialMediaButton.btnFacebook.onClick {
            (activity as? LandingActivity)?.signInWithFacebook()
        }
        binding.socialMediaButton.btnGoogle.onClick {
            (activity as? LandingActivity)?.signInWithGoogle()
        }
        binding.socialMediaButton.btnApple.onClick {
            (activity as? LandingActivity)?.signInWithApple()
        }
        // Checks run in order and stop at the first failure. If the emails differ and the password
        // is also invalid, only the confirmation error is shown.
        binding.btnCreateAccount.onClick {
            val emailConfirmation = binding.confirmEmailField.text.trim()
            val email: String = binding.emailField.text.trim()
            val password: String = binding.passwordField.text

            if (!email.equals(emailConfirmation, true)) {
                binding.confirmEmailField.showError(getString(R.string.email_not_match))
            } else if (!ClickableTextHelper.isValidPassword(password)) {
                binding.passwordField.showError(getString(R.string.password_minimum_message))
            } else {
                // Errors are cleared only when both checks pass, just before the request is sent;
                // the result comes back later through the state stream.
                binding.passwordField.clearError()
                binding.confirmEmailField.clearError()

                viewModel.registerEmail(email, emailConfirmation, password)
            }
        }

        binding.imageBackIcon.onClick {
            activity?.onBackPressed()
        }.addTo(disposables)

        // The email arrives prefilled from the args while the confirmation is cleared, so the user
        // has to type the address a second time.
        binding.emailField.text = args.email
        binding.emailField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        binding.confirmEmailField.clear()
        binding.confirmEmailField.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        setupFields()
    }

    /**
     * Decides where the flow ends after a login succeeds. Branches are checked in order, so if
     * several flags are set, fromCart wins, then fromBuyNow, then fromWishlist, then
     * fromTrackOrder.
     */
    private fun finishFlow() {
        (activity as? LandingActivity)?.setPrivacyVisible(false)
        hideKeyboard()

        if (args.fromCart) {
            // The cart path does not finish here: it starts checkout and waits for the
            // CheckoutReady state, which then calls finishWithResult.
            viewModel.checkout()

        } else if (args.fromBuyNow) {
            hideKeyboard()
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()

        } else if (args.fromWishlist) {
            hideKeyboard()
            // The wishlist caller gets the deal id back so it can act on that deal; the buy-now
            // and track-order paths return RESULT_OK with no data.
            val intent = Intent().apply {
                putExtra("extra_deal_id", args.dealId)
            }
            activity?.setResult(Activity.RESULT_OK, intent)
            activity?.finish()

        } else if (args.fromTrackOrder) {
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()

        } else {
            // With no caller flag there is no result to return, so a static flag on
            // ProfileFragment is set to tell it that a sign-up just happened, and the activity
            // closes.
            ProfileFragment.isSignUp = true
            activity?.finish()
        }
    }

    private fun setupFields() {
        binding.passwordField.setListener(object : EditTextListener {
            override fun onFocusChange(isFocused: Boolean) {
                if (!isFocused) {
                    // Runs only when focus leaves the field. An error shows for 1 to 6 characters,
                    // and an empty field clears it, so leaving the field blank is not flagged
                    // until the create button is pressed.
                    if (binding.passwordField.text.length < 7 && binding.passwordField.text.isNotEmpty()) {
                        binding.passwordField.showError(getString(R.string.password_minimum_message))
                    } else {
                        binding.passwordField.clearError()
                    }
                }
            }
        })

        binding.confirmEmailField.setListener(object : EditTextListener {
            override fun onFocusChange(isFocused: Boolean) {
                if (!isFocused) {
                    // Same blur-time check for the confirmation: a case-insensitive mismatch with
                    // a non-empty confirmation shows the error, and an empty confirmation clears
                    // it.
                    if (!binding.confirmEmailField.text.equals(binding.emailField.text, true) &&
                        binding.confirmEmailField.text.isNotEmpty()
                    ) {
                        binding.confirmEmailField.showError(getString(R.string.email_not_match))
                    } else {
                        binding.confirmEmailField.clearError()
                    }
                }
            }
        })

        // validation on email field.
        val emailFieldListener = binding.emailField
            .editText
            .textChangeEvents()
            .skipInitialValue()
            .debounce(1, TimeUnit.SECONDS)
            .map { it.text }
            .map {
                it.toString().equals(binding.confirmEmailField.text, true) ||
                    it.isEmpty() ||
                    binding.confirmEmailField.text.isEmpty()
            }
            .observeOn(scheduler.ui())
            .subscribe { validEmail ->
                if (!validEmail) {
                    // The stream waits for one second without keystrokes and skips the value
                    // present when it subscribes. observeOn moves the result back to the UI
                    // thread, because debounce delivers on another scheduler.
                    binding.confirmEmailField.showError(getString(R.string.email_not_match))
                } else {
                    binding.confirmEmailField.clearError()
                }

                val emailFieldText = binding.emailField.text

                // The server lookup runs only after the user changes the email away from the
                // prefilled value and the new text passes the email format check, so the prefilled
                // address is never looked up again here.
                if (emailFieldText != args.email &&
                    ClickableTextHelper.isValidEmail(emailFieldText)
                ) {
                    viewModel.checkUserEmail(emailFieldText)
                }
            }

        // filter on whitespaces
        val emailInputFilter = InputFilter { source, start, end, _, _, _ ->
            for (i in start until end) {
                val value = source[i]
                if (value.isWhitespace()) {
                    return@InputFilter ""
                }
            }
            null
        }
        // Assigning a new array replaces any filters the EditText already had, so this one filter
        // is the only one on both email fields.
        binding.emailField.editText.filters = arrayOf(emailInputFilter)
        binding.confirmEmailField.editText.filters = arrayOf(emailInputFilter)

        disposables.add(emailFieldListener)
    }

    private fun setupViewModel() {
        // An error from the state stream is logged and shown as a message. Under Rx rules that
        // also ends the subscription, so no later states reach this screen.
        val stateDisposable = viewModel.state
            .observeOn(scheduler.ui()).subscribeBy(
                onError = {
                    Timber.d(it)
                    activity?.let { activity ->
                        ActivityUtils.showMessage(activity, it.message ?: getString(R.string.generic_error))
                    }
                },
                onNext = { state ->
                    when (state) {
                        is CreateAccountState.NewAccount -> {
                            hideKeyboard()

                            // A new account moves to the next sign-up step with the email as it is
                            // currently typed, along with the caller flags and deal id.
                            val actionToNextStep = CreateAccountNavigator.toNextStep(
                                email = binding.emailField.text,
                                fromCart = args.fromCart,
                                fromBuyNow = args.fromBuyNow,
                                fromWishlist = args.fromWishlist,
                                dealId = args.dealId
                            )

                            safeNavigate(actionToNextStep)
                        }

                        is CreateAccountState.LoginSuccess -> finishFlow()

                        is CreateAccountState.ExistingLogin -> {
                            hideKeyboard()

                            // The token carried by the state is passed along to the login screen
                            // with the email.
                            val actionToLogin = CreateAccountNavigator.toLogin(
                                email = binding.emailField.text,
                                token = state.token,
                                fromCart = args.fromCart,
                                fromBuyNow = args.fromBuyNow,
                                fromWishlist = args.fromWishlist,
                                dealId = args.dealId
                            )

                            safeNavigate(actionToLogin)
                        }

                        is CreateAccountState.ExistingAccount -> {
                            hideKeyboard()

                            // the account flow screen takes a numeric code for the account type
                            val action = when (state.type) {
                                // These types give no action, so the generic error below is shown
                                // instead of navigating; the same happens when an unregistered
                                // account has no name.
                                AccountType.NEW_ACCOUNT, AccountType.UNKNOWN -> null

                                AccountType.UNREGISTERED_EXISTING_ACCOUNT -> state.name?.let { name ->
                                    CreateAccountNavigator.toExistingAccount(
                                        email = state.email,
                                        name = name
                                    )
                                }

                                // A missing password falls back to an empty string here and in
                                // every account-flow branch below.
                                AccountType.REGISTERED_EXISTING_ACCOUNT -> CreateAccountNavigator.toSignIn(
                                    email = state.email,
                                    password = state.password ?: "",
                                    fromCart = args.fromCart,
                                    fromBuyNow = args.fromBuyNow,
                                    fromWishlist = args.fromWishlist,
                                    dealId = args.dealId
                                )

                                // Codes 1 to 7 open the account flow without the password dialog;
                                // codes 8 to 14 repeat the same provider combinations in the same
                                // order and open it with the dialog.
                                AccountType.REGISTERED_EXISTING_ACCOUNT_GOOGLE -> CreateAccountNavigator.toAccountFlow(
                                    type = 1,
                                    email = state.email,
                                    password = state.password ?: "",
                                    showPasswordDialog = false
                                )

                                AccountType.REGISTERED_EXISTING_ACCOUNT_FB -> CreateAccountNavigator.toAccountFlow(
                                    type = 2,
                                    email = state.email,
                                    password = state.password ?: "",
                                    showPasswordDialog = false
                                )

                                AccountType.REGISTERED_EXISTING_ACCOUNT_APPLE -> CreateAccountNavigator.toAccountFlow(
                                    type = 3,
                                    email = state.email,
                                    password = state.password ?: "",
                                    showPasswordDialog = false
                                )

                                AccountType.REGISTERED_EXISTING_ACCOUNT_FB_AND_GOOGLE -> CreateAccountNavigator.toAccountFlow(
                                    type = 4,
                                    email = state.email,
                                    password = state.password ?: "",
                                    showPasswordDialog = false
                                )

                                AccountType.REGISTERED_EXISTING_ACCOUNT_FB_AND_APPLE -> CreateAccountNavigator.toAccountFlow(
                                    type = 5,
                                    email = state.email,
                                    password = state.password ?: "",
                                    showPasswordDialog = false
                                )

                                AccountType.REGISTERED_EXISTING_ACCOUNT_GOOGLE_AND_APPLE -> CreateAccountNavigator.toAccountFlow(
                                    type = 6,
                                    email = state.email,
                                    password = state.password ?: "",
                                    showPasswordDialog = false
                                )

                                AccountType.REGISTERED_EXISTING_ACCOUNT_FB_AND_APPLE_AND_GOOGLE -> CreateAccountNavigator.toAccountFlow(
                                    type = 7,
                                    email = state.email,
                                    password = state.password ?: "",
                                    showPasswordDialog = false
                                )

                                AccountType.REGISTERED_EXISTING_ACCOUNT_GOOGLE_WITH_PASSWORD -> CreateAccountNavigator.toAccountFlow(
                                    type = 8,
                                    email = state.email,
                                    password = state.password ?: "",
                                    showPasswordDialog = true
                                )

                                AccountType.REGISTERED_EXISTING_ACCOUNT_FB_WITH_PASSWORD -> CreateAccountNavigator.toAccountFlow(
                                    type = 9,
                                    email = state.email,
                                    password = state.password ?: "",
                                    showPasswordDialog = true
                                )

                                AccountType.REGISTERED_EXISTING_ACCOUNT_APPLE_WITH_PASSWORD -> CreateAccountNavigator.toAccountFlow(
                                    type = 10,
                                    email = state.email,
                                    password = state.password ?: "",
                                    showPasswordDialog = true
                                )

                                AccountType.REGISTERED_EXISTING_ACCOUNT_FB_AND_GOOGLE_WITH_PASSWORD -> CreateAccountNavigator.toAccountFlow(
                                    type = 11,
                                    email = state.email,
                                    password = state.password ?: "",
                                    showPasswordDialog = true
                                )

                                AccountType.REGISTERED_EXISTING_ACCOUNT_FB_AND_APPLE_WITH_PASSWORD -> CreateAccountNavigator.toAccountFlow(
                                    type = 12,
                                    email = state.email,
                                    password = state.password ?: "",
                                    showPasswordDialog = true
                                )

                                AccountType.REGISTERED_EXISTING_ACCOUNT_GOOGLE_AND_APPLE_WITH_PASSWORD -> CreateAccountNavigator.toAccountFlow(
                                    type = 13,
                                    email = state.email,
                                    password = state.password ?: "",
                                    showPasswordDialog = true
                                )

                                AccountType.REGISTERED_EXISTING_ACCOUNT_FB_AND_APPLE_AND_GOOGLE_WITH_PASSWORD -> CreateAccountNavigator.toAccountFlow(
                                    type = 14,
                                    email = state.email,
                                    password = state.password ?: "",
                                    showPasswordDialog = true
                                )
                            }

                            // A null action means the account type could not be routed, so the
                            // user sees a generic error and the screen stays in place.
                            if (action != null) {
                                safeNavigate(action)
                            } else {
                                activity?.let {
                                    ActivityUtils.showMessage(it, getString(R.string.generic_error))
                                }
                            }
                        }

                        is CreateAccountState.CheckoutReady -> finishWithResult(state)

                        is CreateAccountState.Error -> {
                            // Uses the message carried by the state as is, with no fallback text.
                            activity?.let { ActivityUtils.showMessage(it, state.message) }
                        }

                        is CreateAccountState.ShowLoading -> {
                            // ShowLoading and HideLoading drive the host's loader only through
                            // LandingActivity; Cancelled is deliberately ignored.
                            setLoading(true)
                        }

                        is CreateAccountState.Cancelled -> {}

                        is CreateAccountState.HideLoading -> {
                            setLoading(false)
                        }

                        is CreateAccountState.RegisterError -> ErrorDialogHelper.show(
                            error = state.error,
                            options = ErrorDialogHelper.Options(
                                onDismiss = { message ->
                                    activity?.let { ActivityUtils.showMessage(it, message) }
                                }
                            )
                        )
                    }
                }
            )
        // Held in the same container as the email-field subscription, so both are released
        // together.
        disposables.add(stateDisposable)

        // Sent once for each onViewCreated call, after the state subscription is in place.
        viewModel.sendAnalyticsEvent()
    }

    override fun onViewReady() {
        super.onViewReady()

        // Each visible control of the layout, including the three social buttons, is passed on its
        // own to EdgeToEdgeHelper once the view is ready.
        EdgeToEdgeHelper.applyTo(binding.imageBackIcon)
        EdgeToEdgeHelper.applyTo(binding.appIcon)
        EdgeToEdgeHelper.applyTo(binding.txtLoginDescription)
        EdgeToEdgeHelper.applyTo(binding.btnCreateAccount)
        EdgeToEdgeHelper.applyTo(binding.txtOrOption)
        EdgeToEdgeHelper.applyTo(binding.socialMediaButton.btnApple)
        EdgeToEdgeHelper.applyTo(binding.socialMediaButton.btnFacebook)
        EdgeToEdgeHelper.applyTo(binding.socialMediaButton.btnGoogle)
    }
}
