/*
 * Tracks the activity in front through the application's lifecycle callbacks. On resume, the
 * activity is recorded in the repository. On destroy, it is cleared only if it is still the
 * recorded one. Every other callback does nothing.
 */
package com.raltetia.roktsdk

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Keeps the activity in front in the SDK's state, so a placement can open over it. */
internal class ActivityLifeCycleObserver(
    private val applicationStateRepository: ApplicationStateRepository,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityResumed(activity: Activity) {
        applicationStateRepository.setCurrentActivity(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // The identity check keeps a newer activity in place. For example, if A resumes, then B
        // resumes over A, destroying A leaves B recorded.
        if (applicationStateRepository.getCurrentActivity() === activity) {
            applicationStateRepository.setCurrentActivity(null)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
