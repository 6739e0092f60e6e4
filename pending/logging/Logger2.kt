/*
 * Sends each log call to every registered adapter that accepts its level, with a fixed tag and an
 * empty subTag.
 */
package logging

import logging.model.LogData

class Logger2 {
    private val logAdapters = HashSet<LogAdapter>()

    fun addLogAdapter(logAdapter: LogAdapter) {
        try {
            logAdapters.add(logAdapter)
        } catch (t: Throwable) {
        }
    }

    fun log(
        logLevel: Int,
        throwable: Throwable?,
        logData: () -> List<LogData>,
        message: () -> String
    ) {
        try {
            for (logAdapter in logAdapters) {
                // The lambdas run only for adapters that accept the level, and they run again for
                // each such adapter; any exception ends the loop for the remaining adapters.
                if (logAdapter.isLoggable(logLevel)) logAdapter.log(
                    logLevel, "MoEngage", "", message(), logData(), throwable
                )
            }
        } catch (t: Throwable) {
        }
    }

}
