/*
 * Holds a campaign's row id, campaign id, expiry and payload.
 */
package app.richpush

internal class ExpiringCampaign(
    val id: Long,
    val campaignId: String,
    val expiry: Long,
    val payload: String,
)
