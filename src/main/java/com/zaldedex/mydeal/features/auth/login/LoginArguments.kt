package com.zaldedex.mydeal.features.auth.login

import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.zaldedex.mydeal.R

/** The sign-in screens' moves to the login, create-account and forgot-password screens. */
object LoginArguments {

    private class Action(override val actionId: Int, override val arguments: android.os.Bundle) : NavDirections

    /** To the login screen; the flags say where a successful sign-in returns to. */
    fun create(
        email: String?,
        fromCart: Boolean,
        fromBuyNow: Boolean,
        fromWishlist: Boolean,
        dealId: Int = -1,
        authType: String = "",
    ): NavDirections = Action(
        R.id.action_to_auth_login,
        bundleOf(
            "email" to email.orEmpty(),
            "authType" to authType,
            "openCheckout" to fromCart,
            "openHome" to fromBuyNow,
            "openDealDetails" to fromWishlist,
            "dealId" to dealId,
        ),
    )

    fun actionForgotPassword(email: String?): NavDirections =
        Action(R.id.action_to_auth_forgot_password, bundleOf("email" to email.orEmpty()))

    /** To the create-account screen with the email, keeping where a sign-in returns to. */
    fun actionWithEmail(
        email: String?,
        openCheckout: Boolean,
        openHome: Boolean,
        openDealDetails: Boolean,
        dealId: Int,
        fromTrackOrder: Boolean = false,
    ): NavDirections = Action(
        R.id.action_to_auth_create_account,
        bundleOf(
            "email" to email.orEmpty(),
            "fromCart" to openCheckout,
            "fromBuyNow" to openHome,
            "fromWishlist" to openDealDetails,
            "fromTrackOrder" to fromTrackOrder,
            "dealId" to dealId,
        ),
    )
}
