/*
 * Implements UserDetailsRepository on top of AuthRepository. User details come either from the
 * stored session or from a fresh lookup keyed by that session's cartId. Both MFA calls pass the
 * repository's SecurityResponse through toUpdateMFA.
 */
package com.zaldedex.mydeal.account.security.usecase

import com.zaldedex.module.data.features.auth.AuthRepository
import com.zaldedex.module.network.features.security.SecurityResponse
import session.UserSession
import app.user.UserDetailsRepository

class SecurityUseCase(
    private val authRepository: AuthRepository,
) : UserDetailsRepository {

    private fun toUpdateMFA(dto: SecurityResponse): UpdateMFA {
        return UpdateMFA(
            flagIsSuccess = dto.result.error.isNullOrEmpty(),
            requiresStepUpAuthentication = dto.result.requiresStepUpAuthentication,
            error = dto.result.error,
        )
    }

    override suspend fun getUserDetails(fromAPI: Boolean): UserSession {
        return if (fromAPI) {
            // The session is read first to get cartId, and a null cartId becomes an empty string
            // before the lookup.
            authRepository.getUserInformation(authRepository.getSession().cartId.orEmpty(), false)
        } else {
            authRepository.getSession()
        }
    }

    override suspend fun getMfaSettings(): UpdateMFA {
        return toUpdateMFA(authRepository.disableMFA())
    }

    override suspend fun updateMfaSettings(): UpdateMFA {
        return toUpdateMFA(authRepository.updatePhoneNumber())
    }
}
