// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.cards.core.model

import org.json.JSONObject

/** A card as the app shows it; state changes (shown, clicked) are written back through the SDK. */
class Card(
    val id: String,
    val category: String,
    val content: Template,
    val state: CardState,
    val campaignPayload: JSONObject
) {
    override fun toString() = "Card(id=$id, category=$category)"
}

class CardState(var isNew: Boolean, val campaignState: CampaignState, var expiryTime: Long, val expiryConfig: ExpiryConfig)

class ExpiryConfig(val delay: Long)

class CampaignState(
    var localShowCount: Long,
    var isClicked: Boolean,
    var firstReceived: Long,
    var firstSeen: Long,
    var totalShowCount: Long,
)

data class CardsResult(val accountMeta: com.moengage.core.internal.model.AccountMeta, val cards: List<Card>)
