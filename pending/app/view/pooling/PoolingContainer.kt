package app.view.pooling

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.descendants

/**
 * Adds the given [listener] to a collection of listeners that will be notified
 * when this view _is recycled_.
 *
 * @see isPoolingContainer
 * @see removePoolingContainerListener
 */
@SuppressLint("ExecutorRegistration")
fun View.addPoolingContainerListener(listener: PoolingContainerListener) {
    // Adding the same listener twice stores it twice, so it is then notified twice.
    getPoolingContainerListenerHolder().addListener(listener)
}

/**
 * Two separate tag keys: one holds the pooling flag, the other the listener holder.
 */
private val poolingContainerTagKey = R.id.pooling_container_listener_tag

/**
 * Call the
 * [PoolingContainerListener.onRelease] method on every [PoolingContainerListener]
 * attached to this [View] and all the [View]s in the view hierarchy beneath this [View].
 *
 * @see addPoolingContainerListener
 * @see isPoolingContainer
 */
fun View.notifyViewRecycled() {
    // allViews includes this view itself, so its own listeners fire too, unlike
    // notifyViewGroupRecycled.
    this.allViews.forEach { it.getPoolingContainerListenerHolder().notifyRecycled() }
}

/**
 * Call the [PoolingContainerListener.onRelease] method on every
 * [PoolingContainerListener] attached to the descendants of this [ViewGroup].
 * @see addPoolingContainerListener
 * @see isPoolingContainer
 */
fun ViewGroup.notifyViewGroupRecycled() {
    // descendants excludes this group, so listeners on the group itself are not notified.
    this.descendants.forEach { it.getPoolingContainerListenerHolder().notifyRecycled() }
}

private val listenerHolderTagKey = R.id.pooling_container_listener_holder_tag

private fun View.getPoolingContainerListenerHolder(): PoolingContainerListenerHolder {
    // The holder is created lazily in a view tag, so notifying also leaves an empty holder on
    // every visited view. A tag of any other type is replaced.
    var holder = getTag(listenerHolderTagKey) as? PoolingContainerListenerHolder
    if (holder == null) {
        holder = PoolingContainerListenerHolder()
        setTag(listenerHolderTagKey, holder)
    }
    return holder
}

/**
 * Whether or not this [View] is marked as a pooling container.
 *
 * @see notifyViewRecycled
 * @see removePoolingContainerListener
 */
var View.isPoolingContainer: Boolean
    get() = getTag(poolingContainerTagKey) as? Boolean ?: false
    set(value) = setTag(poolingContainerTagKey, value)

/**
 * Whether or not an ancestor of this [View] is marked as a pooling container.
 */
val View.isWithinPoolingContainer: Boolean
    get() = this.ancestors.any { it is View && it.isPoolingContainer }

/**
 *  Remove the given listener from this View.
 *
 * @see addPoolingContainerListener
 */
@SuppressLint("ExecutorRegistration")
fun View.removePoolingContainerListener(listener: PoolingContainerListener) {
    // Removes only the first equal entry; a listener added twice is still notified once.
    getPoolingContainerListenerHolder().removeListener(listener)
}
