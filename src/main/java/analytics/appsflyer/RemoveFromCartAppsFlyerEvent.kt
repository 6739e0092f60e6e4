/*
 * Remove-from-cart analytics event. Its values map the content ID and content type under fixed
 * keys.
 */
package analytics.appsflyer

data class RemoveFromCartAppsFlyerEvent(
    private val contentId: String,
    private val contentType: Any
) : AppsFlyerEvent {

    override val eventName: String = "remove_from_cart"
    override val eventValues: Map<String, Any> = mapOf(
        "af_content_id" to contentId,
        "af_content_type" to contentType
    )
}
