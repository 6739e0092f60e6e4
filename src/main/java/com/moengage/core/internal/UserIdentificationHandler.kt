/*
 * Runs card handling in the background once a user is identified: handleUserIdentified2 submits a
 * task to the SDK instance's task manager, and that task calls the private Context extension,
 * which passes on to CardManager only when the SDK is enabled and the user is registered. Any
 * throwable, whether from submitting or from running the task, is logged and swallowed.
 */
package com.moengage.core.internal

import com.moengage.core.internal.executor.Task
import com.moengage.core.internal.model.SdkInstance
import android.content.Context
import com.moengage.core.internal.cards.CardManager
import com.moengage.core.internal.utils.CoreUtils

internal class UserIdentificationHandler(private val sdkInstance: SdkInstance) {

    private val tag = "Core_UserIdentificationHandler"

    private fun Context.onUserIdentified2() {
        try {
            // Both checks must pass; if either fails, the call only logs and returns, so cards are
            // never told about the user.
            if (!CoreUtils.isSdkEnabled(this, sdkInstance) || !CoreUtils.isUserRegistered(this, sdkInstance)) {
                sdkInstance.logger.log {
                    "$tag deleteUser(): SDK is disabled / User Not Registered"
                }
                return
            }
            CardManager.onUserIdentified(this, sdkInstance)
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag onUserIdentified() : " }
        }
    }

    internal fun handleUserIdentified2(context: Context) {
        try {
            sdkInstance.taskManager.submit(Task("TAG_USER_IDENTIFIED", false) { context.onUserIdentified2() })
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag handleUserIdentified() : " }
        }
    }
}
