/*
 * Immutable on/off switches; only the in-app and cards flags are publicly readable.
 */
package app.raltetia.config

class FeatureFlags(
	val isInAppEnabled: Boolean,
	private val isGeofenceEnabled: Boolean,
	private val isPushAmpEnabled: Boolean,
	private val isRttEnabled: Boolean,
	val isCardsEnabled: Boolean,
)
