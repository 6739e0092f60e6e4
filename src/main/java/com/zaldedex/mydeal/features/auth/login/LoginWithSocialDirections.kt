package com.zaldedex.mydeal.features.auth.login

import androidx.navigation.NavDirections
import com.zaldedex.mydeal.features.auth.landing.LandingFragmentDirections

/** Where the linked-sign-ins screen's email check and buttons lead. */
object LoginWithSocialDirections {

    fun actionToRegister(
        email: String,
        fromCart: Boolean,
        fromBuyNow: Boolean,
        fromWishlist: Boolean,
        fromMyEdr: Boolean,
        dealId: Int,
    ): NavDirections = LoginArguments.actionWithEmail(email, fromCart, fromBuyNow, fromWishlist, dealId)

    /** An account with no way to sign in yet: register a password for the email. */
    fun actionToCompleteRegistration(email: String, token: String): NavDirections =
        LoginArguments.actionWithEmail(email, openCheckout = false, openHome = false, openDealDetails = false, dealId = -1)

    fun actionToPasswordLogin(
        email: String,
        name: String,
        fromCart: Boolean,
        fromBuyNow: Boolean,
        fromWishlist: Boolean,
        dealId: Int,
    ): NavDirections = LoginArguments.create(email, fromCart, fromBuyNow, fromWishlist, dealId, name)

    fun actionToExistingAccount(
        socialLoginType: Int,
        email: String,
        socialAccountName: String,
        hasOtherAccount: Boolean,
    ): NavDirections =
        LandingFragmentDirections.handleExistingUnprefixedAccount(socialLoginType, email, socialAccountName, hasOtherAccount)

    /** The password block's forgot-password link, with the typed email. */
    fun actionToEmailLogin(email: String): NavDirections = LoginArguments.actionForgotPassword(email)
}
