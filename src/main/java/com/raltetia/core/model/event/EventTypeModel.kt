/*
 * Event kinds for the server; EventRequestModel and TimeOnSiteSignal each carry one as eventType.
 */
package com.raltetia.core.model.event

enum class EventTypeModel {
    SignalImpression,
    SignalViewed,
    SignalInitialize,
    SignalLoadStart,
    SignalLoadComplete,
    SignalGatedResponse,
    SignalResponse,
    SignalDismissal,
    SignalActivation,
    CaptureAttributes,
    SignalTimeOnSite
}
