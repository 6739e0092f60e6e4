package auth

import android.content.Context
import android.os.Bundle
import session.AccessToken
import session.LoginAction

/**
 * The sign-in service client: anonymous sessions and token renewal.
 */
interface Auth0Client {
    suspend fun loginAnonymously(): AccessToken?

    suspend fun refreshAccessToken(token: AccessToken): AccessToken

    suspend fun renewAccessToken(): AccessToken?

    suspend fun refreshToken(): AccessToken

    /**
     * Opens the sign-in; the answer comes through result with requestCode and extraData. A client
     * that cannot sign in answers cancelled.
     */
    suspend fun login(
        context: Context,
        action: LoginAction,
        requestCode: Int?,
        extraData: Bundle? = null,
        result: ResultCallback,
    ) {
        result.onCancel(requestCode, extraData)
    }

    /**
     * Signs the customer in again before a sensitive change (step-up).
     */
    suspend fun authenticate(
        context: Context,
        action: LoginAction,
        requestCode: Int?,
        callback: ResultCallback?,
        addRememberMe: Boolean,
    ) {
        callback?.onCancel(requestCode, null)
    }
}
