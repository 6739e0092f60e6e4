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

    fun getAllEventListener(viewName: String): List<RoktEventListener> = eventListeners[viewName].orEmpty().toList()

    fun addEventListener(viewName: String, listener: RoktEventListener) {
        eventListeners.getOrPut(viewName) { mutableListOf() }.add(listener)
    }

    fun getCurrentActivity(): Activity? = currentActivity?.get()

    fun setCurrentActivity(activity: Activity?) {
        currentActivity = activity?.let { WeakReference(it) }
    }
}
