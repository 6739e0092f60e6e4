package com.zaldedex.mydeal.features.auth.login

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The linked-sign-ins screen's arguments: [socialLoginType] picks the buttons (1-7 social
 * combinations, 8-14 the same with the password block), [name] the account name in the greeting.
 */
data class LoginWithSocialFragmentArgs(
    val email: String,
    val name: String,
    val socialLoginType: Int,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = LoginWithSocialFragmentArgs(
            bundle.getString("email").orEmpty(),
            bundle.getString("name").orEmpty(),
            bundle.getInt("socialLoginType"),
        )
    }
}
