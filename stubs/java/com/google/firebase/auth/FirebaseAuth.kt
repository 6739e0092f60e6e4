// Stand-in for Firebase Authentication (the registry does not serve it): only the members the app calls,
// written from its callers. A sign-in answers with standInResult when a test has set it, else it fails.
package com.google.firebase.auth

import android.app.Activity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {

    var currentUser: FirebaseUser? = null
        private set

    fun signOut() {
        currentUser = null
    }

    fun startActivityForSignInWithProvider(activity: Activity, provider: OAuthProvider): Task<AuthResult> {
        val result = standInResult ?: return Tasks.forException(FirebaseAuthException("sign-in is not available"))
        currentUser = result.user
        return Tasks.forResult(result)
    }

    companion object {
        private val instance = FirebaseAuth()

        /** What the next provider sign-in answers; null makes it fail. */
        @JvmStatic
        var standInResult: AuthResult? = null

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseAuthException(message: String) : Exception(message)

class FirebaseUser(val email: String?, val displayName: String?)

open class AuthCredential(val provider: String)

class OAuthCredential(provider: String, val idToken: String) : AuthCredential(provider)

class AuthResult(val user: FirebaseUser?, val credential: AuthCredential?)

class OAuthProvider private constructor(val providerId: String, val scopes: List<String>) {

    class Builder internal constructor(private val providerId: String) {
        private var scopes: List<String> = emptyList()

        fun setScopes(scopes: List<String>): Builder = apply { this.scopes = scopes }

        fun build(): OAuthProvider = OAuthProvider(providerId, scopes)
    }

    companion object {
        @JvmStatic
        fun newBuilder(providerId: String): Builder = Builder(providerId)
    }
}
