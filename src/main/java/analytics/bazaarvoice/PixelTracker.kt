/*
 * Wraps the pixel SDK: set it up first, then send it events.
 */
package analytics.bazaarvoice

interface PixelTracker {
    fun initialize()
    fun track(bvPixelEvent: BvPixelEvent)
}
