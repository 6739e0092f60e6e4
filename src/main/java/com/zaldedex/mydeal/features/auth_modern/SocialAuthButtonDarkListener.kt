package com.zaldedex.mydeal.features.auth_modern

/** Tap on the dark (Apple) social sign-in button. */
interface SocialAuthButtonDarkListener {
    fun onClick()
}
