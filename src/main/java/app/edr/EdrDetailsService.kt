package app.edr

import kotlinx.coroutines.flow.Flow

interface EdrDetailsService {
    /**
     * Details stream as a Flow, while updateDetails returns nothing.
     */
    suspend fun fetchDetails(): Flow<EdrDetails>
    suspend fun updateDetails(details: EdrDetails)
}
