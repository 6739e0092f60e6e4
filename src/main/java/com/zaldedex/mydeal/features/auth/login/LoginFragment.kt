/*
 * Runs the email-and-password login screen and sends the user on once the view model reports a
 * result. Click handlers check the input and call the view model's login. The social buttons hand
 * off to the host activity only when that host is a LandingActivity. setupViewModel subscribes to
 * the view model's state stream and maps each state to a navigation, loading, result or dialog
 * action. On success, finishWithResult picks checkout, home, deal details or a plain result in
 * that priority order. finishAndOpenMain then closes the activity, first starting MainActivity if
 * this activity is the task root.
 */
package com.zaldedex.mydeal.features.auth.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.navigation.fragment.navArgs
import com.zaldedex.module.common.ClickableTextHelper
import app.ui.extensions.hideKeyboard
import com.zaldedex.module.common.safeNavigate
import com.zaldedex.module.common.onDebouncedClick
import app.ui.extensions.showToast
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.auth.landing.LandingActivity
import com.zaldedex.mydeal.features.main.MainActivity
import databinding.FragmentLoginBinding
import dialog.ErrorDialogHelper
import ui.EdgeToEdgeHelper
import io.reactivex.rxkotlin.addTo
import com.jakewharton.rxbinding3.widget.textChangeEvents
import timber.log.Timber
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale
import java.util.concurrent.TimeUnit

class LoginFragment :
    Hilt_LoginFragment<FragmentLoginBinding, LoginViewModel>() {

    /**
     * Supplies authType, email, openCheckout, openHome, openDealDetails and dealId; these decide
     * the greeting, the login token and how the screen finishes.
     */
    val navArgs: LoginFragmentArgs by navArgs()

    override fun getLayoutId(): Int = R.layout.fragment_login

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Starts the state subscription and screen tracking before the click handlers and the
        // email watcher are set up below.
        setupViewModel()

        // In any host that is not a LandingActivity these three buttons do nothing when clicked.
        with(binding.socialMediaButton) {
            this.btnFacebook.onDebouncedClick {
                if (activity is LandingActivity) {
                    (activity as LandingActivity).signInWithFacebook()
                }
            }
            this.btnGoogle.onDebouncedClick {
                if (activity is LandingActivity) {
                    (activity as LandingActivity).signInWithGoogle()
                }
            }
            this.btnApple.onDebouncedClick {
                if (activity is LandingActivity) {
                    (activity as LandingActivity).signInWithApple()
                }
            }
        }

        binding.imageBackIcon.onDebouncedClick {
            activity?.onBackPressed()
        }.addTo(disposables)

        // Email is checked before password, so when both are empty only the email toast appears;
        // login passes navArgs.authType as the token.
        binding.btnLogin.onDebouncedClick {
            val email = binding.edtEmail.text
            val password = binding.edtPassword.text
            when {
                email.isEmpty() -> {
                    // If the fragment is no longer attached, the click is dropped without a toast.
                    activity ?: return@onDebouncedClick
                    activity?.showToast(getString(R.string.email_must_not_be_empty))
                }
                password.isEmpty() -> {
                    activity ?: return@onDebouncedClick
                    activity?.showToast(getString(R.string.password_must_not_be_empty))
                }
                else -> {
                    viewModel.login(
                        email = email,
                        password = password,
                        token = navArgs.authType,
                    )
                }
            }
        }

        binding.txtForgotPassword.onDebouncedClick {
            // Passes the email currently in the field, which may be empty, so the next screen can
            // prefill it.
            safeNavigate(LoginArguments.actionForgotPassword(binding.edtEmail.text))
        }

        val spannedString: AppCompatTextView = binding.txtOrOption
        // The prefilled value equals navArgs.email, so the email watcher below skips it until the
        // user types something different.
        binding.edtEmail.text = navArgs.email
        binding.edtEmail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        val textView: AppCompatTextView = binding.txtLoginDescription

        // authType counts as missing when it is empty or the literal text "null". For example,
        // "google" becomes "Google" and is formatted into label_welcome_back.
        val spannableStringBuilder =
            if (navArgs.authType.isNotEmpty() && navArgs.authType != "null") {
                // The listed phrase is styled with inter_semibold and the mineShaft colour; its
                // click handler is empty, so tapping it does nothing.
                ClickableTextHelper
                    .buildClickableText(
                        text =
                        getString(
                            R.string.label_welcome_back,
                            navArgs.authType.replaceFirstChar {
                                // Only a lowercase first character is changed, so "Google" stays
                                // "Google".
                                if (it.isLowerCase()) {
                                    it.titlecase(Locale.getDefault())
                                } else {
                                    it.toString()
                                }
                            },
                        ),
                        context = requireContext(),
                        typeface = null,
                        font = R.font.inter_semibold,
                        linkColor = textView.context.getColor(R.color.mineShaft),
                        clickAbleTexts = arrayOf(
                            "Welcome back ${
                                navArgs.authType.replaceFirstChar {
                                    if (it.isLowerCase()) {
                                        it.titlecase(Locale.getDefault())
                                    } else {
                                        it.toString()
                                    }
                                }
                            }!",
                        ),
                        handle = {},
                    )
            } else {
                // Without an auth type, the generic greeting is used with the same styling.
                ClickableTextHelper
                    .buildClickableText(
                        text =
                        getString(R.string.label_welcome_back2),
                        context = requireContext(),
                        typeface = null,
                        font = R.font.inter_semibold,
                        linkColor = textView.context.getColor(R.color.mineShaft),
                        clickAbleTexts = arrayOf(
                            "Welcome back!",
                        ),
                        handle = {},
                    )
            }

        textView.text = spannableStringBuilder

        // Checks a typed email that differs from the passed one and is valid
        disposables.add(
            binding.edtEmail.editText
                .textChangeEvents()
                .skipInitialValue()
                .debounce(1, TimeUnit.SECONDS)
                .map { it.text }
                .map { it.isEmpty() }
                .observeOn(scheduler.ui())
                .subscribe {
                    binding.edtEmail.text.also { email ->
                        if (email != navArgs.email) {
                            if (ClickableTextHelper.isValidEmail(email)) {
                                viewModel.checkUserEmail(email = email)
                            }
                        }
                    }
                },
        )
    }

    /**
     * Applies edge-to-edge handling to the back icon, logo, texts and every button.
     */
    override fun onViewReady() {
        super.onViewReady()

        with(EdgeToEdgeHelper) {
            applyTo(binding.imageBackIcon)
            applyTo(binding.appIcon)
            applyTo(binding.txtLoginDescription)
            applyTo(binding.btnLogin)
            applyTo(binding.txtForgotPassword
                )
            applyTo(binding.txtOrOption
                )
            applyTo(binding.socialMediaButton.btnApple)
            applyTo(binding.socialMediaButton.btnFacebook)
            applyTo(binding.socialMediaButton.btnGoogle)
        }
    }

    /**
     * Subscribes to the view model's states and switches to the UI scheduler before touching
     * views. Any state not listed is ignored. An error in the stream itself shows the generic
     * toast and is logged.
     */
    private fun setupViewModel() {
        disposables.add(
            viewModel.state
                .observeOn(scheduler.ui())
                .subscribeBy(
                    onNext = { state ->
                        when (state) {
                            is SocialAuthButtonContainerListener.LoginSuccess -> {
                                // Login succeeded; finishWithResult decides what result to return.
                                finishWithResult()
                            }
                            is SocialAuthButtonContainerListener.CheckoutReady -> {
                                // Checkout data is ready; it is returned to the caller and the
                                // activity closes.
                                setCheckoutResult(state)
                            }
                            is SocialAuthButtonContainerListener.ShowLoading -> {
                                // The loading indicator lives on the landing activity, not in this
                                // fragment.
                                setLandingLoading(true)
                            }
                            is SocialAuthButtonContainerListener.HideLoading -> {
                                setLandingLoading(false)
                            }
                            is SocialAuthButtonContainerListener.SignUp -> {
                                // The sign-up state moves to the email flow with the email from
                                // the state.
                                navigateWithEmail(state.email)
                            }
                            is SocialAuthButtonContainerListener.Error -> {
                                // The dismiss callback receives a string. "NotFound" moves to the
                                // email flow with the typed address, any other non-empty string is
                                // shown as a toast, and an empty one shows the generic error.
                                ErrorDialogHelper.show(
                                    state.error,
                                    options =
                                    ErrorDialogHelper.Options(
                                        onDismiss = {
                                            if (it == "NotFound") {
                                                navigateWithEmail(email = binding.edtEmail.text)
                                            } else if (it.isNotEmpty()) {
                                                activity?.showToast(it)
                                            } else {
                                                activity?.showToast(getString(R.string.generic_error))
                                            }
                                        },
                                    ),
                                )
                            }
                            else -> {
                            }
                        }
                    },
                    onError = {
                        activity?.showToast(getString(R.string.generic_error))
                        Timber.d(it)
                    },
                ),
        )

        // Screen tracking fires each time the view is created.
        viewModel.trackScreen()
    }

    /**
     * Returns address, payment method and checkout as extras with RESULT_OK. If the fragment is
     * detached, nothing is set and the activity stays open.
     */
    private fun setCheckoutResult(state: SocialAuthButtonContainerListener.CheckoutReady) {
        hideKeyboard()
        val activity = activity
        if (activity != null) {
            val intent =
                Intent().apply {
                    putExtra("extra_address", state.address)
                    putExtra("extra_payment_method", state.paymentMethod)
                    putExtra("extra_checkout", state.checkout)
                }
            activity.setResult(Activity.RESULT_OK, intent)
            finishAndOpenMain()
        }
    }

    private fun finishWithResult() {
        // Checkout takes priority and returns without finishing. In this class the activity is
        // closed for checkout only through the CheckoutReady branch of setupViewModel.
        if (navArgs.openCheckout) {
            viewModel.checkout()
            return
        } else if (navArgs.openHome) {
            hideKeyboard()
            val activity = activity ?: return
            activity.setResult(Activity.RESULT_OK)
        } else if (navArgs.openDealDetails) {
            hideKeyboard()
            val activity = activity ?: return
            val intent = Intent()
            intent.putExtra("extra_deal_id", navArgs.dealId)
            activity.setResult(Activity.RESULT_OK, intent)
        } else {
            // Plain success with no extras; the keyboard is still hidden inside finishAndOpenMain.
            val activity = activity ?: return
            activity.setResult(Activity.RESULT_OK)
        }
        finishAndOpenMain()
    }

    /**
     * Hides the keyboard and finishes the host activity; nothing happens when the fragment is
     * detached.
     */
    private fun finishAndOpenMain() {
        hideKeyboard()
        val activity = activity ?: return
        // When this activity is the task root, MainActivity is started first so the app keeps a
        // screen after finish.
        if (activity.isTaskRoot) {
            activity.startActivity(
                Intent(activity, MainActivity::class.java),
            )
        }
        activity.finish()
    }

    /**
     * Has no effect unless the host is a LandingActivity.
     */
    private fun setLandingLoading(show: Boolean) {
        if (activity is LandingActivity) {
            val activity =
                (activity as LandingActivity)
            activity.showLoading(show)
        }
    }

    /**
     * Forwards the finishing flags and deal id so the next screen can end the flow with the same
     * destination.
     */
    private fun navigateWithEmail(email: String?) {
        hideKeyboard()
        safeNavigate(
            LoginArguments.actionWithEmail(
                email = email,
                openCheckout = navArgs.openCheckout,
                openHome = navArgs.openHome,
                openDealDetails = navArgs.openDealDetails,
                dealId = navArgs.dealId,
            ),
        )
    }
}
