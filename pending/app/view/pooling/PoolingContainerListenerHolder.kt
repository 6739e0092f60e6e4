package app.view.pooling

/**
 * Holds references to the [PoolingContainerListener]s attached to a view.
 * 
 * These listeners are notified of a recycle through
 * the [PoolingContainerListener.onRelease] method.
 */
internal class PoolingContainerListenerHolder {
    /**
     * A list, not a set: one listener can appear several times and is notified once per entry.
     */
    private val listeners = arrayListOf<PoolingContainerListener>()

    fun addListener(listener: PoolingContainerListener) {
        listeners.add(listener)
    }

    fun notifyRecycled() {
        // Notify from the last added listener to the first.
        for (i in listeners.indices.reversed()) {
            listeners[i].onRelease()
        }
    }

    fun removeListener(listener: PoolingContainerListener) {
        listeners.remove(listener)
    }
}
