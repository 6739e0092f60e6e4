/*
 * Shows an EDR campaign screen for a parcelable read from the launching intent and hands the
 * shopper's chosen destination back to the caller as an activity result. The screen's callbacks
 * fan out: login goes through the view model's auth client, card linking goes through the injected
 * delegate, and both paths end with the view model refreshing user details. The view model gets
 * login and card-link flags from the intent before the UI is composed. The auth callbacks switch
 * the loading state on and off.
 */
package com.zaldedex.mydeal.features.edr.campaign

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import auth.ResultCallback
import com.zaldedex.module.common.ui.theme.AppTheme
import com.zaldedex.module.domain.features.common.EdrCampaignInfo
import com.zaldedex.module.domain.features.common.EdrInfo
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.common.MyDealWebViewActivity
import com.zaldedex.mydeal.features.edr.EdrDelegateImpl
import dagger.hilt.android.AndroidEntryPoint
import app.edr2.EdrDelegate
import app.ui.extensions.Resource
import app.ui.extensions.showToast
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.rx.schedulers2.SchedulerProvider
import session.LoginAction

@AndroidEntryPoint
class EdrCampaignActivity : Hilt_EdrCampaignActivity() {

    @Inject
    lateinit var appConfig: SchedulerProvider

    @Inject
    lateinit var edrDelegateFactory: EdrDelegate

    /**
     * The delegate is built lazily on first access in onCreate, after super.onCreate, using this
     * activity's result registry. It is nullable, so every use is a safe call, and a null delegate
     * turns card linking into a no-op.
     */
    private val edrDelegate: EdrDelegateImpl? by lazy {
        edrDelegateFactory.createEdrDelegate(this, activityResultRegistry)
    }

    private val viewModel: EdrCampaignViewModel by viewModels()
    private val disposables = CompositeDisposable()

    /**
     *  Callback for Auth0 Client.
     */
    private val authCallback = AuthCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the extra is absent, data is null and the content block below composes nothing.
        val data = if (intent.hasExtra("PARAMS_CAMPAIGN_INFO")) {
            intent.getParcelableExtra<EdrInfo>("PARAMS_CAMPAIGN_INFO")
        } else {
            null
        }

        edrDelegate?.attach(lifecycle)
        // Only a Resource.Data emission refreshes user details, which happens after card linking
        // through the delegate. Other states are ignored here.
        edrDelegate?.state?.observe(this) {
            if (it is Resource.Data<*>) {
                // update user details
                viewModel.updateUserDetails()
            }
        }

        // Both flags default to false, so a bare intent starts the screen as a logged-out user
        // without a linked card.
        viewModel.setUserStatus(
            intent.getBooleanExtra("PARAMS_USER_LOGGED_IN", false),
            intent.getBooleanExtra("PARAMS_USER_EDR_CARD_LINKED", false)
        )

        setContent {
            if (data != null) {
                AppTheme {
                    EdrCampaignScreen(
                        viewModel = viewModel,
                        edrInfo = data,
                        onTermsAndConditionClick = {
                            MyDealWebViewActivity.start(
                                this@EdrCampaignActivity,
                                getString(R.string.edr_campaigns_help_url)
                            )
                        },
                        onShopNowClick = {
                            setCampaignResult(it)
                        },
                        onLoginClick = {
                            viewModel.viewModelScope.launch {
                                // Request code 108 must match the value checked in
                                // AuthCallback.onSuccess, or a successful login will not refresh
                                // user details.
                                viewModel.auth0Client.login(
                                    this@EdrCampaignActivity,
                                    LoginAction.EDRLogin(),
                                    108,
                                    result = authCallback
                                )
                            }
                        },
                        onLinkCardClick = {
                            edrDelegate?.linkEdr()
                        },
                        onCloseClick = {
                            finish()
                        }
                    )
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    /**
     * The result carries only one extra, so the caller must check both keys. A non-null navLink
     * wins. Otherwise a null or blank campaignURL falls back to the category listing. For example,
     * a campaign with a null navLink and campaignURL "" yields a CATEGORY_LISTING NavLink with id
     * 13471. A null edrCampaign takes the same fallback, because the safe call makes isNullOrBlank
     * true.
     */
    private fun setCampaignResult(edrCampaign: EdrCampaignInfo?) {
        val data = Intent()

        // use the deeplink generated from the backend if present
        if (edrCampaign?.navLink != null) {
            data.putExtra("EXTRA_EDR_CAMPAIGN_NAV_LINK", edrCampaign.navLink)
        } else {
            // no url, fall back to the category listing
            if (edrCampaign?.campaignURL.isNullOrBlank()) {
                data.putExtra(
                    "EXTRA_EDR_CAMPAIGN_NAV_LINK",
                    NavLink(
                        linkType = LinkType.CATEGORY_LISTING,
                        id = 13471
                    )
                )
            } else {
                // redirect to campaign's url
                data.putExtra(
                    "EXTRA_EDR_CAMPAIGN_URL",
                    edrCampaign?.campaignURL
                )
            }
        }

        // The result has to be set before finish so that the caller receives RESULT_OK with these
        // extras.
        setResult(Activity.RESULT_OK, data)

        finish()
    }

    /**
     * Declared inner so it can reach the activity's view model, string resources and toast helper.
     */
    inner class AuthCallback : ResultCallback {

        /**
         * Called when authentication is successful.
         *
         * @param requestCode The request code.
         * @param data The data that you pass using [ResultCallback].
         */
        override fun onSuccess(
            requestCode: Int?,
            data: Bundle?
        ) {
            // Any other request code, including null, is ignored.
            if (requestCode == 108) {
                // update user status
                viewModel.updateUserDetails()
            }
        }

        /**
         * Triggered when the login activity is opened.
         *
         * @param requestCode The request code.
         * @param extraData Extra data.
         */
        override fun onPending(
            requestCode: Int?,
            extraData: Bundle?
        ) {
            // Matched by setLoading(false) in onComplete and onFailure, so the spinner clears
            // whether login succeeds or fails.
            viewModel.setLoading(true)
        }

        /**
         * Triggered when the login activity is closed.
         * Can be Successful or Unsuccessful.
         *
         * @param requestCode The request code.
         */
        override fun onComplete(
            requestCode: Int?,
            data: Bundle?
        ) {
            super.onComplete(requestCode, data)
            viewModel.setLoading(false)
        }

        override fun onFailure(error: Throwable) {
            viewModel.setLoading(false)
            // Falls back to the generic auth error text when the throwable has no message.
            val message = error.message ?: getString(R.string.generic_auth_error)
            this@EdrCampaignActivity.showToast(message)
        }
    }

    companion object
}
