/*
 * Passes Salesforce tracking calls to a remote tracking service and keeps fetched credentials in a
 * local store. Every method is a suspend function. Most of them forward straight to the remote
 * service, but trackInfo chooses between save and update, and requestCredentials joins both
 * sources.
 */
package com.zaldedex.module.data.features.salesforce

import com.zaldedex.module.domain.features.category.models.SfmcTrackingInfo
import salesforce.SalesForceRepository
import app.salesforce.mapper.toSalesForceDetails
import app.salesforce.SfmcTrackingService
import user.CredentialStore

class SalesForceRepositoryImpl(
    private val localSource: CredentialStore,
    private val remoteSource: SfmcTrackingService
) : SalesForceRepository {

    override suspend fun clearAll() {
        return remoteSource.clearAll()
    }

    override suspend fun sendTrackingInfo(sfmcTrackingInfo: SfmcTrackingInfo) {
        return remoteSource.sendTrackingInfo(sfmcTrackingInfo)
    }

    override suspend fun trackInfo(sfmcTrackingInfo: SfmcTrackingInfo) {
        // A null or empty query leads to a save. Any non-empty query, such as "shoes", goes to
        // update instead.
        return if (sfmcTrackingInfo.query.isNullOrEmpty()) {
            remoteSource.saveTrackingInfo(sfmcTrackingInfo)
        } else {
            remoteSource.updateTrackingInfo(sfmcTrackingInfo)
        }
    }

    override suspend fun requestCredentials() {
        // Reads the stored userId, fetches that user's response from the remote service, maps it
        // and saves it. If the fetch throws, nothing is saved.
        localSource.saveCredential(
            remoteSource.fetchUserResponse(localSource.userId).toSalesForceDetails()
        )
    }
}
