/*
 * Implements the EdrRepository contract by calling the auth repository and copying each response's
 * nullable result into a Parcelable model, so a missing result becomes false flags and null
 * strings rather than an exception.
 */
package com.zaldedex.mydeal.domain.usecase.features.edr

import com.zaldedex.module.data.features.auth.AuthRepository
import app.edr.repository.EdrRepository
import com.zaldedex.mydeal.domain.usecase.features.edr.model.EdrLinkURL
import com.zaldedex.mydeal.domain.usecase.features.edr.model.EdrUnlink

class EdrUseCase(
    private val authRepository: AuthRepository,
) : EdrRepository {
    override suspend fun unlinkEdr(): EdrUnlink {
        return authRepository.unlinkEDR()
            .let {
                EdrUnlink(
                    flagIsSuccess = it.result?.flagIsSuccess ?: false,
                    error = it.result?.error,
                )
            }
    }

    override suspend fun getEdrLinkUrl(): EdrLinkURL {
        return authRepository.getEDRLinkURL()
            .let {
                // Only the two Boolean fields get defaults here; edrLinkingUrl and error stay null
                // whenever result is null.
                EdrLinkURL(
                    edrLinkingUrl = it.result?.edrLinkingUrl,
                    error = it.result?.error,
                    edrLinked = it.result?.edrLinked ?: false,
                    requiresStepUpAuthentication = it.result?.requiresStepUpAuthentication ?: false,
                )
            }
    }
}
