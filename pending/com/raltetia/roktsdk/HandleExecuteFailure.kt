/*
 * Falls back to the legacy execute path after an execute fails. It records event timestamps, sends
 * timings, passes the error as the placement context, tells the view's listeners about the
 * failure, then clears the lifecycle entry.
 */
package com.raltetia.roktsdk

import com.raltetia.network.model.PartnerExperienceResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import state.ExperienceState

internal suspend fun RoktInternalImplementation.handleExecuteFailure(
    collector: FlowCollector<PartnerExperienceResponse>,
    e: Throwable,
    scope: CoroutineScope,
    viewName: String,
    attributes: Map<String, String>,
    callback: Rokt.RoktCallback,
    timeStampedViewName: String,
) {
    captureEventTimeStamps(null)
    // Launched on the scope so sending timings does not hold up the legacy fallback.
    scope.launch { sendTimings() }
    legacyExecute(
        viewName = viewName,
        attributes = attributes,
        callback = callback,
        configResponse = null,
        placementContext = ExperienceState.ErrorExperienceResponse(e),
    )
    // Listeners are looked up by the plain view name, while the lifecycle is cleared by the
    // timestamped name.
    applicationStateRepository.getAllEventListener(viewName).forEach {
        it.onEvent(RoktEvent.PlacementFailure())
    }
    applicationStateRepository.clearExecuteLifecycle(timeStampedViewName)
}
