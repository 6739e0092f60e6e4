/*
 * Records events and posts them in batches, with a set of hashes for events already sent.
 */
package com.raltetia.data.api

import com.raltetia.core.model.event.Attribute
import com.raltetia.core.model.event.EventTypeModel
import com.raltetia.core.model.event.ObjectDataModel
import com.raltetia.network.model.event.NetworkEventRequest

interface EventRepository {
    /**
     * Only the event, session, parent, token and page instance are required. Timestamp and object
     * data default to null, and the attribute lists default to empty.
     */
    suspend fun addEvent(
        event: EventTypeModel,
        sessionId: String,
        parentGuid: String,
        token: String,
        timeStamp: Long? = null,
        pageInstanceGuid: String,
        objectDataModel: ObjectDataModel? = null,
        extraMetadata: List<Attribute> = emptyList(),
        attributes: List<Attribute> = emptyList(),
    )

    fun addSentEventHashes(sentEventHashes: Set<String>)

    suspend fun postEvents(eventRequests: List<NetworkEventRequest>)
}
