package com.raltetia.roktsdk

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import java.lang.ref.WeakReference

/**
 * What one execute keeps while its placement is shown: when the request started and ended, and
 * the partner's callbacks.
 */
class ExecuteStateBag(
    val eventStartTimestamp: Long? = null,
    val eventEndTimeStamp: Long? = null,
    val callback: WeakReference<Rokt.RoktCallback>? = null,
    val roktEventCallback: Rokt.RoktEventCallback? = null,
    /** Keeps the partner's callback alive while the execute's state lives (the bag goes with the partner's screen). */
    private val heldCallback: Rokt.RoktCallback? = callback?.get(),
)

/**
 * The SDK's state across screens: the state bag of each execute, the partner's event listeners by
 * (time-stamped) view name, the activity in front and the lifecycle of the screen each execute ran on.
 */
class ApplicationStateRepository(private val eventListeners: MutableMap<String, RoktEventListener> = mutableMapOf()) {
    private val stateBags = mutableMapOf<String, ExecuteStateBag>()
    private val executeLifecycles = mutableMapOf<String, Lifecycle>()
    private var currentActivity: WeakReference<Activity>? = null

    fun getExecuteStateBag(executeId: String): ExecuteStateBag? = stateBags[executeId]

    fun addExecuteStateBag(executeId: String, stateBag: ExecuteStateBag) {
        stateBags[executeId] = stateBag
    }

    fun removeExecuteStateBag(executeId: String) {
        stateBags.remove(executeId)
    }

    /** The listeners kept under the view name itself or under a time-stamped name made from it (`name_<nanos>`). */
    fun getAllEventListener(viewName: String): List<RoktEventListener> =
        eventListeners.filterKeys {
            it == viewName || (it.startsWith("${viewName}_") && it.removePrefix("${viewName}_").toLongOrNull() != null)
        }.values.toList()

    fun addEventListener(viewName: String, listener: RoktEventListener) {
        eventListeners[viewName] = listener
    }

    fun removeEventListeners(viewName: String) {
        eventListeners.remove(viewName)
    }

    fun getCurrentActivity(): Activity? = currentActivity?.get()

    fun setCurrentActivity(activity: Activity?) {
        currentActivity = activity?.let { WeakReference(it) }
    }

    /** Keeps the lifecycle of the screen in front when the execute under this name started. */
    fun setTempExecuteLifecycle(timeStampedViewName: String) {
        (getCurrentActivity() as? LifecycleOwner)?.let { executeLifecycles[timeStampedViewName] = it.lifecycle }
    }

    fun getTempExecuteLifecycle(timeStampedViewName: String): Lifecycle? = executeLifecycles[timeStampedViewName]
}
