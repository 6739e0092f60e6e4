/*
 * Immutable holder for campaign expiry time, a sync interval and whitelisted OEM names.
 */
package app.raltetia.config

class CampaignConfig(
	val campaignExpiryTime: Long,
	private val pushAmpSyncInterval: Long,
	val whiteListedOems: Set<String>,
)
