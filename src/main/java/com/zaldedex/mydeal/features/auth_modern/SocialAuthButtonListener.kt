package com.zaldedex.mydeal.features.auth_modern

/** Tap on a social sign-in button. */
interface SocialAuthButtonListener {
    fun onClick()
}
