/*
 * Pairs a campaign id with the single Creative it offers.
 */
package com.raltetia.core.model.placement

data class Offer(
    val campaignId: String,
    val creative: Creative,
)
