/*
 * Loads EDR details from the remote loader, saves them into the local service, and exposes the
 * locally held details as a Flow, with each call made on the injected I/O dispatcher.
 */
package com.zaldedex.module.data.features.edr

import app.edr.EdrDetails
import app.edr.EdrDetailsLoader
import app.edr.EdrDetailsRepository
import app.edr.EdrDetailsService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

internal class EdrDetailsRepositoryImpl(
    private val local: EdrDetailsService,
    private val remote: EdrDetailsLoader,
    private val ioDispatcher: CoroutineDispatcher,
) : EdrDetailsRepository {

    override suspend fun loadCachedDetails(): EdrDetails {
        return withContext(ioDispatcher) {
            // The remote result is written locally before it is returned; if loadDetails throws,
            // nothing is written and the error reaches the caller.
            remote.loadDetails().also { local.updateDetails(it) }
        }
    }

    override suspend fun fetchDetails(): Flow<EdrDetails> {
        // withContext only moves the call that builds the Flow onto the I/O dispatcher; collecting
        // the returned Flow runs in the collector's own context.
        return withContext(ioDispatcher) {
            local.fetchDetails()
        }
    }
}
