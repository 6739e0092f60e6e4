/*
 * Holds the numeric log level and whether logging is turned on.
 */
package app.raltetia.config

class LogConfig(
	val logLevel: Int,
	val isLoggingEnabled: Boolean,
)
