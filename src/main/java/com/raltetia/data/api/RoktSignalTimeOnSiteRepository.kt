package com.raltetia.data.api

import com.raltetia.core.model.event.Attribute

/**
 * Times how long the user stays away on the advertiser's page after a response.
 */
interface RoktSignalTimeOnSiteRepository {
    suspend fun recordTimeOnSiteStartTime(
        guid: String,
        parentGuid: String,
        pageId: String,
        sessionId: String,
        eventAttributes: List<Attribute>,
        sharedAttributes: List<Attribute>,
        isResumable: Boolean
    )

    fun recordTimeOnSiteEndTime(parentGuid: String, isResumable: Boolean)
}
