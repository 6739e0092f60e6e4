// Stand-in for the Google sign-in wrapper (a sign-in service): signIn() answers at once with standInAccount
// when a test has set it, else as cancelled. Only the members the app calls, written from its callers.
package com.zaldedex.mydeal.features.auth_modern

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

class GoogleSigninManager(private var activity: Activity?) {
    private var onSuccess: ((GoogleSignInAccount) -> Unit)? = null
    private var onError: ((Exception) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    fun setOnSuccess(listener: (GoogleSignInAccount) -> Unit) {
        onSuccess = listener
    }

    fun setOnError(listener: (Exception) -> Unit) {
        onError = listener
    }

    fun setOnCancel(listener: () -> Unit) {
        onCancel = listener
    }

    fun signIn() {
        handleSignInResult(null)
    }

    fun handleSignInResult(data: Intent?) {
        val account = standInAccount
        if (account != null) onSuccess?.invoke(account) else onCancel?.invoke()
    }

    fun release() {
        activity = null
        onSuccess = null
        onError = null
        onCancel = null
    }

    companion object {
        /** The account the next sign-in answers with; null answers cancelled. */
        @JvmStatic
        var standInAccount: GoogleSignInAccount? = null
    }
}
