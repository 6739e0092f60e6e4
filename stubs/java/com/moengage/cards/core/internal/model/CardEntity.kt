// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.cards.core.internal.model

import com.moengage.cards.core.model.CampaignState
import org.json.JSONObject

/** A stored card: the campaign as the server sent it plus this device's state of it. */
class CardEntity(
    val cardId: String,
    val category: String,
    val campaignPayload: JSONObject,
    var campaignState: CampaignState,
    var isClicked: Boolean,
    var expiryTime: Long,
    var isDeleted: Boolean,
    var isNewCard: Boolean = true,
)

class ShowTime(val startTime: String, val endTime: String)

class CardConfig(val maxShowCount: Long, val showTime: ShowTime)

/** A card as the evaluator sees it. */
class CardData(
    val id: String,
    val campaignId: String,
    val campaignPayload: JSONObject,
    val isDelivered: Boolean,
    val expiry: Long,
    val config: CardConfig,
    val campaignState: CampaignState,
)

class SyncInterval(
    val appOpen: Long,
    val appInbox: Long,
    val pullToRefresh: Long,
    val userActivity: Long,
    val immediate: Long,
)
