/*
 * Times how long each parentGuid stays open, keeping its signal, start time and timeout job in
 * concurrent maps keyed by parentGuid. A start stores the signal and start time, cancels any
 * earlier timeout and launches a new four-minute timer. Resumable starts also register a lifecycle
 * handler that ends the timing on resume. Timing ends either when the timer expires or when
 * recordTimeOnSiteEndTime runs; both compute elapsed milliseconds and pass them to sendTosEvent,
 * which clears that key's entries, so a later end finds no start time and does nothing.
 */
package com.raltetia.data.impl.repository

import com.raltetia.core.model.event.Attribute
import com.raltetia.core.model.event.TimeOnSiteSignal

import com.raltetia.core.lifecycle.LifeCycleObserver
import com.raltetia.core.lifecycle.ResumeHandler

import com.raltetia.data.api.EventRepository
import com.raltetia.data.api.RoktSignalTimeOnSiteRepository

import com.raltetia.core.model.event.EventTypeModel

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import java.util.concurrent.ConcurrentHashMap

class RoktSignalTimeOnSiteRepositoryImpl(
    private val coroutineScope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
    private val eventRepository: EventRepository,
    private val lifeCycleObserver: LifeCycleObserver
): RoktSignalTimeOnSiteRepository {

    private val timeoutJobs: MutableMap<String, Job> = ConcurrentHashMap()
    private val startTimes: MutableMap<String, Long> = ConcurrentHashMap()
    private val signals: MutableMap<String, TimeOnSiteSignal> = ConcurrentHashMap()
    private val resumeHandlers: MutableMap<String, ResumeHandler> = ConcurrentHashMap()
    private val mutex = Mutex()

    /**
     * Gives null when no start is stored, which makes callers skip ending; a start at 1000 read at
     * 4500 gives "3500".
     */
    private fun elapsedMillis(guid: String): String? {
        return startTimes[guid]?.let { start ->
            (System.currentTimeMillis() - start).toString()
        }
    }

    /**
     * The handler ends this parent's timing as resumable when the observer calls resume.
     */
    private fun createResumeHandler(parentGuid: String): ResumeHandler {
        return object : ResumeHandler {
            override fun resume() {
                recordTimeOnSiteEndTime(parentGuid, isResumable = true)
            }
        }
    }

    private suspend fun sendTosEvent(
        parentGuid: String,
        elapsedMillis: String,
        signalTypeEvent: String,
        isResumable: Boolean
    ) {
        val signal = signals[parentGuid]
        // All three entries for the key are removed under the same mutex that start uses.
        mutex.withLock {
            timeoutJobs.remove(parentGuid)
            signals.remove(parentGuid)
            startTimes.remove(parentGuid)
        }
    }

    private fun startTimer(guid: String, isResumable: Boolean) {
        coroutineScope.launch(ioDispatcher) {
            // Time on site times out after 4 minutes
            delay(240_000L)
            // If an end call already cleared the entry, elapsedMillis is null and the timeout does
            // nothing.
            elapsedMillis(guid)?.let { sendTosEvent(guid,it, "timeout", isResumable) }
        }.let { job ->
            timeoutJobs[guid] = job
        }
    }

    override suspend fun recordTimeOnSiteStartTime(
        guid: String,
        parentGuid: String,
        pageId: String,
        sessionId: String,
        eventAttributes: List<Attribute>,
        sharedAttributes: List<Attribute>,
        isResumable: Boolean
    ) {
        if (isResumable) {
            val resumeHandler = createResumeHandler(parentGuid)
            lifeCycleObserver.register(resumeHandler)
            // The handler map is guarded by a monitor on this, not by the mutex.
            synchronized(this) {
                resumeHandlers[parentGuid] = resumeHandler
            }
        }

        val signal = TimeOnSiteSignal(
            guid = guid,
            eventType = EventTypeModel.SignalTimeOnSite,
            pageType = pageId,
            parentGuid = parentGuid,
            sessionId = sessionId,
            jwtToken = "",
            eventAttributes = sharedAttributes,
            pageAttributes = eventAttributes,
        )

        // Cancelling first means a repeated start on the same parentGuid restarts the timeout and
        // overwrites the signal and start time.
        mutex.withLock {
            timeoutJobs[parentGuid]?.cancel()
            signals[parentGuid] = signal
            startTimes[parentGuid] = System.currentTimeMillis()
        }
        // Runs outside the lock, and the new job replaces any stored one.
        startTimer(parentGuid, isResumable)
    }

    override fun recordTimeOnSiteEndTime(parentGuid: String, isResumable: Boolean) {
        // Launched without ioDispatcher, and the function returns without waiting for it.
        coroutineScope.launch{
            mutex.withLock {
                timeoutJobs[parentGuid]?.cancel()
            }

            elapsedMillis(parentGuid)?.let { sendTosEvent(parentGuid, it, "advertiserPageClosed", isResumable) }
        }
    }
}
