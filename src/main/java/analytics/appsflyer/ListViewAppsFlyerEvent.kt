/*
 * List-view event carrying a content type and the IDs of the listed content.
 */
package analytics.appsflyer

import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType

data class ListViewAppsFlyerEvent(
  val contentType: String,
  val contentList: List<Int>
) : AppsFlyerEvent {
  override val eventName = AFInAppEventType.LIST_VIEW
  /**
   * The ID list goes into the parameters as a list, not as a joined string.
   */
  override val eventValues = mapOf(
    AFInAppEventParameterName.CONTENT_TYPE to contentType,
    AFInAppEventParameterName.CONTENT_LIST to contentList
  )
}
