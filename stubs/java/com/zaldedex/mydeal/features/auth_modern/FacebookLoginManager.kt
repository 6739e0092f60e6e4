// Stand-in for the Facebook login wrapper (a sign-in service): login() answers at once with standInResult
// when a test has set it, else as cancelled. Only the members the app calls, written from its callers.
package com.zaldedex.mydeal.features.auth_modern

import android.app.Activity
import android.content.Intent
import com.facebook.login.LoginResult

class FacebookLoginManager {
    private var onSuccess: ((LoginResult) -> Unit)? = null
    private var onError: ((Exception) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    fun setOnSuccess(listener: (LoginResult) -> Unit) {
        onSuccess = listener
    }

    fun setOnError(listener: (Exception) -> Unit) {
        onError = listener
    }

    fun setOnCancel(listener: () -> Unit) {
        onCancel = listener
    }

    fun login(activity: Activity) {
        val result = standInResult
        if (result != null) onSuccess?.invoke(result) else onCancel?.invoke()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    fun release() {
        onSuccess = null
        onError = null
        onCancel = null
    }

    companion object {
        /** What the next login answers; null answers cancelled. */
        @JvmStatic
        var standInResult: LoginResult? = null
    }
}
