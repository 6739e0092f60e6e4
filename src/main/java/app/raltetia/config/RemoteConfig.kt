/*
 * Immutable bundle of data-sync settings: retry, flush and background intervals, batch and retry
 * limits, and named sets of events, attributes and ID patterns.
 */
package app.raltetia.config

class RemoteConfig(
	val dataSyncRetryInterval: Long,
	val periodicFlushTime: Long,
	val eventBatchCount: Int,
	val blackListedEvents: Set<String>,
	val flushEvents: Set<String>,
	val userAttributeCacheTime: Long,
	val gdprEvents: Set<String>,
	val blockUniqueIdRegex: Set<String>,
	val blackListedUserAttributes: Set<String>,
	val isPeriodicFlushEnabled: Boolean,
	val whitelistedEvents: Set<String>,
	val backgroundModeDataSyncInterval: Long,
	val maxReportAddBatchRetry: Int,
)
