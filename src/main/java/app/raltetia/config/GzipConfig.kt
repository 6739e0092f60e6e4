/*
 * Holds a single flag saying whether gzip compression is enabled.
 */
package app.raltetia.config

class GzipConfig(
	val isGzipEnabled: Boolean,
)
