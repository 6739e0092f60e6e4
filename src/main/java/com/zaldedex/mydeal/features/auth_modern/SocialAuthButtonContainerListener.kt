package com.zaldedex.mydeal.features.auth_modern

/** Taps on the buttons SocialAuthButtonContainer builds. */
interface SocialAuthButtonContainerListener {
    fun onAppleClick()
    fun onFacebookClick()
    fun onGoogleClick()
    fun onLoginClick(password: String)
    fun onForgotPasswordClick()
}
