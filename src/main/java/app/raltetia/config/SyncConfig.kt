/*
 * Holds one sync interval in a property private to this class.
 */
package app.raltetia.config

class SyncConfig(
	private val syncInterval: Long,
)
