/*
 * Declares suspending calls that load the user session and read or update its MFA settings.
 */
package app.user

import com.zaldedex.mydeal.account.security.usecase.UpdateMFA
import session.UserSession

interface UserDetailsRepository {
    suspend fun getUserDetails(fromAPI: Boolean = true): UserSession
    suspend fun getMfaSettings(): UpdateMFA
    suspend fun updateMfaSettings(): UpdateMFA
}
