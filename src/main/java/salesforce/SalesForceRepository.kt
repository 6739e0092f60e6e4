package salesforce

import com.zaldedex.module.domain.features.category.models.SfmcTrackingInfo

/**
 * The marketing-cloud side of the session: the user's credentials and the page tracking sent to it.
 */
interface SalesForceRepository {
    suspend fun clearAll()

    suspend fun sendTrackingInfo(sfmcTrackingInfo: SfmcTrackingInfo)

    suspend fun trackInfo(sfmcTrackingInfo: SfmcTrackingInfo)

    suspend fun requestCredentials()
}
