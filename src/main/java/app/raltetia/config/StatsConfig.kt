/*
 * Holds a single flag saying whether stats collection is enabled.
 */
package app.raltetia.config

class StatsConfig(
	val isStatsEnabled: Boolean,
)
