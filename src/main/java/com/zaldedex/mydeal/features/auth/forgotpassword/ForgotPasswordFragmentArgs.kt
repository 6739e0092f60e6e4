/*
 * Reads the email argument from a Bundle; a missing or null value becomes an empty string.
 */
package com.zaldedex.mydeal.features.auth.forgotpassword

import android.os.Bundle
import androidx.navigation.NavArgs

data class ForgotPasswordFragmentArgs(val email: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = ForgotPasswordFragmentArgs(bundle.getString("email").orEmpty())
    }
}
