package app.analytics.dispatch

/**
 * What AnalyticsListener.onEvent takes: each tracker's event type extends it, and the dispatcher
 * routes by that type.
 */
interface AnalyticsEvent
