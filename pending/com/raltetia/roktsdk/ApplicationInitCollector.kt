/*
 * Flow collector that passes each emitted WrappedInit, with the stored tag id, app version and
 * application, to RoktLegacy.init.
 */
package com.raltetia.roktsdk

import android.app.Application
import app.font.WrappedInit
import kotlinx.coroutines.flow.FlowCollector

internal class ApplicationInitCollector(
    private val roktTagId: String,
    private val appVersion: String,
    private val application: Application,
) : FlowCollector<WrappedInit> {
    override suspend fun emit(value: WrappedInit) {
        RoktLegacy.init(roktTagId, appVersion, application, value)
    }
}
