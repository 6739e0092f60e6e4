/*
 * Last-viewed product event. Its attribute map is built once at construction and may hold a null
 * URL.
 */
package app.analytics2

data class MoELastViewedItemEvent(
    private val productId: String,
    private val productUrl: String?
) : MoEEvent {
    override val eventName = "LastViewedItem"
    override val attributes = mapOf("product_id" to productId, "product_url" to productUrl)
}
