/*
 * Nothing is watched until observe is called. It adds an observer to the given lifecycle. When
 * that lifecycle is destroyed, the observer removes the state bag stored under the partner info's
 * execute id.
 */
package com.raltetia.roktsdk

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** Drops an execute's state once the screen that showed it is gone. */
class ExecuteLifeCycleObserver(
    private val lifecycle: Lifecycle,
    private val applicationStateRepository: ApplicationStateRepository,
    private val partnerInfo: PartnerDataInfo,
) {
    fun observe() {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Removing a missing id does nothing, so a repeated or late destroy is harmless.
                applicationStateRepository.removeExecuteStateBag(partnerInfo.executeId)
            }
        })
    }
}
