/*
 * Callback that receives analytics events; AnalyticsDispatcher implements it to route each one.
 */
package app.analytics.dispatch

interface AnalyticsListener {

    fun onEvent(event: AnalyticsEvent)

}
