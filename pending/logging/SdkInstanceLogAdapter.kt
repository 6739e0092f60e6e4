/*
 * A log sink bound to one SdkInstance: entries go to that instance's integration handler, and e
 * checks them against the instance's log config.
 */
package logging

import sdk.SdkInstance
import logging.model.LogData
import android.content.Context
import app.core.sdk.SdkHandlerRegistry
import com.moengage.core.internal.logger.e

class SdkInstanceLogAdapter(
    private val context: Context,
    private val sdkInstance: SdkInstance
) : LogAdapter {

    override fun log(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogData>,
        throwable: Throwable?
    ) {
        // tag and subTag are not passed on, and nothing here catches exceptions.
        SdkHandlerRegistry.getIntegrationHandler(context, sdkInstance).log(logLevel, message, logData, throwable)
    }

    override fun isLoggable(logLevel: Int): Boolean {
        return e(sdkInstance.initConfig.logConfig, logLevel)
    }

}
