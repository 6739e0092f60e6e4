package com.zaldedex.mydeal.features.auth.login

import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.payment_method.PaymentMethod

/** What the login screen's email check, sign-in and checkout report (LoginViewModel.state). */
sealed class SocialAuthButtonContainerListener {
    object ShowLoading : SocialAuthButtonContainerListener()
    object HideLoading : SocialAuthButtonContainerListener()

    /** The email has no account yet: go on to sign up with it. */
    data class SignUp(val email: String) : SocialAuthButtonContainerListener()

    /** The email has an account: stay on the login screen. */
    object Login : SocialAuthButtonContainerListener()

    object LoginSuccess : SocialAuthButtonContainerListener()

    data class CheckoutReady(
        val address: Address,
        val paymentMethod: PaymentMethod,
        val checkout: Checkout,
    ) : SocialAuthButtonContainerListener()

    data class Error(val error: Throwable) : SocialAuthButtonContainerListener()
}
