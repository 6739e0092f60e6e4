/*
 * A log sink that needs no config: it forwards entries to f the same way the config-based adapter
 * does, but always passes an empty subTag.
 */
package logging

import config.LogSettings
import logging.model.LogData
import com.moengage.core.internal.logger.a
import com.moengage.core.internal.logger.f

class DefaultLogAdapter : LogAdapter {

    override fun log(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogData>,
        throwable: Throwable?
    ) {
        try {
            f(logLevel, tag, "", a(logData, message), throwable)
        } catch (t: Throwable) {
        }
    }

    override fun isLoggable(logLevel: Int): Boolean {
        with(LogSettings) {
            // The level is ignored, so only the global switches decide, and every level passes
            // when they allow it.
            return (isDebugLoggingEnabled() || isInternalLoggingEnabled()) && isLoggingEnabled()
        }
    }

}
