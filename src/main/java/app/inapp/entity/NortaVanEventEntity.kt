/*
 * Immutable row holding an id, campaign id, time value and details text.
 */
package app.inapp.entity

data class NortaVanEventEntity(
    val id: Long,
    val campaignId: String,
    val time: Long,
    val details: String
)
