package com.zaldedex.mydeal.features.auth.createaccount

import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.auth.models.AccountType
import com.zaldedex.module.domain.features.checkout.Checkout
import com.zaldedex.module.domain.features.payment_method.PaymentMethod
import session.AccessToken

/** What the create-account screen's email check, registration and checkout report. */
sealed class CreateAccountState {
    object ShowLoading : CreateAccountState()
    object HideLoading : CreateAccountState()
    object NewAccount : CreateAccountState()

    /** The email already has an account of this type. */
    data class ExistingAccount(
        val type: AccountType,
        val email: String,
        val name: String?,
        val password: String?,
    ) : CreateAccountState()

    /** Registered a new account and signed in. */
    data class LoginSuccess(val email: String, val token: AccessToken?) : CreateAccountState()

    /** The email had an account without a password; it now has one and is signed in. */
    data class ExistingLogin(val email: String, val token: AccessToken?) : CreateAccountState()

    data class CheckoutReady(
        val address: Address,
        val paymentMethod: PaymentMethod,
        val checkout: Checkout,
    ) : CreateAccountState()

    object Cancelled : CreateAccountState()
    data class Error(val error: Throwable?) : CreateAccountState() {
        val message: String get() = error?.message.orEmpty()
    }
    data class RegisterError(val error: Throwable) : CreateAccountState()
}
