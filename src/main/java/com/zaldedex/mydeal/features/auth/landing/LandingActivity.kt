/*
 * Runs the sign-in landing screen. It starts Apple, Facebook, Google and email logins, passes each
 * provider's token and profile to the view model, and reacts to the view model's state stream.
 * onCreate reads the launch extras into the from* flags and ids, then sets up the views, the state
 * subscription and the provider callbacks. Login success states lead to finishWithResult, which
 * picks an exit from the first flag that is set. finishWithCheckout stores its result both as the
 * activity result and in a companion-level intent. onActivityResult sends provider results to the
 * Google or Facebook manager, and onDestroy releases both managers.
 */
package com.zaldedex.mydeal.features.auth.landing

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import androidx.navigation.fragment.NavHostFragment
import databinding.LandingBinding
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.account.about.MyDealURL
import com.zaldedex.mydeal.account.profile.ProfileFragment
import com.zaldedex.mydeal.features.auth.login.LoginArguments
import com.zaldedex.mydeal.features.auth_modern.FacebookLoginManager
import com.zaldedex.mydeal.features.auth_modern.GoogleSigninManager
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.module.common.ClickableTextHelper
import com.zaldedex.module.common.hide
import app.ui.extensions.hideKeyboard
import com.zaldedex.module.common.setVisible
import com.zaldedex.module.common.show
import app.ui.extensions.showToast
import com.facebook.GraphRequest
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.OAuthCredential
import com.google.firebase.auth.OAuthProvider
import ui.EdgeToEdgeHelper
import dialog.ErrorDialogHelper
import com.google.firebase.auth.FirebaseAuth
import io.reactivex.rxkotlin.subscribeBy
import sociallogin.SocialUserInfo
import timber.log.Timber

class LandingActivity : Hilt_LandingActivity<LandingBinding, LandingActivityViewModel>() {
  override fun getLayoutId() = R.layout.activity_landing

  override fun onPostCreate(savedInstanceState: Bundle?) {
    super.onPostCreate(savedInstanceState)

    EdgeToEdgeHelper.applyTo(binding.root)
  }

  override fun onBackPressed() {
    super.onBackPressed()
    // Hides the loading view after the default back handling, so a spinner from an abandoned
    // sign-in does not stay visible.
    showLoading(false)
  }

  /**
   * Both managers are created in onCreate before their callbacks are registered, and
   * onActivityResult and onDestroy use them, so nothing may touch them before onCreate runs.
   */
  private lateinit var facebookLoginManager: FacebookLoginManager
  private lateinit var googleSigninManager: GoogleSigninManager

  /**
   * Filled from intent extras in onCreate. finishWithResult checks them in declaration order, so
   * the first true flag wins: with FROM_CART and FROM_WISHLIST both true, checkout runs.
   */
  private var fromCart: Boolean = false
  private var fromBuyNow: Boolean = false
  private var fromWishlist: Boolean = false
  private var fromTrackOrder: Boolean = false
  private var fromMyPurchases: Boolean = false
  private var fromMyEdr: Boolean = false

  /**
   * Both stay -1 when the extra is absent. dealId goes back to wishlist callers and to the login
   * screen, and orderId goes back to track-order callers.
   */
  private var dealId: Int = -1
  private var orderId: Int = -1

  /**
   * Set by signInWithEmail and read when the view model reports an unknown account, to fill in the
   * login screen.
   */
  private var email: String = ""

  /**
   * Starts MainActivity only when this is the last activity in its task, so finishing never leaves
   * the task empty.
   */
  private fun finishToMain() {
    hideKeyboard()

    if (isTaskRoot) {
      startActivity(Intent(this, MainActivity::class.java))
    }
    finish()
  }

  private fun finishWithResult() {
    hideKeyboard()

    when {
      // Cart does not finish here. The checkout outcome comes back as AuthSuccess and is handled
      // by finishWithCheckout.
      fromCart -> viewModel.checkout()
      fromBuyNow -> {
        hideKeyboard()
        setResult(Activity.RESULT_OK)
        finishToMain()
      }
      fromWishlist -> {
        val resultIntent = Intent()
        // Wishlist callers get the deal id back, or -1 if none was supplied.
        resultIntent.putExtra("extra_deal_id", dealId)
        setResult(Activity.RESULT_OK, resultIntent)
        finishToMain()
      }
      fromTrackOrder -> {
        val resultIntent = Intent()
        resultIntent.putExtra("extra_order_id", orderId)
        setResult(Activity.RESULT_OK, resultIntent)
        finishToMain()
      }
      fromMyPurchases -> {
        val resultIntent = Intent()
        setResult(Activity.RESULT_OK, resultIntent)
        finishToMain()
      }
      fromMyEdr -> {
        val resultIntent = Intent()
        setResult(Activity.RESULT_OK, resultIntent)
        finishToMain()
      }
      else -> finishToMain()
    }
  }

  /**
   * Splits the Firebase display name at the first space, so "Ann Lee Smith" gives first name "Ann"
   * and last name "Lee Smith". A name with no space, or one starting with a space (indexSpace <=
   * 0), shows the Apple error. A null display name sends the literal "null" for both names. A
   * missing email or user also shows the error.
   */
  private fun onAppleSignInSuccess(authResult: AuthResult) {
    showLoading(false)

    authResult.user?.let { user ->
      val oAuthCredential = authResult.credential as OAuthCredential
      user.displayName?.let { displayName ->
        val indexSpace = displayName.indexOf(' ')
        if (indexSpace > 0) {
          val firstName = displayName.substring(0, indexSpace)
          val lastName = displayName.substring(indexSpace + 1)
          user.email?.let { email ->
            viewModel.loginWithApple(
              oAuthCredential.idToken,
              SocialUserInfo(
                email,
                firstName,
                lastName,
              ),
            )
          } ?: getString(R.string.apple_error).let { showToast(it) }
        } else {
          getString(R.string.apple_error).let { showToast(it) }
        }
      } ?: user.email?.let { email ->
        viewModel.loginWithApple(
          oAuthCredential.idToken,
          SocialUserInfo(
            email,
            "null",
            "null",
          ),
        )
      } ?: getString(R.string.apple_error).let { showToast(it) }
    } ?: getString(R.string.apple_error).let { showToast(it) }
  }

  private fun onAppleSignInError(exception: Exception) {
    showLoading(false)
    getString(R.string.apple_error).let { showToast(it) }
  }

  /**
   * Only the privacy link is set up here; provider callbacks are registered separately in
   * onCreate.
   */
  override fun setupViews() {
    setupPrivacyLink()
  }

  /**
   * On success, asks the Graph "me" endpoint for first_name, last_name and email and only then
   * logs in with the access token. JSONObject.getString throws when a field is missing; the catch
   * swallows that, so no login call is made and the loading view is already hidden.
   */
  private fun setupFacebookButton() {
    facebookLoginManager.setOnSuccess { result ->
      showLoading(false)

      val request = GraphRequest.newMeRequest(result.accessToken) { json, _ ->
        try {
          viewModel.loginWithFacebook(
            result.accessToken.token,
            SocialUserInfo(
              json?.getString("email") ?: "",
              json?.getString("first_name") ?: "",
              json?.getString("last_name") ?: "",
            ),
          )
        } catch (e: Exception) {
        }
      }

      val parameters = Bundle()
      parameters.putString("fields", "first_name,last_name,email")
      request.parameters = parameters
      // Asynchronous. The view model is called from the callback once the Graph response arrives.
      request.executeAsync()
    }
    facebookLoginManager.setOnError {
      showLoading(false)
      getString(R.string.facebook_error).let { showToast(it) }
    }
    facebookLoginManager.setOnCancel {
      showLoading(false)
      getString(R.string.facebook_cancelled).let { showToast(it) }
    }
  }

  private fun setupGoogleButton() {
    googleSigninManager.setOnSuccess { account ->
      showLoading(false)

      // Any missing Google field, including the id token, is sent as the literal string "null".
      viewModel.loginWithGoogle(
        account.idToken ?: "null",
        SocialUserInfo(
          account.email ?: "null",
          account.givenName ?: "null",
          account.familyName ?: "null",
        ),
      )
    }
    googleSigninManager.setOnError {
      showLoading(false)
      getString(R.string.google_error).let { showToast(it) }
    }
    googleSigninManager.setOnCancel {
      showLoading(false)
      getString(R.string.google_cancelled).let { showToast(it) }
    }
  }

  private fun setupPrivacyLink() {
    // Clickable spans only receive taps when this movement method is set.
    binding.privacy.movementMethod = LinkMovementMethod.getInstance()
    binding.privacy.text = ClickableTextHelper.buildClickableText(
      getString(R.string.auth_privacy_policy),
      this,
      null,
      R.font.inter_regular,
      -1,
      arrayOf("Terms & Conditions",
      "Privacy policy"),
    ) { type ->
      viewModel.trackSignUpClick()
      // Both tracking events fire on every link tap.
      viewModel.trackLoginClick()
      // The callback receives the tapped phrase. Any phrase other than "Privacy policy" opens the
      // terms page.
      val url = when (type) {
        "Privacy policy" -> MyDealURL.PRIVACY_POLICY
        else -> MyDealURL.TERMS_AND_CONDITION
      }
      val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.url))
      startActivity(intent)
    }
  }

  private fun setupViewModel() {
    // Runs on the UI scheduler, and the disposable is added to disposables. After onError, Rx ends
    // the subscription, so later states are no longer received.
    viewModel.state
      .observeOn(scheduler.ui())
      .subscribeBy(
        onError = {
          getString(R.string.generic_error).let { showToast(it) }
          Timber.e(it)
        },
        onNext = {
          when (it) {
            is AuthState.ForceUpdate ->
              showForceUpdatePrompt()
            is AuthState.Maintenance ->
              showMaintenancePrompt()
            is AuthState.ServiceUnavailable ->
              showServiceUnavailablePrompt()
            is AuthState.LoginSuccess -> {
              // Email and social login success both leave through the same flag-based exit.
              finishWithResult()
            }
            is AuthState.SocialLoginSuccess ->
              finishWithResult()
            is AuthState.Loading -> showLoading(true)
            is AuthState.Idle -> showLoading(false)
            is AuthState.AuthSuccess -> finishWithCheckout(it)
            is AuthState.Error ->
              ErrorDialogHelper.show(
                error = it.error,
                options =
                  ErrorDialogHelper.Options(
                    onDismiss = { message ->
                      if (message == "NotFound") {
                        // Unknown account: continue to the login screen
                        hideKeyboard()
                        (
                          supportFragmentManager.findFragmentById(R.id.fragment_host_container)
                            as NavHostFragment
                        )
                          .navController
                          .navigate(
                            LoginArguments.create(email, fromCart, fromBuyNow, fromWishlist, dealId = dealId),
                          )
                      } else if (message.isNotEmpty()) {
                        // A non-empty dismiss message is shown as a toast; an empty one falls back
                        // to the generic error.
                        showToast(message)
                      } else {
                        getString(R.string.generic_error).let { showToast(it) }
                      }
                    },
                  ),
              )
            else -> {}
          }
        },
      )
      .let { disposables.add(it) }
  }

  /**
   * Non-cancellable. Tries the Play Store app through the market URI, falls back to the web store
   * page when no activity handles it, and finishes in either case.
   */
  private fun showForceUpdatePrompt() {
    showDialog(
      isCancellable = false,
      title = getString(R.string.dialog_update_forced_title),
      message = getString(R.string.dialog_update_forced_message),
      primaryBtnText = getString(R.string.dialog_update_forced_btn_positive),
      primaryAction = {
        try {
          startActivity(
            Intent(
              Intent.ACTION_VIEW,
              Uri.parse("market://details?id=$packageName"),
            ),
          )
        } catch (e: ActivityNotFoundException) {
          startActivity(
            Intent(
              Intent.ACTION_VIEW,
              Uri.parse("https://play.google.com/store/apps/details?id=$packageName"),
            ),
          )
        }
        finish()
      },
    )
  }

  /**
   * Non-cancellable. Dismisses the dialog, opens a fixed web address in a viewer and finishes this
   * screen.
   */
  private fun showMaintenancePrompt() {
    showDialog(
      isCancellable = false,
      title = getString(R.string.dialog_maintenance_title),
      message = getString(R.string.dialog_maintenance_message),
      primaryBtnText = getString(R.string.dialog_maintenance_btn_positive),
      primaryAction = {
        it.dismiss()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.storefront.example"))
        startActivity(intent)
        finish()
      },
    )
  }

  private fun showServiceUnavailablePrompt() {
    showDialog(
      isCancellable = false,
      title = getString(R.string.dialog_service_unavailable_title),
      message = getString(R.string.dialog_service_unavailable_message),
      primaryBtnText = getString(R.string.dialog_maintenance_btn_positive),
      primaryAction = {
        it.dismiss()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.storefront.example"))
        startActivity(intent)
        finish()
      },
    )
  }

  /**
   * Puts address, payment method and checkout into the result extras. The same intent is also
   * stored in the companion, where getResultIntent can read it, and is returned with RESULT_OK.
   */
  private fun finishWithCheckout(authSuccess: AuthState.AuthSuccess) {
    hideKeyboard()

    val resultIntent = Intent()

    resultIntent.apply {
      putExtra("extra_address", authSuccess.address)
      putExtra("extra_payment_method", authSuccess.paymentMethod)
      putExtra("extra_checkout", authSuccess.checkout)
    }
    setResultIntent(resultIntent)
    setResult(Activity.RESULT_OK, resultIntent)
    finishToMain()
  }

  fun signInWithApple() {
    showLoading(true)
    // Sets ProfileFragment.isSignUp before the flow starts.
    ProfileFragment.isSignUp = true

    val provider = OAuthProvider.newBuilder("apple.com")
    provider.setScopes(arrayListOf("name", "email"))

    // Signs out first, so no earlier Firebase user stays signed in while the Apple flow runs.
    FirebaseAuth.getInstance().signOut()
    FirebaseAuth.getInstance()
      .startActivityForSignInWithProvider(this, provider.build())
      .addOnSuccessListener { result -> onAppleSignInSuccess(result) }
      .addOnFailureListener { exception -> onAppleSignInError(exception) }
  }

  /**
   * The result comes back through onActivityResult to facebookLoginManager, which fires the
   * callbacks set in setupFacebookButton.
   */
  fun signInWithFacebook() {
    showLoading(true)
    facebookLoginManager.login(this)
  }

  fun signInWithGoogle() {
    showLoading(true)
    // The result comes back through onActivityResult under request code 1000.
    googleSigninManager.signIn()
  }

  fun signInWithEmail(
    email: String,
    password: String,
    oauthToken: String?,
  ) {
    // Stored before the view model call so a NotFound error can forward the email to the login
    // screen; oauthToken may be null.
    this.email = email
    viewModel.login(email, password, oauthToken)
  }

  fun showLoading(
    visible: Boolean,
  ) {
    binding.loadingView.setVisible(visible)
  }

  /**
   * Lets hosted screens show or hide the policy text.
   */
  fun setPrivacyVisible(visible: Boolean) {
    if (visible) {
      binding.privacy.show()
    } else {
      binding.privacy.hide()
    }
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // 1000 is the Google sign-in request code
    if (requestCode == 1000) {
      googleSigninManager.handleSignInResult(data)
    } else {
      // Every other request code goes to the Facebook manager. super still runs afterwards, so
      // fragments still receive their results.
      facebookLoginManager.onActivityResult(requestCode, resultCode, data)
    }

    super.onActivityResult(requestCode, resultCode, data)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Must run before setupFacebookButton and setupGoogleButton, which register callbacks on these
    // instances.
    facebookLoginManager = FacebookLoginManager()
    googleSigninManager = GoogleSigninManager(this)

    // With no extras, every flag stays false and both ids stay -1, so finishWithResult only calls
    // finishToMain.
    intent?.extras?.let {
      fromCart = it.getBoolean("FROM_CART", false)
      fromBuyNow = it.getBoolean("FROM_BUY_NOW", false)
      fromWishlist = it.getBoolean("FROM_WISHLIST", false)
      fromTrackOrder = it.getBoolean("FROM_TRACK_ORDER", false)
      fromMyPurchases = it.getBoolean("FROM_MY_PURCHASES", false)
      fromMyEdr = it.getBoolean("FROM_MY_EDR", false)

      dealId = it.getInt("extra_deal_id", -1)
      orderId = it.getInt("extra_order_id", -1)
    }

    setupViews()

    setupViewModel()
    setupFacebookButton()
    setupGoogleButton()
  }

  override fun onDestroy() {
    // Releases the managers before super.onDestroy.
    facebookLoginManager.release()
    googleSigninManager.release()

    super.onDestroy()
  }

  companion object {
    /**
     * Static, so it outlives any one activity instance. Nothing here clears it; a stored intent
     * stays until setResultIntent replaces it.
     */
    private var resultIntent: Intent? = null

    fun getResultIntent()

        : Intent? = resultIntent

    fun start(context: Context, email: String?) {

      val intent = Intent(context, LandingActivity::class.java)

      // USER_EMAIL is added only when email is non-null.
      email?.let { intent.putExtra("USER_EMAIL", it) }
      context.startActivity(intent)
    }

    fun setResultIntent(intent: Intent?) {
      resultIntent = intent
    }
  }
}
