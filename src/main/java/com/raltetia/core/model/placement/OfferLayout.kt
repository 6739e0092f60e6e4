/*
 * Ties a campaign id to its creative layout.
 */
package com.raltetia.core.model.placement

data class OfferLayout(
    val campaignId: String,
    val creative: CreativeLayout
)
