package com.zaldedex.module.common

import android.app.Activity
import app.ui.extensions.showToast

/** Messages the sign-in screens show on their host activity. */
object ActivityUtils {

    fun showMessage(activity: Activity, message: String) {
        activity.showToast(message)
    }
}
