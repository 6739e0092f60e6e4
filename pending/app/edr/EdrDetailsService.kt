package app.edr

import app.result.Outcome

interface EdrDetailsService {
    /**
     * Failures come back inside Outcome, while updateDetails returns nothing.
     */
    suspend fun fetchDetails(): Outcome<EdrDetails>
    suspend fun updateDetails(details: EdrDetails)
}
