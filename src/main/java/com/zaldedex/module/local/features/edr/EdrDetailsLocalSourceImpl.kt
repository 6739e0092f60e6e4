/*
 * Reads and writes EDR details through the database DAO, mapping between the DTO and the domain
 * EdrDetails, with both calls wrapped in the injected IO dispatcher.
 */
package com.zaldedex.module.local.features.edr

import com.zaldedex.module.local.AppDatabase
import app.edr.EdrDetails
import app.edr.EdrDetailsService
import edrmap.toEdrDomain
import edrmap.toEdrDto
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class EdrDetailsLocalSourceImpl(
    private val database: AppDatabase,
    private val ioDispatcher: CoroutineDispatcher
) : EdrDetailsService {

    override suspend fun fetchDetails(): Flow<EdrDetails> {
        // Only building the flow runs on ioDispatcher, because withContext does not set where the
        // returned flow is later collected. distinctUntilChanged drops a value equal to the
        // previous one before mapping.
        return withContext(ioDispatcher) {
            database.edrDetailsDao()
                .detailsStream()
                .distinctUntilChanged()
                .map { it.toEdrDomain() }
        }
    }

    override suspend fun updateDetails(edrDetails: EdrDetails) {
        withContext(ioDispatcher) {
            database.edrDetailsDao()
                .show(edrDetails.toEdrDto())
        }
    }
}
