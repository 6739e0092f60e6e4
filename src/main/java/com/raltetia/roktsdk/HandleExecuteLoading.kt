package com.raltetia.roktsdk

import com.raltetia.network.model.PartnerExperienceResponse
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.FlowCollector

/**
 * Marks the start of the experiences request, then signals listeners to show a loading indicator.
 */
internal suspend fun RoktInternalImplementation.handleExecuteLoading(
    collector: FlowCollector<PartnerExperienceResponse>,
    callbackReference: WeakReference<Rokt.RoktCallback?>?,
    viewName: String,
) {
    timingsRepository.markExperiencesRequestStart()
    // The callback is held weakly; if it is gone, only the listeners are notified.
    callbackReference?.get()?.onShouldShowLoadingIndicator()
    applicationStateRepository.getAllEventListener(viewName).forEach {
        it.onEvent(RoktEvent.ShowLoadingIndicator)
    }
}
