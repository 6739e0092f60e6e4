/*
 * Suspending EDR operations to unlink and to fetch the link URL; call them from a coroutine.
 */
package app.edr.repository

import com.zaldedex.mydeal.domain.usecase.features.edr.model.EdrLinkURL
import com.zaldedex.mydeal.domain.usecase.features.edr.model.EdrUnlink

interface EdrRepository {
    suspend fun unlinkEdr() : EdrUnlink
    suspend fun getEdrLinkUrl() : EdrLinkURL
}
