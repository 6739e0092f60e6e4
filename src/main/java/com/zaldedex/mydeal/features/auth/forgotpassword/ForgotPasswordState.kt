package com.zaldedex.mydeal.features.auth.forgotpassword

/** What the forgot-password request reports to its screen. */
sealed class ForgotPasswordState {
    object ShowLoading : ForgotPasswordState()
    object HideLoading : ForgotPasswordState()
    data class Success(val message: String?) : ForgotPasswordState()
    object NotSent : ForgotPasswordState()
    data class Failure(val error: Throwable) : ForgotPasswordState()
}
