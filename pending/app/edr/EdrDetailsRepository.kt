package app.edr

import app.result.Outcome

interface EdrDetailsRepository {
    /**
     * Cached details come back plain, while fetchDetails wraps its result in Outcome.
     */
    suspend fun loadCachedDetails(): EdrDetails
    suspend fun fetchDetails(): Outcome<EdrDetails>
}
