/*
 * The contract shared by log sinks; callers check isLoggable with the level before they pass a
 * fully built entry to log.
 */
package logging

import logging.model.LogData

interface LogAdapter {

    fun log(
        logLevel: Int,
        tag: String,
        subTag: String,
        message: String,
        logData: List<LogData>,
        throwable: Throwable?
    )

    fun isLoggable(logLevel: Int): Boolean

}
