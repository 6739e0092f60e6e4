package app.profile

import com.zaldedex.module.network.features.auth.models.response.AuthDataResponse
import com.auth0.android.jwt.JWT
import session.AccessToken

/**
 * JWT() throws on a malformed ID token, so a bad idToken makes this whole mapping fail.
 */
fun AuthDataResponse.toUserProfile(): AccessToken {
    // Login type is read from a custom claim of the ID token; falls back to "anonymous"
    val loginType = idToken?.let {
        val jwt = JWT(it)
        val claim = jwt.claims["https://mydeal.com.au/login-type"]
        claim?.asString()
    } ?: "anonymous"
    return AccessToken(
        accessToken,
        refreshToken,
        tokenType,
        null,
        loginType
    )
}
