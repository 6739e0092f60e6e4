package app.edr

import kotlinx.coroutines.flow.Flow

interface EdrDetailsRepository {
    /**
     * Cached details come back plain, while fetchDetails streams them as a Flow.
     */
    suspend fun loadCachedDetails(): EdrDetails
    suspend fun fetchDetails(): Flow<EdrDetails>
}
