/*
 * Contract for sending analytics events and receiving conversion data.
 */
package analytics.appsflyer

interface AnalyticsTracker {
  fun setConversionListener(callback: ConversionCallback?)
  fun trackEvent(event: AppsFlyerEvent)
  fun start()
}
