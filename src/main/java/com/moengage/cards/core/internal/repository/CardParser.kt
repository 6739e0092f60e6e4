/*
 * parseCards and toCardData read the same stored entities independently. parseCards may drop an
 * entity, while toCardData keeps one CardData per entity. The two results can therefore differ in
 * length, and their entries correspond by card id, not by position.
 */
package com.moengage.cards.core.internal.repository

import com.moengage.cards.core.internal.model.CardConfig
import com.moengage.cards.core.internal.model.CardData
import com.moengage.cards.core.internal.model.CardEntity
import com.moengage.cards.core.internal.model.ShowTime
import com.moengage.cards.core.model.Card
import com.moengage.cards.core.model.CardState
import com.moengage.cards.core.model.ExpiryConfig
import com.moengage.core.internal.logger.Logger

/**
 * Turns stored cards into the app's cards and the evaluator's view of them. A card whose template
 * does not parse is left out.
 */
internal class CardParser(private val logger: Logger) {

    private val tag = "CardsCore_2.3.0_CardParser"

    /**
     * A card counts as new only when it was never clicked and its campaign state's firstSeen
     * equals -1.
     */
    fun parseCards(cardList: List<CardEntity>): List<Card> = cardList.mapNotNull { entity ->
        try {
            // A payload with no template object, or a parser that returns null, drops the card
            // without logging. Only thrown exceptions reach the log.
            val template = entity.campaignPayload.optJSONObject("template")
                ?.let { TemplateParser(it, logger).parse() } ?: return@mapNotNull null
            Card(
                id = entity.cardId,
                category = entity.category,
                content = template,
                state = CardState(
                    isNew = !entity.isClicked && entity.campaignState.firstSeen == -1L,
                    campaignState = entity.campaignState,
                    expiryTime = entity.expiryTime,
                    expiryConfig = ExpiryConfig(entity.campaignPayload.optLong("expiryDelay", -1))
                ),
                campaignPayload = entity.campaignPayload
            )
        } catch (e: Exception) {
            // Any exception while parsing or building drops just this card and is logged with the
            // tag. The other cards still come through.
            logger.log(1, e) { "$tag parseCards() : " }
            null
        }
    }

    fun toCardData(cardList: List<CardEntity>): List<CardData> = cardList.map { entity ->
        val payload = entity.campaignPayload
        // When showTime is absent, both times become empty strings through orEmpty. A missing
        // maxShowCount reads as -1.
        val showTime = payload.optJSONObject("showTime")
        // isDelivered needs the entity to be a new card that is not deleted.
        CardData(
            id = entity.cardId,
            campaignId = payload.optString("campaignId"),
            campaignPayload = payload,
            isDelivered = entity.isNewCard && !entity.isDeleted,
            expiry = entity.expiryTime,
            config = CardConfig(
                maxShowCount = payload.optLong("maxShowCount", -1),
                showTime = ShowTime(
                    showTime?.optString("startTime").orEmpty(),
                    showTime?.optString("endTime").orEmpty()
                )
            ),
            campaignState = entity.campaignState
        )
    }
}
