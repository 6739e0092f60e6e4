/*
 * Immutable campaign settings: an id, a test flag, a time delay and a version string.
 */
package app.nortavan.model

internal data class NortaVanCampaignData(
    val campaignId: String,
    val isTestCampaign: Boolean,
    val timeDelay: Long,
    val nortaVanVersion: String
)
