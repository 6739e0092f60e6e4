package com.raltetia.roktsdk

import android.app.Activity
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
)

/**
 * The SDK's state across screens: the state bag of each execute, the event listeners of each view
 * name and the activity in front.
 */
class ApplicationStateRepository {
    private val stateBags = mutableMapOf<String, ExecuteStateBag>()
    private val eventListeners = mutableMapOf<String, MutableList<RoktEventListener>>()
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
        eventListeners.filterKeys { it == viewName || it.startsWith("${viewName}_") }.values.flatten()

    fun addEventListener(viewName: String, listener: RoktEventListener) {
        eventListeners.getOrPut(viewName) { mutableListOf() }.add(listener)
    }

    fun removeEventListeners(viewName: String) {
        eventListeners.remove(viewName)
    }

    fun getCurrentActivity(): Activity? = currentActivity?.get()

    fun setCurrentActivity(activity: Activity?) {
        currentActivity = activity?.let { WeakReference(it) }
    }
}
