/*
 * Search analytics event. Its values carry the search string and content list under fixed keys.
 */
package analytics.appsflyer

data class SearchFlyerEvent(
    private val searchString: String,
    private val contentList: String
) : AppsFlyerEvent {

    override val eventName: String = "af_search"
    override val eventValues: Map<String, Any> = mapOf(
        "af_search_string" to searchString,
        "af_content_list" to contentList
    )
}
