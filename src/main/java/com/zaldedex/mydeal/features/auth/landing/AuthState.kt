package com.zaldedex.mydeal.features.auth.landing

import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.auth.models.AccountType
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.payment_method.PaymentMethod

/** What the landing screen's email check, and the landing activity's sign-ins, checkout and app status, report. */
sealed class AuthState {
    object Loading : AuthState()
    object Idle : AuthState()

    /** The account type of the email, with the Google account name and ID token when it has them. */
    data class AccountFound(
        val accountType: AccountType,
        val email: String,
        val googleAccountName: String?,
        val googleIdToken: String?,
    ) : AuthState()

    data class Error(val error: Throwable) : AuthState()

    object LoginSuccess : AuthState()
    object SocialLoginSuccess : AuthState()

    /** Signed in from the cart: the checkout with the selected address and payment method. */
    data class AuthSuccess(
        val address: Address,
        val paymentMethod: PaymentMethod,
        val checkout: Checkout,
    ) : AuthState()

    object ForceUpdate : AuthState()
    object Maintenance : AuthState()
    object ServiceUnavailable : AuthState()
}
