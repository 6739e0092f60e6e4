/*
 * Collects partner experience responses for one execute call and routes each one by its experience
 * type header. Any header other than "placements" goes down the UX path: loading indicators are
 * hidden, cached responses are handled, three signal events are sent, fonts are registered and
 * executeUxHelper renders the result. A "placements" response is mapped by domainMapper and passed
 * to legacyExecute2Step or legacyExecute, and a failed mapping or any exception thrown inside the
 * try is reported as a Failure through legacyExecute. On the placements path and the exception
 * path, sendTimings is launched in the given scope, but the UX path does not launch it.
 */
package com.raltetia.roktsdk

import android.graphics.Typeface
import com.raltetia.core.model.event.EventTypeModel
import com.raltetia.core.models.PartnerAppConfigMode
import com.raltetia.core.models.PartnerCacheConfig
import com.raltetia.network.model.PartnerExperienceResponse
import domain.PartnerExperienceData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import result.ExecuteResult
import java.lang.ref.WeakReference

internal class ExecuteResponseCollector(
    private val owner: RoktInternalImplementation,
    private val executeId: String,
    private val scope: CoroutineScope,
    private val callbackReference: WeakReference<Rokt.RoktCallback>?,
    private val viewName: String,
    private val attributes: Map<String, String>?,
    private val partnerCacheConfig: PartnerCacheConfig?,
    private val timeStampedViewName: String,
    private val partnerAppConfigMode: PartnerAppConfigMode?,
    private val fontTypefaces: Map<String, WeakReference<Typeface>>?,
    private val placeholders: Map<String, WeakReference<Widget>>?,
    private val callback: Rokt.RoktCallback?,
    private val eventCallback: Rokt.RoktEventCallback?,
) : FlowCollector<PartnerExperienceResponse> {
    /**
     * captureEventTimeStamps runs outside the try, so an exception here is not turned into a
     * Failure callback and propagates to the flow instead.
     */
    override suspend fun emit(value: PartnerExperienceResponse) {
        owner.captureEventTimeStamps(value)
        try {
            // The end timestamp is updated before the state bag is read, so endTime picks up this
            // update. Both values are null when no bag exists for executeId.
            owner.updateEventEndTimestamp(executeId)
            val startTime = owner.applicationStateRepository.getExecuteStateBag(executeId)?.eventStartTimestamp
            val endTime = owner.applicationStateRepository.getExecuteStateBag(executeId)?.eventEndTimeStamp
            // The match is exact and case-sensitive, so a header of "Placements" still takes the
            // UX branch.
            if (value.experienceTypeHeader != "placements") {
                // The callback is weakly held, so if it has already been collected, get() returns
                // null and the hide call is skipped without any error.
                callbackReference?.get()?.apply {
                    onShouldHideLoadingIndicator()
                }
                owner.applicationStateRepository.getAllEventListener(viewName).forEach { roktEventListener ->
                    roktEventListener.onEvent(RoktEvent.HideLoadingIndicator)
                }
                // Cache handling runs only for responses marked fromCache. It runs before the
                // signal events are sent.
                if (value.fromCache) {
                    owner.handleExperienceCache(viewName, attributes, partnerCacheConfig)
                }

                val sessionId = value.sessionId
                val pageId = value.pageContext.pageId
                val pageInstanceGuid = value.pageContext.pageInstanceId
                // Initialize and LoadStart both carry the start timestamp, and LoadComplete
                // carries the end timestamp. All three share the session id, page id and page
                // instance id taken from the response.
                owner.roktEventRepository.sendEvent(
                    EventTypeModel.SignalInitialize,
                    sessionId,
                    pageId,
                    pageInstanceGuid,
                    startTime,
                )
                owner.roktEventRepository.sendEvent(
                    EventTypeModel.SignalLoadStart,
                    sessionId,
                    pageId,
                    pageInstanceGuid,
                    startTime,
                )
                owner.roktEventRepository.sendEvent(
                    EventTypeModel.SignalLoadComplete,
                    sessionId,
                    pageId,
                    pageInstanceGuid,
                    endTime,
                )
                val partnerDataInfo = PartnerDataInfo(
                    executeId = executeId,
                    viewName = viewName,
                    identifier = attributes,
                    viewIdentifier = timeStampedViewName,
                    layoutMode = partnerAppConfigMode,
                    partnerCacheConfig = partnerCacheConfig,
                )
                // Fonts are added to the shared font family store before executeUxHelper is
                // called. A null map skips this step.
                fontTypefaces?.let { fontTypefaces ->
                    owner.appProvider.fontFamilyStore.addFontTypefaces(fontTypefaces)
                }
                owner.executeUxHelper(
                    partnerDataInfo = partnerDataInfo,
                    plugins = value.plugins,
                    sessionId = sessionId,
                    placeholders = placeholders,
                    layoutMode = partnerAppConfigMode,
                    callbackReference = callbackReference,
                )
            } else {
                // A null result from the mapper is treated as a failed transformation and is
                // handled in the else branch below.
                val finalResponse = owner.domainMapper.map(value)
                if (finalResponse != null) {
                    // Launched without being awaited, so emit carries on to the callbacks while
                    // the timings are sent in the background.
                    scope.launch {
                        owner.sendTimings()
                    }
                    val partnerExperienceData = PartnerExperienceData(
                        partnerExperience = finalResponse,
                        startTimeStamp = startTime,
                        endTimeStamp = endTime,
                        fontTypefaces = fontTypefaces,
                    )
                    val wrappedPlaceHolderWidgets = owner.transformWidgets(placeholders)

                    // A non-null event callback selects the two-step legacy execute. Both calls
                    // receive the same Success result built from the mapped data.
                    if (eventCallback != null) {
                        owner.legacyExecute2Step(
                            viewName = viewName,
                            attributes = attributes,
                            callback = callback,
                            placeholders = wrappedPlaceHolderWidgets,
                            eventCallback = eventCallback,
                            executeResult = ExecuteResult.Success(value = partnerExperienceData),
                        )
                    } else {
                        owner.legacyExecute(
                            viewName = viewName,
                            attributes = attributes,
                            callback = callback,
                            placeholders = wrappedPlaceHolderWidgets,
                            executeResult = ExecuteResult.Success(value = partnerExperienceData),
                        )
                    }
                } else {
                    // On a failed mapping, timings are still sent, and legacyExecute gets no
                    // placeholders along with a Failure result.
                    scope.launch {
                        owner.sendTimings()
                    }
                    owner.legacyExecute(
                        viewName = viewName,
                        attributes = attributes,
                        callback = callback,
                        placeholders = null,
                        executeResult = ExecuteResult.Failure(exception = Exception("Error Transforming placements")),
                    )
                }
            }
        } catch (ex: Exception) {
            // Any Exception thrown in the try block, including one from sendEvent or the execute
            // helpers, ends up here. Timings are sent and the exception is passed on as a Failure.
            scope.launch {
                owner.sendTimings()
            }
            owner.legacyExecute(
                viewName = viewName,
                attributes = attributes,
                callback = callback,
                placeholders = null,
                executeResult = ExecuteResult.Failure(exception = ex),
            )
        }
    }
}
