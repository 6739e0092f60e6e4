/*
 * Records SDK timing milestones from the injected TimeProvider and sends them together as one
 * TimingsRequest. The mark methods stamp individual fields. setIntegration and setPageIdentifiers
 * supply the identifiers that accompany the upload. postTimings switches to the IO dispatcher,
 * checks a feature flag, builds the metric list from the current field values and posts it. All
 * state is held in plain vars with no synchronization, so the values sent are whatever the last
 * calls left, including zeros for milestones never marked.
 */
package com.raltetia.data.impl.repository

import com.raltetia.core.utilities.Utils
import com.raltetia.network.model.timings.TimingMetrics
import com.raltetia.network.model.timings.TimingsRequest
import com.raltetia.core.config.RoktSdkConfig
import com.raltetia.data.datasource.DiagnosticDatasource
import java.util.Date
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.raltetia.util.TimeProvider
import com.raltetia.data.api.TimingsRepository

internal class RoktTimingsRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val datasource: DiagnosticDatasource,
    private val timeProvider: TimeProvider,
    private val roktSdkConfig: RoktSdkConfig,
) : TimingsRepository {

    // Identifiers set by setPageIdentifiers()
    private var sessionId: String? = null
    private var pageId: String? = null
    private var pageInstanceGuid: String? = null

    // Integration identifiers set by setIntegration()
    private var integrationId: String? = null
    private var integrationName: String? = null

    // Initialization timings (not cleared by reset)
    private var initStartTime: Long = 0

    private var initEndTime: Long = 0
    private var pageInitTime: Long? = null

    // Experience selection timings (cleared by reset)
    private var selectionStartTime: Long = 0

    private var selectionEndTime: Long = 0
    private var experiencesRequestStartTime: Long = 0
    private var experiencesRequestEndTime: Long = 0

    // Page interaction timings (cleared by reset)
    private var placementInteractiveTime: Long? = null

    /**
     * Long milestones that were never marked go out as 0, while pageInit and placementInteractive
     * are left out of the list entirely when null. Metric order is fixed. Device time is the wall
     * clock at build time, formatted with Utils.roktDateFormat.
     */
    private fun buildTimingsRequest(): TimingsRequest {
        val deviceTime = Utils.roktDateFormat.format(Date())

        val metrics = buildList {
            add(TimingMetrics("initStart", initStartTime))
            add(TimingMetrics("initEnd", initEndTime))
            pageInitTime?.let { add(TimingMetrics("pageInit", it)) }
            add(TimingMetrics("selectionStart", selectionStartTime))
            add(TimingMetrics("selectionEnd", selectionEndTime))
            add(TimingMetrics("experiencesRequestStart", experiencesRequestStartTime))
            add(TimingMetrics("experiencesRequestEnd", experiencesRequestEndTime))
            placementInteractiveTime?.let { add(TimingMetrics("placementInteractive", it)) }
        }

        return TimingsRequest(
            deviceTime = deviceTime,
            integrationId = integrationId,
            integrationName = integrationName,
            metrics = metrics,
        )
    }

    // ── TimingsRepository ─────────────────────────────────────────────────────

    override fun reset() {
        experiencesRequestStartTime = 0L
        experiencesRequestEndTime = 0L
        selectionStartTime = 0L
        selectionEndTime = 0L
        pageInitTime = null
        placementInteractiveTime = null
    }

    override suspend fun postTimings() {
        withContext(ioDispatcher) {
            val enabled = roktSdkConfig.isFeatureEnabled("mobile-sdk-use-timings-api")
            // With the flag off, nothing is built or posted; this return only exits the
            // withContext block.
            if (!enabled) return@withContext
            val request = buildTimingsRequest()
            // pageId is passed as the datasource's token argument.
            datasource.postTimings(
                timings = request,
                token = pageId,
                sessionId = sessionId,
                pageInstanceGuid = pageInstanceGuid,
            )
        }
    }

    override fun setIntegration(id: String, name: String) {
        integrationId = id
        integrationName = name
    }

    /**
     * Null arguments overwrite earlier values rather than keeping them.
     */
    override fun setPageIdentifiers(sessionId: String?, pageId: String?, pageInstanceGuid: String?) {
        this.sessionId = sessionId
        this.pageId = pageId
        this.pageInstanceGuid = pageInstanceGuid
    }

    override fun setPageInit(pageInit: Long) {
        // Only a positive value no later than selectionStartTime is stored; otherwise the previous
        // pageInitTime stays. For example, with selectionStartTime 1000, a pageInit of 900 is kept
        // and 1200 is ignored. Before markSelectionStart runs, the range is 1..0 and therefore
        // empty, so every value is dropped. markSelectionStart must come first.
        if (pageInit in 1..selectionStartTime) {
            pageInitTime = pageInit
        }
    }

    override fun markInitStart() {
        initStartTime = timeProvider.currentTimeMillis()
    }

    override fun markInitEnd() {
        initEndTime = timeProvider.currentTimeMillis()
    }

    override fun markSelectionStart() {
        selectionStartTime = timeProvider.currentTimeMillis()
    }

    override fun markSelectionEnd() {
        selectionEndTime = timeProvider.currentTimeMillis()
    }

    override fun markExperiencesRequestStart() {
        experiencesRequestStartTime = timeProvider.currentTimeMillis()
    }

    override fun markExperiencesRequestEnd() {
        experiencesRequestEndTime = timeProvider.currentTimeMillis()
    }

    override fun markPlacementInteractive() {
        placementInteractiveTime = timeProvider.currentTimeMillis()
    }
}
