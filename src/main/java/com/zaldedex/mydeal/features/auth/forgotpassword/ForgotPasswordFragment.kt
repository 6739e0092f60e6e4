/*
 * Lets the user ask for a password reset email. The email field is prefilled from the navigation
 * argument, and the button checks the input before handing it to the view model's forgotPassword.
 * The fragment subscribes to the view model's state stream when its view is created. It shows a
 * dialog on failure, shows a toast and goes back on success, and turns the host's loading
 * indicator on and off.
 */
package com.zaldedex.mydeal.features.auth.forgotpassword

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.navigation.fragment.navArgs
import databinding.FragmentForgotPasswordBinding
import app.ui.extensions.showToast
import app.ui.extensions.hideKeyboard
import app.ui.extensions.isValidEmail
import com.zaldedex.module.common.onClick
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.auth.landing.LandingActivity
import ui.EdgeToEdgeHelper
import dialog.ErrorDialogHelper
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class ForgotPasswordFragment : Hilt_ForgotPasswordFragment<FragmentForgotPasswordBinding, ForgotPasswordViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_forgot_password

    private val navArgs: ForgotPasswordFragmentArgs by navArgs()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        setupViewModel()

        binding.btneSendResetEmail.onClick {
            validateAndSubmit()
        }

        // The email argument can hold the literal text "null"
        if (navArgs.email.isNotEmpty() && navArgs.email != "null") {
            // When an email is prefilled, the field keeps its layout input type.
            binding.edtEmail.text = navArgs.email
        } else {
            // Only an empty field gets the email keyboard type.
            binding.edtEmail.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }

        binding.imageBackIcon.onClick { activity?.onBackPressed() }
            .addTo(disposables)
    }

    override fun onViewReady() {
        super.onViewReady()
        EdgeToEdgeHelper.applyTo(binding.imageBackIcon)
        EdgeToEdgeHelper.applyTo(binding.appIcon)
        EdgeToEdgeHelper.applyTo(binding.txtLoginDescription)
        EdgeToEdgeHelper.applyTo(binding.btneSendResetEmail)
    }

    private fun setupViewModel() {
        // The state stream does not replay, so this subscription must exist before the first
        // submit or its states are lost. States are observed on the UI scheduler because each
        // branch touches views or shows toasts.
        viewModel.state.observeOn(scheduler.ui())
            .subscribeBy(
                onNext = {
                    when (it) {
                        is ForgotPasswordState.Failure -> {
                            // The error dialog passes its message back on dismiss, and that
                            // message is then also shown as a toast.
                            ErrorDialogHelper.show(it.error, ErrorDialogHelper.Options(onDismiss = { error ->
                                activity?.let { a -> a.showToast(error) }
                            }))
                        }
                        is ForgotPasswordState.Success -> {
                            // A success with a null message falls back to the default string; for
                            // example, Success(null) shows forgot_password_success_message.
                            val message = it.message ?: getString(R.string.forgot_password_success_message)
                            activity?.let { a -> a.showToast(message) }
                            // A successful send always leaves this screen.
                            activity?.onBackPressed()
                        }
                        is ForgotPasswordState.ShowLoading -> showLoading(true)
                        is ForgotPasswordState.HideLoading -> showLoading(false)
                        is ForgotPasswordState.NotSent -> {}
                    }
                },
                onError = {
                    activity?.let { a ->
                        a.showToast(it.message ?: getString(R.string.generic_error))
                    }
                    Timber.e(it)
                }
            )
            .addTo(disposables)

        // Tracking runs each time the view is created, after the state subscription is in place.
        viewModel.trackScreen()
    }

    private fun validateAndSubmit() {
        when {
            // Checks run in order. Empty text gets its own message, valid text is submitted after
            // the keyboard is hidden, and anything else is reported as an invalid email.
            binding.edtEmail.text.isEmpty() -> binding.edtEmail.showError(getString(R.string.email_must_not_be_empty))
            binding.edtEmail.text.isValidEmail() -> {
                hideKeyboard()
                viewModel.forgotPassword(binding.edtEmail.text)
            }
            else -> if (!binding.edtEmail.text.isValidEmail()) {
                binding.edtEmail.showError(getString(R.string.invalid_email))
            }
        }
    }

    private fun showLoading(shouldShow: Boolean) {
        val landingActivity = activity

        // The loading indicator only appears when the host is a LandingActivity; any other host
        // ignores loading states.
        if (landingActivity is LandingActivity) {
            landingActivity.showLoading(shouldShow)
        }
    }
}
