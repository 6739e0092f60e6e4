// Stand-in for the Auth0 SDK's OIDC scope helper (internal in the served SDK, whose closure is not served):
// only the member the app calls, written from its caller.
package com.auth0.android.request.internal

object OidcUtils {
    private const val REQUIRED_SCOPE = "openid"

    /** The scope with "openid" added when it lacks it. */
    fun includeRequiredScope(scope: String): String {
        val scopes = scope.split(" ").filter { it.isNotBlank() }
        return if (scopes.any { it.equals(REQUIRED_SCOPE, ignoreCase = true) }) scope.trim()
        else (scopes + REQUIRED_SCOPE).joinToString(" ")
    }
}
