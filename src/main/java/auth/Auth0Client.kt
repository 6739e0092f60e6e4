package auth

import session.AccessToken

/**
 * The sign-in service client: anonymous sessions and token renewal.
 */
interface Auth0Client {
    suspend fun loginAnonymously(): AccessToken?

    suspend fun refreshAccessToken(token: AccessToken): AccessToken

    suspend fun renewAccessToken(): AccessToken?

    suspend fun refreshToken(): AccessToken
}
