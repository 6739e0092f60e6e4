/*
 * Runs the first step of sign-in: the user types an email, or picks Facebook, Google or Apple
 * sign-in, which the host LandingActivity performs. A valid email goes to the view model's
 * checkUserEmail, and the fragment reacts to the view model's state stream by toggling the
 * activity's loading indicator, showing error dialogs or navigating. The entry flags and deal id
 * come from the activity's intent extras and are forwarded unchanged to the registration and login
 * destinations. The state subscription lives in disposables, so it shares the fragment's disposal
 * lifecycle.
 */
package com.zaldedex.mydeal.features.auth.landing

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.navigation.NavDirections
import com.zaldedex.module.common.hide
import app.ui.extensions.hideKeyboard
import app.ui.extensions.isValidEmail
import com.zaldedex.module.common.safeNavigate
import com.zaldedex.module.common.onClick
import app.ui.extensions.showToast
import com.zaldedex.module.domain.features.auth.models.AccountType
import com.zaldedex.mydeal.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentLandingBinding
import dialog.ErrorDialogHelper
import app.checkout4.CheckoutState
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import ui.EdgeToEdgeHelper

@AndroidEntryPoint
class LandingFragment
    : Hilt_LandingFragment<FragmentLandingBinding, LandingViewModel>() {

    // The entry flags and dealId keep these defaults (false, -1) unless the host is a
    // LandingActivity whose intent carries extras; they are read only when a navigation direction
    // is built.
    private var fromCart: Boolean = false
    private var fromBuyNow: Boolean = false
    private var fromWishlist: Boolean = false
    private var fromMyEdr: Boolean = false
    private var dealId: Int = -1

    override fun getLayoutId(): Int = R.layout.fragment_landing

    // setupViewModel runs before the click handlers are bound and before the extras are read, so
    // the state subscription exists before any email can be submitted.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewModel()

        // Each social button does nothing if the host activity is not a LandingActivity, because
        // the safe cast yields null.
        binding.socialMediaButton.btnFacebook.onClick {
            (activity as? LandingActivity)?.signInWithFacebook()
        }
        binding.socialMediaButton.btnGoogle.onClick {
            (activity as? LandingActivity)?.signInWithGoogle()
        }
        binding.socialMediaButton.btnApple.onClick {
            (activity as? LandingActivity)?.signInWithApple()
        }

        binding.btnContinue.onClick {
            submitEmail()
        }

        // Finishing the activity closes the whole landing flow, not just this fragment.
        binding.imageCloseIcon.onClick {
            activity?.finish()
        }.addTo(disposables)

        // The email input type makes the soft keyboard offer an email layout; it does not validate
        // anything, which submitEmail does.
        binding.inputEmail.inputType =
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        (activity as? LandingActivity)?.intent?.extras?.let { bundle ->
            bundle.getString("USER_EMAIL")?.let {
                binding.inputEmail.text = it
            }

            fromCart = bundle.getBoolean("FROM_CART", false)
            fromBuyNow = bundle.getBoolean("FROM_BUY_NOW", false)
            fromWishlist = bundle.getBoolean("FROM_WISHLIST", false)
            fromMyEdr = bundle.getBoolean("FROM_MY_EDR", false)
            dealId = bundle.getInt("extra_deal_id", -1)

            // When entered from order tracking the close icon is hidden, so this screen offers no
            // way to finish the activity.
            if (bundle.getBoolean("FROM_TRACK_ORDER", false)) {
                binding.imageCloseIcon.hide()
            }
        }
    }

    // The fades run once the view is ready, after onViewCreated has bound the views and handlers.
    override fun onViewReady() {
        super.onViewReady()

        EdgeToEdgeHelper.fadeIn(binding.imageCloseIcon)
        EdgeToEdgeHelper.fadeIn(binding.appIcon)
        EdgeToEdgeHelper.fadeIn(binding.txtLoginDescription)
        EdgeToEdgeHelper.fadeIn(binding.btnContinue)
        EdgeToEdgeHelper.fadeIn(binding.txtOrOption)
        EdgeToEdgeHelper.fadeIn(binding.socialMediaButton.btnApple)
        EdgeToEdgeHelper.fadeIn(binding.socialMediaButton.btnFacebook)
        EdgeToEdgeHelper.fadeIn(binding.socialMediaButton.btnGoogle)
    }

    // State is observed on the UI scheduler because every branch touches views, dialogs or
    // navigation. Per RxJava rules, an onError ends the stream, so after a generic error toast no
    // further states reach this fragment. Loading and Idle map to the activity's loading
    // indicator, AccountFound drives navigation, and any other state is ignored.
    private fun setupViewModel() {
        disposables.add(
            viewModel
                .state
                .observeOn(scheduler.ui())
                .subscribeBy(
                    onError = { throwable ->
                        activity?.showToast(getString(R.string.generic_error))
                        Timber.d(throwable)
                    },
                    onNext = {
                        when (it) {
                            is AuthState.Loading -> setLoading(true)
                            is AuthState.Idle -> setLoading(false)
                            is AuthState.AccountFound -> handleAccountState(it)
                            is AuthState.Error -> {
                                // The dialog's dismiss callback receives a message string, and
                                // only the exact value "NotFound" leads to registration; any other
                                // message is shown as a toast.
                                ErrorDialogHelper.show(
                                    it.error,
                                    ErrorDialogHelper.Options(
                                        onDismiss = { message ->
                                            // Email has no account yet: continue to registration
                                            if (message == "NotFound") {
                                                this.safeNavigate(
                                                    direction =
                                                    LandingFragmentDirections.actionLandingFragmentToEmailRegistration(
                                                        email = binding.inputEmail.text,
                                                        fromCart = fromCart,
                                                        fromBuyNow = fromBuyNow,
                                                        fromWishlist = fromWishlist,
                                                        fromMyEdr = fromMyEdr,
                                                        dealId = dealId
                                                    )
                                                )
                                            } else {
                                                activity?.showToast(message)
                                            }
                                        }
                                    )
                                )
                            }
                            else -> {}
                        }
                    }
                )
        )
        // The Landing checkout event is tracked each time setupViewModel runs, that is once per
        // onViewCreated.
        viewModel.trackEvent(CheckoutState.Landing)
    }

    // Validation runs in two steps: an empty field shows the empty-email error and returns early,
    // so isValidEmail is never called on empty text. For example, "abc" is non-empty, so it fails
    // isValidEmail only if that check rejects it, and then shows invalid_email. Only an email that
    // passes both steps is sent to checkUserEmail; its outcome arrives through the state stream
    // handled in setupViewModel.
    private fun submitEmail() {

        val email = binding.inputEmail.text

        if (email.isEmpty()) {
            binding.inputEmail
                .showError(getString(R.string.email_must_not_be_empty))
            return
        }

        if (email.isValidEmail()) {
            viewModel.checkUserEmail(email)
        } else {
            binding.inputEmail.showError(getString(R.string.invalid_email))
        }
    }

    // The keyboard and the privacy notice are hidden before any navigation, including the case
    // where no direction is found and only a toast appears.
    private fun handleAccountState(state: AuthState.AccountFound) {
        hideKeyboard()
        (activity as? LandingActivity)?.setPrivacyVisible(false)

        val email = state.email
        // Only UNREGISTERED_EXISTING_ACCOUNT uses socialId, while password, taken from
        // googleIdToken, feeds the login type or the password argument, falling back to an empty
        // string when null.
        val socialId = state.googleAccountName
        val password = state.googleIdToken

        // Page types 1-7 are the social sign-in combinations, 8-14 the same combinations with a password
        val navDirection: NavDirections? =
            when (state.accountType) {
                // A new account goes to email registration with the same flags and deal id as the
                // NotFound path in the error dialog.
                AccountType.NEW_ACCOUNT -> LandingFragmentDirections.actionLandingFragmentToEmailRegistration(
                    email = email,
                    fromCart = fromCart,
                    fromBuyNow = fromBuyNow,
                    fromWishlist = fromWishlist,
                    fromMyEdr = fromMyEdr,
                    dealId = dealId,
                )

                AccountType.REGISTERED_EXISTING_ACCOUNT -> {
                    // For a plain registered account, the password value is passed as the login
                    // destination's type argument.
                    LandingFragmentDirections.actionLandingFragmentToLoginFragment(
                        email = email,
                        type = password ?: "",
                        fromCart = fromCart,
                        fromBuyNow = fromBuyNow,
                        fromWishlist = fromWishlist,
                        dealId = dealId,
                    )
                }

                // Each WITH_PASSWORD case uses the page type of its social combination plus 7. For
                // example, FB_AND_GOOGLE is 4 and FB_AND_GOOGLE_WITH_PASSWORD is 11. Only the
                // WITH_PASSWORD cases set isAlreadyExisting to true.
                AccountType.REGISTERED_EXISTING_ACCOUNT_GOOGLE -> LandingFragmentDirections.handleExistingUnprefixedAccount(
                    nextPageType = 1,
                    email = email,
                    password = password ?: "",
                    isAlreadyExisting = false,
                )

                AccountType.REGISTERED_EXISTING_ACCOUNT_FB -> LandingFragmentDirections.handleExistingUnprefixedAccount(
                    nextPageType = 2,
                    email = email,
                    password = password ?: "",
                    isAlreadyExisting = false,
                )

                AccountType.REGISTERED_EXISTING_ACCOUNT_APPLE -> LandingFragmentDirections.handleExistingUnprefixedAccount(
                    nextPageType = 3,
                    email = email,
                    password = password ?: "",
                    isAlreadyExisting = false,
                )

                AccountType.REGISTERED_EXISTING_ACCOUNT_FB_AND_GOOGLE -> LandingFragmentDirections.handleExistingUnprefixedAccount(
                    nextPageType = 4,
                    email = email,
                    password = password ?: "",
                    isAlreadyExisting = false,
                )

                AccountType.REGISTERED_EXISTING_ACCOUNT_FB_AND_APPLE -> LandingFragmentDirections.handleExistingUnprefixedAccount(
                    nextPageType = 5,
                    email = email,
                    password = password ?: "",
                    isAlreadyExisting = false,
                )

                AccountType.REGISTERED_EXISTING_ACCOUNT_GOOGLE_AND_APPLE -> LandingFragmentDirections.handleExistingUnprefixedAccount(
                    nextPageType = 6,
                    email = email,
                    password = password ?: "",
                    isAlreadyExisting = false,
                )

                AccountType.REGISTERED_EXISTING_ACCOUNT_FB_AND_APPLE_AND_GOOGLE -> LandingFragmentDirections.handleExistingUnprefixedAccount(
                    nextPageType = 7,
                    email = email,
                    password = password ?: "",
                    isAlreadyExisting = false,
                )

                // From here on, isAlreadyExisting is true for all seven password variants.
                AccountType.REGISTERED_EXISTING_ACCOUNT_GOOGLE_WITH_PASSWORD -> LandingFragmentDirections.handleExistingUnprefixedAccount(
                    nextPageType = 8,
                    email = email,
                    password = password ?: "",
                    isAlreadyExisting = true,
                )

                AccountType.REGISTERED_EXISTING_ACCOUNT_FB_WITH_PASSWORD -> LandingFragmentDirections.handleExistingUnprefixedAccount(
                    nextPageType = 9,
                    email = email,
                    password = password ?: "",
                    isAlreadyExisting = true,
                )

                AccountType.REGISTERED_EXISTING_ACCOUNT_APPLE_WITH_PASSWORD -> LandingFragmentDirections.handleExistingUnprefixedAccount(
                    nextPageType = 10,
                    email = email,
                    password = password ?: "",
                    isAlreadyExisting = true,
                )

                AccountType.REGISTERED_EXISTING_ACCOUNT_FB_AND_GOOGLE_WITH_PASSWORD -> LandingFragmentDirections.handleExistingUnprefixedAccount(
                    nextPageType = 11,
                    email = email,
                    password = password ?: "",
                    isAlreadyExisting = true,
                )

                AccountType.REGISTERED_EXISTING_ACCOUNT_FB_AND_APPLE_WITH_PASSWORD -> LandingFragmentDirections.handleExistingUnprefixedAccount(
                    nextPageType = 12,
                    email = email,
                    password = password ?: "",
                    isAlreadyExisting = true,
                )

                AccountType.REGISTERED_EXISTING_ACCOUNT_GOOGLE_AND_APPLE_WITH_PASSWORD -> LandingFragmentDirections.handleExistingUnprefixedAccount(
                    nextPageType = 13,
                    email = email,
                    password = password ?: "",
                    isAlreadyExisting = true,
                )

                AccountType.REGISTERED_EXISTING_ACCOUNT_FB_AND_APPLE_AND_GOOGLE_WITH_PASSWORD -> LandingFragmentDirections.handleExistingUnprefixedAccount(
                    nextPageType = 14,
                    email = email,
                    password = password ?: "",
                    isAlreadyExisting = true,
                )

                // If socialId is null this branch yields no direction, which ends in the generic
                // error toast, just like UNKNOWN.
                AccountType.UNREGISTERED_EXISTING_ACCOUNT -> {
                    socialId?.let {
                        LandingFragmentDirections.actionLandingFragmentToEmailLogin(email = email, userId = socialId)
                    }
                }

                AccountType.UNKNOWN -> null
            }

        // A null direction from UNKNOWN or from a missing socialId shows the generic error toast
        // instead of navigating.
        navDirection?.let {
            safeNavigate(it)
        } ?: activity?.showToast(getString(R.string.generic_error))
    }

    // The loading indicator belongs to the host activity; under any other host this call does
    // nothing.
    private fun setLoading(loading: Boolean) {
        (activity as? LandingActivity)?.showLoading(loading)
    }
}
