/*
 * Events are batched and posted through the datasource, and any event whose SHA-256 hash is
 * already in a shared set is skipped. addEvent emits an EventRequestModel into a shared flow, and
 * a collector launched at construction groups the emissions with chunk(25L, 20), drops
 * already-sent events, maps the rest to network requests and posts them with the session id.
 * postEvents takes network requests that are already mapped. After a successful post, both paths
 * add the hashes to the set and cache it through the layout repository, and any failure is
 * reported as an EVENT diagnostic.
 */
package com.raltetia.data.impl.repository

import com.raltetia.core.coroutine.chunk
import com.raltetia.core.model.diagnostic.DiagnosticErrorTypeModel
import com.raltetia.core.model.event.EventTypeModel
import com.raltetia.core.models.ExperiencesViewState
import com.raltetia.core.utilities.Utils
import com.raltetia.network.model.event.NetworkEventRequest
import com.raltetia.data.datasource.DiagnosticDatasource
import com.raltetia.core.model.event.Attribute
import com.raltetia.core.model.event.EventRequestModel
import com.raltetia.core.model.event.ObjectDataModel
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.raltetia.data.api.DiagnosticRepository
import com.raltetia.data.api.DomainMapper
import com.raltetia.data.api.EventRepository
import com.raltetia.data.api.LayoutRepository
import app.raltetia.factory.SessionStore

class RoktEventRepositoryImpl(
    roktCoroutineApplicationScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val datasource: DiagnosticDatasource,
    private val roktDiagnosticRepository: DiagnosticRepository,
    private val bradaRenRepository: LayoutRepository,
    private val domainMapper: DomainMapper,
    private val sessionStore: SessionStore,
) : EventRepository {

    /**
     * With default arguments there is no replay or buffer, so emit suspends until the collector
     * takes the value, and a value emitted while nothing is subscribed is lost.
     */
    private val eventFlow = MutableSharedFlow<EventRequestModel>()
    /**
     * A concurrent set is used because it is written from the collector coroutine, postEvents and
     * addSentEventHashes. Nothing shown ever removes entries from it.
     */
    private val sentEventHashes: MutableSet<String> = ConcurrentHashMap.newKeySet()

    init {
        roktCoroutineApplicationScope.launch(ioDispatcher) {
            eventFlow
                .chunk(25L, 20)
                .collect { value ->
                    val filteredEvents = filterUnsent(events = value.toList())
                    if (filteredEvents.isNotEmpty()) {
                        processEventQueue(events = filteredEvents)
                    }
                }
        }
    }

    private fun filterUnsent(events: List<EventRequestModel>): List<EventRequestModel> =
        events.filter { event -> sentEventHashes.contains(event.eventHash()).not() }

    /**
     * Hashes are recorded only after datasource.postEvents returns without throwing. A failed
     * batch stays unmarked, so matching events can still be posted later.
     */
    private suspend fun processEventQueue(events: List<EventRequestModel>): Unit = withContext(ioDispatcher) {
        try {
            val networkRequests = events.map { event ->
                domainMapper.toNetworkEventRequest(event)
            }

            val token = sessionStore.getSessionId()
            datasource.postEvents(networkRequests, token)

            // Event sent successfully - add hashes to the set
            sentEventHashes.addAll(events.map { it.eventHash() })
            bradaRenRepository.cacheExperiencesViewState(ExperiencesViewState(sentEventHashes))

        } catch (t: Throwable) {
            roktDiagnosticRepository.postDiagnostics(
                errorType = DiagnosticErrorTypeModel.EVENT,
                callStack = Utils.stackTraceOf(t = t),
                sessionId = events.firstOrNull()?.sessionId,
            )
        }
    }

    override suspend fun addEvent(
        event: EventTypeModel,
        sessionId: String,
        parentGuid: String,
        token: String,
        timeStamp: Long?,
        pageInstanceGuid: String,
        objectDataModel: ObjectDataModel?,
        extraMetadata: List<Attribute>,
        attributes: List<Attribute>,
    ) {
        // The guid and the metadata are not part of eventHash. Two calls with the same session,
        // type, token, guids, object data and attributes therefore hash alike, and once one is
        // sent the other is filtered out.
        val guid = UUID.randomUUID().toString()
        val metadata = listOf(
            Attribute(
                "captureMethod",
                "ClientProvided",
            ),
            Attribute(
                "clientTimeStamp",
                Utils.dateFormat()
                    .format(timeStamp?.let { Date(it) } ?: Date()),
            ),
        ) + extraMetadata

        eventFlow.emit(
            EventRequestModel(
                sessionId,
                event,
                token,
                parentGuid,
                pageInstanceGuid,
                guid,
                objectDataModel,
                attributes,
                metadata,
            ),
        )
    }

    /**
     * The given hashes are merged in, so matching events from either path are skipped from then
     * on.
     */
    override fun addSentEventHashes(sentEventHashes: Set<String>) {
        this.sentEventHashes.addAll(sentEventHashes)
    }

    override suspend fun postEvents(eventRequests: List<NetworkEventRequest>) {
        try {
            val unsentRequests = eventRequests.filter { request ->
                sentEventHashes.contains(request.requestHash()).not()
            }

            // When every request is already sent, the method returns without a network call or a
            // cache update.
            if (unsentRequests.isEmpty()) return

            val token = sessionStore.getSessionId()
            datasource.postEvents(unsentRequests, token)
            sentEventHashes.addAll(unsentRequests.map { it.requestHash() })
            bradaRenRepository.cacheExperiencesViewState(ExperiencesViewState(sentEventHashes))
        } catch (t: Throwable) {
            roktDiagnosticRepository.postDiagnostics(
                errorType = DiagnosticErrorTypeModel.EVENT,
                callStack = Utils.stackTraceOf(t = t),
                sessionId = eventRequests.firstOrNull()?.sessionId,
            )
        }
    }

    companion object
}
