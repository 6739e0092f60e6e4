/*
 * Shows the email verification step after sign-up. It asks the view model to verify the email
 * once, lets the user resend the email or move on to login, and turns the view model's state
 * stream into a spinner, messages and error dialogs. Navigation arguments supply the email, the
 * customer id and the cart, buy-now and wishlist flags. The spinner is shown through the host
 * LandingActivity.
 */
package com.zaldedex.mydeal.features.auth.verification

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.navArgs
import com.zaldedex.module.common.ActivityUtils
import com.zaldedex.module.common.ClickableTextHelper
import com.zaldedex.module.common.safeNavigate
import com.zaldedex.module.common.onClick
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.auth.landing.LandingActivity
import com.zaldedex.mydeal.features.auth.login.LoginArguments
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.zaldedex.mydeal.features.auth.verification.FragmentVerificationBinding
import dagger.hilt.android.AndroidEntryPoint
import dialog.ErrorDialogHelper
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import ui.EdgeToEdgeHelper
import java.util.HashMap

@AndroidEntryPoint
class VerificationFragment :
    Hilt_VerificationFragment<FragmentVerificationBinding, VerificationViewModel>() {

    val args: VerificationFragmentArgs by navArgs()

    override fun getLayoutId() = R.layout.fragment_verification

    /**
     * Runs on every resume; the AppsFlyer registration event is logged once, when verification
     * starts, not here.
     */
    override fun onResume() {
        super.onResume()
        // With any other host activity the cast yields null and the privacy toggle is skipped.
        val act = activity as? LandingActivity
        if (act != null) {
            act.setPrivacyVisible(false)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Subscribes first: verifyEmail emits its loading state synchronously, and the
        // PublishSubject would drop that event if nothing were listening yet.
        setupViewModel()

        // The flag lives in the view model, so while the same instance is kept, recreating the
        // view neither logs the event nor sends the request again.
        if (viewModel.isVerifyPending) {
            viewModel.isVerifyPending = false
            logRegistrationEvent()
            viewModel.verifyEmail(args.emailArg, args.customerIdArg)
        }

        binding.btnLogin.onClick {
            // Cart or buy-now sign-ups go to login inside the navigation graph with their flags;
            // fromWishlist alone does not select this branch and is only forwarded. Otherwise
            // LandingActivity restarts with the email and the current activity finishes.
            if (args.fromCart || args.fromBuyNow) {
                safeNavigate(LoginArguments.create(args.emailArg, fromCart = args.fromCart, fromBuyNow = args.fromBuyNow, fromWishlist = args.fromWishlist))
            } else {
                LandingActivity.start(requireContext(), args.emailArg)
                activity?.finish()
            }
        }

        binding.imageBackIcon
            .onClick {
                activity?.onBackPressed()
            }
            .addTo(disposables)

        binding.txtVerificationMessage.text =
            getString(R.string.label_last_step_verify_email_message, args.emailArg)

        binding.txtResendEmail.onClick {
            viewModel.resendEmail(args.customerIdArg)
        }

        binding.txtVerificationMessage.typeface =
            ResourcesCompat.getFont(requireContext(), R.font.sf_pro_regular)

        val txtVerificationMessage = binding.txtVerificationMessage
        // Replaces the plain message set above with a version where "Activate Account" is bold and
        // black over the regular font.
        txtVerificationMessage.text = ClickableTextHelper.buildClickableText(
            text = getString(
                R.string.label_last_step_verify_email_message,
                args.emailArg,
            ),
            context = requireContext(),
            null,
            font = R.font.sf_pro_bold,
            linkColor = Color.BLACK,
            clickAbleTexts = arrayOf("Activate Account"),
        ) {}
    }

    override fun onViewReady() {
        super.onViewReady()

        with(EdgeToEdgeHelper) {
            applyTo(binding.imageBackIcon)
            applyTo(binding.appIcon)
            applyTo(binding.txtVerificationDescription)
            applyTo(binding.txtResendEmail)
            applyTo(binding.btnLogin)
        }
    }

    private fun updateLandingState(
        loading: Boolean,
    ) {
        // With any other host activity this does nothing, so ResendLoading and Idle have no
        // visible effect there.
        val landingActivity = activity
        if (landingActivity is LandingActivity) {
            landingActivity.showLoading(loading)
        }
    }

    private fun logRegistrationEvent() {
        val eventValues: HashMap<String, Any?> = HashMap()
        eventValues[AFInAppEventParameterName.REGISTRATION_METHOD] = "normal"
        AppsFlyerLib.getInstance()
            .logEvent(
                context,
                AFInAppEventType.COMPLETE_REGISTRATION,
                eventValues,
            )
    }

    private fun setupViewModel() {
        // States are moved to the UI thread before touching views; an error ends this
        // subscription, and a throwable with no message falls back to the generic text.
        viewModel.state
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = {
                    activity?.let { host ->
                        ActivityUtils.showMessage(
                            activity = host,
                            message = it.message ?: getString(R.string.generic_error),
                        )
                    }
                    Timber.e(it)
                },
                onNext = { result ->
                    when (result) {
                        is VerificationState.ResendLoading -> {
                            // The view model also emits ResendLoading while verification runs, so
                            // both requests show the same spinner.
                            updateLandingState(true)
                        }

                        is VerificationState.ResendSucceeded -> {
                            activity?.let {
                                ActivityUtils.showMessage(
                                    activity = it,
                                    message = getString(R.string.resend_email_successful),
                                )
                            }
                        }

                        is VerificationState.ResendFailed -> {
                            activity?.let {
                                ActivityUtils.showMessage(
                                    activity = it,
                                    message = getString(R.string.resend_email_failed),
                                )
                            }
                        }

                        is VerificationState.ResendError -> {
                            // Verification errors also arrive as ResendError, so both requests end
                            // up here; the text handed to onDismiss is shown once the dialog
                            // closes.
                            ErrorDialogHelper.show(
                                error = result.throwable,
                                options = ErrorDialogHelper.Options(
                                    onDismiss = { message ->
                                        activity?.run {
                                            ActivityUtils.showMessage(
                                                activity = this,
                                                message = message,
                                            )
                                        }
                                    },
                                ),
                            )
                        }

                        is VerificationState.VerifySucceeded -> {
                        }

                        is VerificationState.VerifyFailed -> {
                        }

                        is VerificationState.Idle -> {
                            // Idle arrives before every result state and hides the spinner; the
                            // verify results leave the screen unchanged.
                            updateLandingState(false)
                        }
                    }
                },
            )
            .addTo(disposables)

        // Runs once per view creation, since setupViewModel is called from onViewCreated.
        viewModel.trackScreen()
    }
}
