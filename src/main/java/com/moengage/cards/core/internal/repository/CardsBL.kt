/*
 * Coordinates card state for one SDK instance between the in-memory CardsStore and the card
 * repository, both fetched from CardStateStore on every call. Showing a card raises its show
 * counts, stamps first-seen and expiry once, persists the state and then tracks an impression
 * event. Delivery tracking reads every stored card and reports those still flagged delivered that
 * pass the Evaluator checks. clearData resets the repository and empties the three in-memory
 * collections directly, while onLogout first runs the same two sync calls as syncData and only
 * then resets. Except for onCardShown, the public methods log and swallow any Throwable rather
 * than rethrowing it.
 */
package com.moengage.cards.core.internal.repository

import com.moengage.core.internal.model.SdkInstance
import android.content.Context
import com.moengage.cards.core.internal.CardEventAttributes
import com.moengage.cards.core.internal.CardStateStore
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.cards.core.internal.CardsStore
import com.moengage.core.internal.utils.currentMillis
import com.moengage.core.internal.utils.currentSeconds
import com.moengage.cards.core.model.Card

internal class CardsBL(private val sdkInstance: SdkInstance) {

    private val tag = "CardsCore_2.3.0_CardsBL"

    /**
     * Resets without syncing first, so unlike onLogout, pending deletions and card states are not
     * passed to the sync calls before the store is emptied.
     */
    fun clearData(context: Context) {
        try {
            sdkInstance.logger.log { "$tag clearData() : " }
            CardStateStore.getCardRepository(context, sdkInstance).resetStore()
            CardStateStore.getCardsStore(sdkInstance).apply {
                this.campaignStates.clear()
                this.displayedCardIds.clear()
                this.displayedInSessionCardIds.clear()
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag clearData() : " }
        }
    }

    fun onCardShown(context: Context, card: Card) {
        sdkInstance.logger.log { "$tag onCardShown() : Card $card" }

        val inMemoryCardState: CardsStore = CardStateStore.getCardsStore(sdkInstance)
        // Keeps a card from being counted twice in one session: a card shown three times before
        // the session set is cleared raises each show count by one only. The set is emptied only
        // by clearData and onLogout here.
        if (inMemoryCardState.displayedInSessionCardIds.contains(card.id)) {
            return
        }

        // Counters and first-seen are changed on the card object before updateCardState, so the
        // persisted state carries the new values.
        card.state.campaignState.localShowCount++
        card.state.campaignState.totalShowCount++

        if (card.state.campaignState.firstSeen == -1L) { // update first seen
            // -1 marks a card not yet seen, the same default campaignStateFromJson gives when no
            // state is stored.
            markFirstSeen(card)
        }

        inMemoryCardState.displayedInSessionCardIds.add(card.id)
        inMemoryCardState.displayedCardIds.add(card.id)
        updateCardState(context, card)
        trackCardImpression(context, card)
    }

    fun onLogout(context: Context) {
        try {
            sdkInstance.logger.log { "$tag onLogout() : " }
            // The sync calls run before resetStore so pending deletions and state changes are
            // handed on before the local data they come from is wiped.
            CardStateStore.getCardRepository(context, sdkInstance).apply {
                syncPendingDeletions()
                syncPendingCardStates()
                resetStore()
            }
            CardStateStore.getCardsStore(sdkInstance).apply {
                this.campaignStates.clear()
                this.displayedCardIds.clear()
                this.displayedInSessionCardIds.clear()
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag onLogout() : " }
        }
    }

    fun syncData(context: Context) {
        try {
            sdkInstance.logger.log { "$tag syncData() : " }
            CardStateStore.getCardRepository(context, sdkInstance).apply {
                syncPendingDeletions()
                syncPendingCardStates()
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag syncData() : " }
        }
    }

    fun trackCardDelivered(context: Context) {
        try {
            sdkInstance.logger.log { "$tag trackCardDelivered() : " }
            val repository = CardStateStore.getCardRepository(context, sdkInstance)
            val cardList = repository.getAllCards()
            if (cardList.isEmpty()) {
                return
            }
            val deliveredCards = CardParser(sdkInstance.logger).toCardData(cardList)
            val evaluator = Evaluator(sdkInstance.logger)
            // Taken once, so every card in the loop is judged against the same instant.
            val currentTime = currentMillis()
            for (card in deliveredCards) {
                // A card is tracked only when it is flagged delivered and also passes the
                // show-cap, time-slot and expiry checks.
                if (card.isDelivered && evaluator.canShowCard(card, currentTime)) {
                    MoEAnalyticsHelper.trackEvent(
                        context = context,
                        eventName = "MOE_CARD_DELIVERED",
                        properties = Properties().apply {
                            CardEventAttributes.addDeliveredAttributes(card.campaignPayload, card.campaignId, this)
                            addGeneratedAttributes()
                        },
                        instanceName = sdkInstance.config.appId
                    )
                    // The card is marked as no longer new, so its delivered event fires once.
                    repository.updateNewCardState(card.id, false)
                }
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag trackCardDelivered() : " }
        }
    }

    fun updateCardState(context: Context, card: Card) {
        try {
            sdkInstance.logger.log { "$tag updateCardState() : $card" }
            val repository = CardStateStore.getCardRepository(context, sdkInstance)
            // Stores the card's campaign state, clicked flag and expiry through insertCard; a
            // failure is only logged, so onCardShown still goes on to track the impression.
            repository.insertCard(
                cardId = card.id,
                campaignState = card.state.campaignState,
                isClicked = card.state.campaignState.isClicked,
                expiryTime = card.state.expiryTime
            )
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) { "$tag updateCardState() : " }
        }
    }

    private fun trackCardImpression(context: Context, card: Card) {
        MoEAnalyticsHelper.trackEvent(
            context = context,
            eventName = "MOE_CARD_IMPRESSION",
            properties = Properties().apply {
                CardEventAttributes.addCardAttributes(card, this)
                addGeneratedAttributes()
            },
            instanceName = sdkInstance.config.appId
        )
    }

    /**
     * Sets firstSeen in seconds and, when a delay is configured (not -1), derives expiry from it:
     * firstSeen 1000 and delay 3600 give expiryTime 4600, while a delay of -1 leaves expiryTime
     * unchanged.
     */
    private fun markFirstSeen(card: Card) {
        card.state.campaignState.firstSeen = currentSeconds()
        if (card.state.expiryConfig.delay != -1L) {
            card.state.expiryTime = card.state.campaignState.firstSeen + card.state.expiryConfig.delay
        }
    }
}
