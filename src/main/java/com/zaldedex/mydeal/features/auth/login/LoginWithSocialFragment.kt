/*
 * Runs a login screen that greets the user, takes an email and password or a social sign-in, and
 * routes the user on according to what the account lookup returns. onViewCreated first subscribes
 * to the view model's auth state. It then copies the origin flags and deal id from the host
 * activity's intent, wires the button container, builds the welcome text and starts a debounced
 * watch on the email field. Edited emails that pass the check go to checkUserEmail, and the
 * AccountFound state that comes back reaches handleState, which picks one navigation action from
 * the account type. Loading, sign-in and privacy UI are all delegated to a LandingActivity host
 * and do nothing under any other host.
 */
package com.zaldedex.mydeal.features.auth.login

import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.fragment.navArgs
import databinding.FragmentLoginWithSocialBinding
import com.zaldedex.module.common.ActivityUtils
import com.zaldedex.module.common.ClickableTextHelper
import app.ui.extensions.hideKeyboard
import com.zaldedex.module.common.safeNavigate
import com.zaldedex.module.common.onClick
import com.zaldedex.module.domain.features.auth.models.AccountType
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.auth.landing.LandingActivity
import com.zaldedex.mydeal.features.auth.landing.AuthState
import com.zaldedex.mydeal.features.auth.landing.LandingViewModel
import com.zaldedex.mydeal.features.auth_modern.SocialAuthButtonContainerListener
import app.checkout4.CheckoutState
import ui.EdgeToEdgeHelper
import dialog.ErrorDialogHelper
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import com.jakewharton.rxbinding3.widget.textChangeEvents
import timber.log.Timber
import com.jakewharton.rxbinding3.widget.TextViewTextChangeEvent
import java.util.Locale
import java.util.concurrent.TimeUnit

class LoginWithSocialFragment : Hilt_LoginWithSocialFragment<FragmentLoginWithSocialBinding, LandingViewModel>() {

    /**
     * Origin flags are copied from the host's intent extras in onViewCreated and stay false when
     * the host is not a LandingActivity or an extra is absent; they are forwarded to the register
     * and password-login actions.
     */
    private var fromCart: Boolean = false
    private var fromBuyNow: Boolean = false
    private var fromWishlist: Boolean = false
    /**
     * fromMyEdr goes only to the register actions, not to the password-login action.
     */
    private var fromMyEdr: Boolean = false
    /**
     * Supplies the prefilled email, the name used in the greeting and sign-in, and
     * socialLoginType, which chooses both the button layout and the welcome wording.
     */
    val navArgs: LoginWithSocialFragmentArgs by navArgs()
    /**
     * -1 is the same default used when the extra is read, so it stays -1 both without an extra and
     * under a non-LandingActivity host.
     */
    private var dealId: Int = -1

    override fun getLayoutId(): Int = R.layout.fragment_login_with_social

    /**
     * Observes on the UI scheduler so every handler can touch views, and the subscription joins
     * disposables. Idle and Loading toggle the host's loader, AccountFound navigates, Error shows
     * a dialog, and any other state is ignored. A stream error only shows the generic message and
     * logs it; after onError this subscription receives no further states.
     */
    private fun setupViewModel() {
        viewModel
            .state
            .observeOn(scheduler.ui())
            .subscribeBy(
                onError = {
                    activity?.let { ActivityUtils.showMessage(it, getString(R.string.generic_error)) }
                    Timber.d(it)
                },
                onNext = { state ->
                    when (state) {
                        is AuthState.Idle -> setLoading(false)
                        is AuthState.Loading -> setLoading(true)
                        is AuthState.AccountFound -> handleState(state)
                        is AuthState.Error -> ErrorDialogHelper.show(
                            error = state.error,
                            options = ErrorDialogHelper.Options(
                                onDismiss = { errorCode ->
                                    if (errorCode == "NotFound") {
                                        // Dismissing a dialog whose code is NotFound sends the
                                        // user to registration with whatever is typed in the email
                                        // field at that moment, plus the origin flags and deal id.
                                        val action = LoginWithSocialDirections.actionToRegister(
                                            binding
                                                .emailInput.text,
                                            fromCart,
                                            fromBuyNow,
                                            fromWishlist,
                                            fromMyEdr,
                                            dealId
                                        )
                                        safeNavigate(action)
                                    } else {
                                        // Any other code is shown to the user as-is, with no
                                        // navigation.
                                        activity?.let {
                                            ActivityUtils.showMessage(
                                                it,
                                                errorCode
                                            )
                                        }
                                    }
                                }
                            )
                        )
                        else -> {
                        }
                    }
                }
            )
            .addTo(disposables)

        // Tracking runs once per setupViewModel call, that is once per view creation, not once per
        // state.
        viewModel.trackEvent(CheckoutState.Login)
    }

    /**
     * Maps the found account type to one destination: new accounts go to register, unregistered
     * existing accounts to complete-registration, plain registered accounts to password login, and
     * each social combination to the existing-account screen with a numeric code. UNKNOWN, or an
     * unregistered account with no Google id token, yields null and falls through to the generic
     * error message.
     */
    private fun handleState(state: AuthState.AccountFound) {
        // The keyboard and privacy notice are hidden before the action is chosen, so they are
        // hidden even when no action results and only the error message shows.
        hideKeyboard()
        (activity as? LandingActivity)?.setPrivacyVisible(false)

        // Navigate
        val action: NavDirections? = when (state.accountType) {
            AccountType.NEW_ACCOUNT ->
                LoginWithSocialDirections.actionToRegister(
                    state.email,
                    fromCart,
                    fromBuyNow,
                    fromWishlist,
                    fromMyEdr,
                    dealId
                )
            // let returns null when the Google id token is missing, which sends this case to the
            // generic error path.
            AccountType.UNREGISTERED_EXISTING_ACCOUNT -> {
                state.googleIdToken?.let {
                    LoginWithSocialDirections.actionToCompleteRegistration(
                        state.email,
                        it
                    )
                }
            }
            // A missing account name becomes an empty string, here and in every existing-account
            // branch below, so that argument is never null.
            AccountType.REGISTERED_EXISTING_ACCOUNT -> {
                LoginWithSocialDirections.actionToPasswordLogin(
                    state.email,
                    state.googleAccountName ?: "",
                    fromCart,
                    fromBuyNow,
                    fromWishlist,
                    dealId
                )
            }
            // Codes 1 to 7 cover the social-only combinations with hasOtherAccount false, and
            // codes 8 to 14 repeat the same combinations in the same order with a password and
            // hasOtherAccount true. For example, FB_AND_APPLE is 5 and FB_AND_APPLE_WITH_PASSWORD
            // is 12, seven apart.
            AccountType.REGISTERED_EXISTING_ACCOUNT_GOOGLE ->
                LoginWithSocialDirections.actionToExistingAccount(
                    socialLoginType = 1,
                    email = state.email,
                    socialAccountName = state.googleAccountName ?: "",
                    hasOtherAccount = false
                )
            AccountType.REGISTERED_EXISTING_ACCOUNT_FB ->
                LoginWithSocialDirections.actionToExistingAccount(
                    socialLoginType = 2,
                    email = state.email,
                    socialAccountName = state.googleAccountName ?: "",
                    hasOtherAccount = false
                )
            AccountType.REGISTERED_EXISTING_ACCOUNT_APPLE ->
                LoginWithSocialDirections.actionToExistingAccount(
                    socialLoginType = 3,
                    email = state.email,
                    socialAccountName = state.googleAccountName ?: "",
                    hasOtherAccount = false
                )
            AccountType.REGISTERED_EXISTING_ACCOUNT_FB_AND_GOOGLE ->
                LoginWithSocialDirections.actionToExistingAccount(
                    socialLoginType = 4,
                    email = state.email,
                    socialAccountName = state.googleAccountName ?: "",
                    hasOtherAccount = false
                )
            AccountType.REGISTERED_EXISTING_ACCOUNT_FB_AND_APPLE ->
                LoginWithSocialDirections.actionToExistingAccount(
                    socialLoginType = 5,
                    email = state.email,
                    socialAccountName = state.googleAccountName ?: "",
                    hasOtherAccount = false
                )
            AccountType.REGISTERED_EXISTING_ACCOUNT_GOOGLE_AND_APPLE ->
                LoginWithSocialDirections.actionToExistingAccount(
                    socialLoginType = 6,
                    email = state.email,
                    socialAccountName = state.googleAccountName ?: "",
                    hasOtherAccount = false
                )
            AccountType.REGISTERED_EXISTING_ACCOUNT_FB_AND_APPLE_AND_GOOGLE ->
                LoginWithSocialDirections.actionToExistingAccount(
                    socialLoginType = 7,
                    email = state.email,
                    socialAccountName = state.googleAccountName ?: "",
                    hasOtherAccount = false
                )

            // From here on, each branch differs from its social-only counterpart only by the code
            // plus seven and hasOtherAccount true.
            AccountType.REGISTERED_EXISTING_ACCOUNT_GOOGLE_WITH_PASSWORD ->
                LoginWithSocialDirections.actionToExistingAccount(
                    socialLoginType = 8,
                    email = state.email,
                    socialAccountName = state.googleAccountName ?: "",
                    hasOtherAccount = true
                )
            AccountType.REGISTERED_EXISTING_ACCOUNT_FB_WITH_PASSWORD ->
                LoginWithSocialDirections.actionToExistingAccount(
                    socialLoginType = 9,
                    email = state.email,
                    socialAccountName = state.googleAccountName ?: "",
                    hasOtherAccount = true
                )
            AccountType.REGISTERED_EXISTING_ACCOUNT_APPLE_WITH_PASSWORD ->
                LoginWithSocialDirections.actionToExistingAccount(
                    socialLoginType = 10,
                    email = state.email,
                    socialAccountName = state.googleAccountName ?: "",
                    hasOtherAccount = true
                )
            AccountType.REGISTERED_EXISTING_ACCOUNT_FB_AND_GOOGLE_WITH_PASSWORD ->
                LoginWithSocialDirections.actionToExistingAccount(
                    socialLoginType = 11,
                    email = state.email,
                    socialAccountName = state.googleAccountName ?: "",
                    hasOtherAccount = true
                )
            AccountType.REGISTERED_EXISTING_ACCOUNT_FB_AND_APPLE_WITH_PASSWORD ->
                LoginWithSocialDirections.actionToExistingAccount(
                    socialLoginType = 12,
                    email = state.email,
                    socialAccountName = state.googleAccountName ?: "",
                    hasOtherAccount = true
                )
            AccountType.REGISTERED_EXISTING_ACCOUNT_GOOGLE_AND_APPLE_WITH_PASSWORD ->
                LoginWithSocialDirections.actionToExistingAccount(
                    socialLoginType = 13,
                    email = state.email,
                    socialAccountName = state.googleAccountName ?: "",
                    hasOtherAccount = true
                )
            AccountType.REGISTERED_EXISTING_ACCOUNT_FB_AND_APPLE_AND_GOOGLE_WITH_PASSWORD ->
                LoginWithSocialDirections.actionToExistingAccount(
                    socialLoginType = 14,
                    email = state.email,
                    socialAccountName = state.googleAccountName ?: "",
                    hasOtherAccount = true
                )

            // Because this when is used as a value without an else, every AccountType must be
            // listed, and a new type needs its own branch here.
            AccountType.UNKNOWN -> null
        }

        // The run block covers the null-action case by showing the generic error instead of
        // navigating.
        action?.let { safeNavigate(it) } ?: run {
            activity?.let {
                ActivityUtils.showMessage(
                    it,
                    getString(R.string.generic_error)
                )
            }
        }
    }

    /**
     * The loader lives on the host activity; under any other host this call does nothing.
     */
    private fun setLoading(status: Boolean) {
        (activity as? LandingActivity)?.showLoading(status)
    }

    /**
     * setupViewModel runs before the extras are read, and the email field is filled before its
     * change watch starts. skipInitialValue then keeps the prefilled text from firing the watch.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViewModel()

        if (activity is LandingActivity) {
            // Extras are read only under a LandingActivity host; missing keys keep false and -1.
            activity?.intent?.extras?.let {
                fromCart = it.getBoolean("FROM_CART", false)
                fromBuyNow = it.getBoolean("FROM_BUY_NOW", false)
                fromWishlist = it.getBoolean("FROM_WISHLIST", false)
                fromMyEdr = it.getBoolean("FROM_MY_EDR", false)
                dealId = it.getInt("extra_deal_id", -1)
            }
        }

        binding
            .loginButtons.apply {
                // Inside the anonymous listener, fragment members are qualified with
                // this@LoginWithSocialFragment so they resolve to the fragment rather than to the
                // apply receiver.
                setButtonLayout(
                    type = navArgs.socialLoginType,
                    listener = object : SocialAuthButtonContainerListener {
                        // Opens the email-login destination with the email currently typed, not
                        // the navigation argument.
                        override fun onForgotPasswordClick() {
                            val action = LoginWithSocialDirections.actionToEmailLogin(
                                this@LoginWithSocialFragment.binding.emailInput.text
                            )
                            this@LoginWithSocialFragment.safeNavigate(action)
                        }

                        // Social sign-ins are handed to the host activity and do nothing under
                        // another host.
                        override fun onFacebookClick() {
                            (activity as? LandingActivity)?.signInWithFacebook()
                        }

                        override fun onGoogleClick() {
                            (activity as? LandingActivity)?.signInWithGoogle()
                        }

                        override fun onAppleClick() {
                            (activity as? LandingActivity)?.signInWithApple()
                        }

                        // An empty password is rejected with a message before anything is sent;
                        // the email is not checked here. A non-empty password goes to the host's
                        // email sign-in together with the navigation name.
                        override fun onLoginClick(password: String) {
                            val email = this@LoginWithSocialFragment.binding.emailInput.text
                            if (password.isEmpty()) {
                                activity?.let {
                                    ActivityUtils.showMessage(
                                        it,
                                        getString(
                                            R.string.password_must_not_be_empty
                                        )
                                    )
                                }
                            } else {
                                if (activity is LandingActivity) {
                                    (activity as LandingActivity).signInWithEmail(
                                        email,
                                        password,
                                        navArgs.name
                                    )
                                }
                            }
                        }
                    }
                )
            }

        (binding.txtLoginDescription).apply {
            // The fragment's context goes to the builder, while the colour is read through the
            // view's own context.
            val context = requireContext()
            val mineShaftTypeface = this.context.getColor(R.color.mineShaft)

            text =
                if (navArgs.name.isNotEmpty() && navArgs.name != "null") {
                    val username =
                        navArgs.name.replaceFirstChar {
                            // Only the first character is title-cased, using the default locale:
                            // for example, "sam" becomes "Sam" and "SAM" stays unchanged.
                            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                        }
                    // Types 1, 2 and 3 use the Google, Facebook and Apple welcome strings, and any
                    // other value, including the combined codes 4 to 14, uses the generic one. The
                    // phrase array passed to the builder ends with a period for 1 to 3 and with an
                    // exclamation mark otherwise.
                    when (navArgs.socialLoginType) {
                        1 -> {
                            ClickableTextHelper.buildClickableText(
                                getString(R.string.label_welcome_back_google, username),
                                context,
                                null,
                                R.font.inter_semibold,
                                mineShaftTypeface,
                                arrayOf("Welcome back $username.")
                            ) {
                            }
                        }
                        2 -> {
                            ClickableTextHelper.buildClickableText(
                                getString(R.string.label_welcome_back_facebook, username),
                                context,
                                null,
                                R.font.inter_semibold,
                                mineShaftTypeface,
                                arrayOf("Welcome back $username.")
                            ) {
                            }
                        }
                        3 -> {
                            ClickableTextHelper.buildClickableText(
                                getString(R.string.label_welcome_back_apple, username),
                                context,
                                null,
                                R.font.inter_semibold,
                                mineShaftTypeface,
                                arrayOf("Welcome back $username.")
                            ) {
                            }
                        }
                        else -> {
                            ClickableTextHelper.buildClickableText(
                                getString(R.string.label_welcome_back, username),
                                context,
                                null,
                                R.font.inter_semibold,
                                mineShaftTypeface,
                                arrayOf("Welcome back $username!")
                            ) {
                            }
                        }
                    }
                } else {
                    // Without a usable name, the greeting has no name argument, and its phrase
                    // array holds the plain welcome text.
                    ClickableTextHelper.buildClickableText(
                        getString(R.string.label_welcome_back2),
                        context,
                        null,
                        R.font.inter_semibold,
                        mineShaftTypeface,
                        arrayOf("Welcome back!")
                    ) {
                        // No-op
                    }
                }
        }

        (binding.imageBackIcon).apply {
            // Back is delegated to the activity, and the click subscription is added to
            // disposables with the rest.
            onClick {
                activity?.onBackPressed()
            }.addTo(disposables)
        }

        // This value is also what onInputChanged compares against, so the prefilled email on its
        // own never triggers a lookup.
        binding.emailInput.text = navArgs.email
        // The email variation gives the field an email keyboard while keeping it a plain text
        // class.
        binding.emailInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS

        // Check the typed email whenever the input changes
        binding.emailInput.editText
            .textChangeEvents()
            .skipInitialValue()
            .debounce(1, TimeUnit.SECONDS)
            .map(::extractText)
            .map(::isEmpty)
            .observeOn(scheduler.ui())
            .subscribe(::onInputChanged)
            .addTo(disposables)
    }

    /**
     * Takes the text from the change event; the isEmpty step maps it to the Boolean that reaches
     * onInputChanged.
     */
    private fun extractText(event: TextViewTextChangeEvent) = event.text

    private fun isEmpty(text: CharSequence) = text.isEmpty()

    private fun onInputChanged(isInputEmpty: Boolean) {
        val text = binding.emailInput.text
        if (text != navArgs.email) {
            if (ClickableTextHelper.isValidEmail(text)) {
                viewModel.checkUserEmail(text)
            }
        }
    }

    /**
     * After super, the back icon, app icon and description views are each passed to
     * EdgeToEdgeHelper.release as the view hierarchy is torn down.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.imageBackIcon.apply {
            EdgeToEdgeHelper.release(this)
        }

        binding.appIcon.apply {
            EdgeToEdgeHelper.release(this)
        }

        binding.txtLoginDescription.apply {
            EdgeToEdgeHelper.release(this)
        }
    }
}
