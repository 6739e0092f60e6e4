/*
 * Maps each outcome of the create-account screen to the NavDirections it should follow. Every
 * route either carries the email, the three origin flags and dealId through LoginArguments, or
 * goes through LandingFragmentDirections with the account details. The navigator keeps no state,
 * so each call simply builds one direction from its arguments. fromTrackOrder is not passed along
 * by any route.
 */
package com.zaldedex.mydeal.features.auth.createaccount

import androidx.navigation.NavDirections
import com.zaldedex.mydeal.features.auth.landing.LandingFragmentDirections
import com.zaldedex.mydeal.features.auth.login.LoginArguments
import session.AccessToken

/** Where the create-account screen's email check and registration lead. */
object CreateAccountNavigator {

    /** The email has no account: register it. */
    fun toNextStep(
        email: String,
        fromCart: Boolean,
        fromBuyNow: Boolean,
        fromWishlist: Boolean,
        dealId: Int,
    ): NavDirections = LoginArguments.actionWithEmail(email, fromCart, fromBuyNow, fromWishlist, dealId)

    /** The account now has a password ([token] is its session): log in with it. */
    fun toLogin(
        email: String,
        token: AccessToken?,
        fromCart: Boolean,
        fromBuyNow: Boolean,
        fromWishlist: Boolean,
        dealId: Int,
    ): NavDirections = LoginArguments.create(email, fromCart, fromBuyNow, fromWishlist, dealId)

    /**
     * Builds the same login direction as toLogin, but also passes the password along.
     */
    fun toSignIn(
        email: String,
        password: String,
        fromCart: Boolean,
        fromBuyNow: Boolean,
        fromWishlist: Boolean,
        dealId: Int,
    ): NavDirections = LoginArguments.create(email, fromCart, fromBuyNow, fromWishlist, dealId, password)

    /**
     * Leads from the landing screen to email login for an account that already exists, carrying
     * the email and name.
     */
    fun toExistingAccount(email: String, name: String): NavDirections =
        LandingFragmentDirections.actionLandingFragmentToEmailLogin(email, name)

    /**
     * Passes the account type, email, password and dialog flag unchanged to the landing screen's
     * existing-account route.
     */
    fun toAccountFlow(
        type: Int,
        email: String,
        password: String,
        showPasswordDialog: Boolean,
    ): NavDirections = LandingFragmentDirections.handleExistingUnprefixedAccount(type, email, password, showPasswordDialog)
}
