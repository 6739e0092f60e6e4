// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.cards.core.internal

import com.moengage.cards.core.model.Card
import com.moengage.core.Properties
import org.json.JSONObject

object CardEventAttributes {
    @JvmStatic
    fun addCardAttributes(card: Card, properties: Properties) {
        properties.addAttribute("card_id", card.id)
        properties.addAttribute("category", card.category)
        addDeliveredAttributes(card.campaignPayload, card.campaignPayload.optString("campaignId"), properties)
    }

    @JvmStatic
    fun addDeliveredAttributes(campaignPayload: JSONObject, campaignId: String, properties: Properties) {
        properties.addAttribute("campaign_id", campaignId)
        properties.addAttribute("card_id", campaignPayload.optString("cardId"))
    }
}
