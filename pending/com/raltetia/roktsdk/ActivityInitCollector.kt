/*
 * Flow collector that passes each emitted WrappedInit, with the stored tag id, app version and
 * activity, to RoktLegacy.init.
 */
package com.raltetia.roktsdk

import android.app.Activity
import app.font.WrappedInit
import kotlinx.coroutines.flow.FlowCollector

internal class ActivityInitCollector(
    private val roktTagId: String,
    private val appVersion: String,
    private val activity: Activity,
) : FlowCollector<WrappedInit> {
    override suspend fun emit(value: WrappedInit) {
        RoktLegacy.init(roktTagId, appVersion, activity, value)
    }
}
