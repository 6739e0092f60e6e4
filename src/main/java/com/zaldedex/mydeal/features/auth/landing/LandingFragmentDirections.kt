package com.zaldedex.mydeal.features.auth.landing

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.zaldedex.mydeal.R
import com.zaldedex.mydeal.features.auth.login.LoginArguments

/** Where the landing screen's email check leads. */
object LandingFragmentDirections {

    fun actionLandingFragmentToEmailRegistration(
        email: String,
        fromCart: Boolean,
        fromBuyNow: Boolean,
        fromWishlist: Boolean,
        fromMyEdr: Boolean,
        dealId: Int,
    ): NavDirections = LoginArguments.actionWithEmail(email, fromCart, fromBuyNow, fromWishlist, dealId)

    /** [type] is the account's sign-in type, shown in the login screen's greeting. */
    fun actionLandingFragmentToLoginFragment(
        email: String,
        type: String,
        fromCart: Boolean,
        fromBuyNow: Boolean,
        fromWishlist: Boolean,
        dealId: Int,
    ): NavDirections = LoginArguments.create(email, fromCart, fromBuyNow, fromWishlist, dealId, type)

    /**
     * To the screen that offers the account's linked sign-ins: [nextPageType] 1-7 are the social
     * combinations, 8-14 the same with a password ([isAlreadyExisting]).
     */
    fun handleExistingUnprefixedAccount(
        nextPageType: Int,
        email: String,
        password: String,
        isAlreadyExisting: Boolean,
    ): NavDirections = LoginWithSocialAction(
        bundleOf(
            "socialLoginType" to nextPageType,
            "email" to email,
            "name" to password,
            "hasOtherAccount" to isAlreadyExisting,
        ),
    )

    /** An account with no way to sign in yet: on with its email and user id. */
    fun actionLandingFragmentToEmailLogin(email: String, userId: String): NavDirections =
        LoginWithSocialAction(bundleOf("socialLoginType" to 0, "email" to email, "name" to userId))

    private class LoginWithSocialAction(override val arguments: android.os.Bundle) : NavDirections {
        override val actionId: Int get() = R.id.action_to_auth_login_with_social
    }
}
