package com.zaldedex.mydeal.features.auth_modern

/** Taps in the email and password block of LoginAuthButton. */
interface LoginAuthButtonListener {
    fun onLoginClick(password: String)
    fun onForgotPasswordClick()
}
