/*
 * A singleton flag that markActive sets to true; @JvmStatic lets Java call markActive as a static
 * method.
 */
package lifecycle

object ActiveTracker {
    private val TAG = ActiveTracker::class.java.canonicalName

    private var active: Boolean = false

    @JvmStatic
    fun markActive() {
        active = true
    }

}
