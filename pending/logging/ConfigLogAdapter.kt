/*
 * A log sink driven by a LogConfig: it passes each entry to f, with a(logData, message) as the
 * text, and logs only when that config and the global LogSettings switches allow it.
 */
package logging

import config.LogSettings
import logging.model.LogData
import com.moengage.core.config.LogConfig
import com.moengage.core.internal.logger.a
import com.moengage.core.internal.logger.f

class ConfigLogAdapter(
    private val logConfig: LogConfig
) : LogAdapter {

    override fun log(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogData>,
        throwable: Throwable?
    ) {
        try {
            f(logLevel, tag, subTag, a(logData, message), throwable)
        } catch (t: Throwable) {
        }
    }

    override fun isLoggable(logLevel: Int): Boolean {
        // Three checks must all pass: b() is true or debug logging is on, the level is not above
        // a(), and logging is on overall; for example, with a() = 3, levels 1 to 3 pass.
        return (logConfig.b() || LogSettings.isDebugLoggingEnabled()) && logConfig.a() >= logLevel && LogSettings.isLoggingEnabled()
    }

}
