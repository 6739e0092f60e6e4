/*
 * A log sink that reaches each instance in SdkInstanceManager.d().values: isLoggable accepts every
 * level, and log checks each instance's log config with e before it sends the entry to that
 * instance's integration handler.
 */
package logging

import sdk.SdkInstance
import logging.model.LogData
import android.content.Context
import app.core.sdk.SdkHandlerRegistry
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.logger.e

class SdkLogAdapter(private val context: Context) : LogAdapter {

    private fun shouldLog(sdkInstance: SdkInstance, logLevel: Int): Boolean {
        return e(sdkInstance.initConfig.logConfig, logLevel)
    }

    override fun log(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogData>,
        throwable: Throwable?
    ) {
        try {
            // The catch wraps the whole loop, so one failing instance stops delivery to the
            // instances after it.
            for (sdkInstance in SdkInstanceManager.d().values) {
                if (shouldLog(sdkInstance, logLevel)) {
                    SdkHandlerRegistry
                        .getIntegrationHandler(context, sdkInstance)
                        .log(logLevel, message, logData, throwable)
                }
            }
        } catch (t: Throwable) {
        }
    }

    override fun isLoggable(logLevel: Int): Boolean {
        // Filtering happens per instance inside log, so the level cannot be judged here.
        return true
    }

}
