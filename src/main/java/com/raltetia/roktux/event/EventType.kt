/*
 * Enumerates nine signal kinds; their declaration order fixes each constant's ordinal.
 */
package com.raltetia.roktux.event

enum class EventType {
    SignalLoadComplete,
    SignalImpression,
    SignalViewed,
    SignalInitialize,
    SignalGatedResponse,
    SignalResponse,
    SignalDismissal,
    SignalActivation,
    SignalSdkDiagnostic
}
