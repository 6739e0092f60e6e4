/*
 * Content-view event whose parameters are passed in unchanged by the caller.
 */
package analytics.appsflyer

import com.appsflyer.AFInAppEventType

data class ContentViewAppsFlyerEvent(
  override val eventValues: Map<String, Any>?
) : AppsFlyerEvent {
  override val eventName: String = AFInAppEventType.CONTENT_VIEW
}
