/*
 * Does the card operations for an explicitly given SDK instance. It reads a category's cards from
 * the repository and parses them, either returning the result directly or passing it to a listener
 * on the main thread. It records a click as a MOE_CARD_CLICKED analytics event and marks the card
 * clicked and no longer new. Shown and delivery tracking are forwarded to the instance's
 * CardController. Failures are caught and logged, and a failed read still returns a result with
 * the instance's account meta and an empty list.
 */
package com.moengage.cards.core.internal

import android.content.Context
import com.moengage.cards.core.internal.repository.CardParser
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.moengage.core.internal.global.GlobalResources
import com.moengage.core.internal.utils.CoreUtils
import com.moengage.cards.core.listener.CardsChangedListener
import com.moengage.cards.core.model.CardsResult
import com.moengage.cards.core.model.Card
import com.moengage.core.internal.model.SdkInstance

internal class CardHelperInternal {

    private val tag = "CardsCore_2.3.0_CardHelperInternal"

    fun getCardForCategory(
        context: Context,
        sdkInstance: SdkInstance,
        category: String
    ): CardsResult {
        try {
            // A blank category, such as "" or "  ", returns an empty list without touching the
            // repository.
            if (category.isBlank()) {
                return CardsResult(CoreUtils.accountMetaForInstance(sdkInstance), emptyList())
            }
            val cardRepository = CardStateStore.getCardRepository(context, sdkInstance)
            val cardList = cardRepository.getCardsByCategory(category)
            val parser = CardParser(sdkInstance.logger)
            val result = parser.parseCards(cardList)
            return CardsResult(CoreUtils.accountMetaForInstance(sdkInstance), result)
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$tag getCardForCategory() : " }
            return CardsResult(CoreUtils.accountMetaForInstance(sdkInstance), emptyList())
        }
    }

    fun getCardForCategoryAsync(
        context: Context,
        sdkInstance: SdkInstance,
        category: String,
        listener: CardsChangedListener
    ) {
        try {
            // The empty result is also posted to the main thread, so listeners are called on the
            // main thread on both paths.
            if (category.isBlank()) {
                val emptyResult =
                    CardsResult(CoreUtils.accountMetaForInstance(sdkInstance), emptyList())
                GlobalResources.mainThreadHandler.post {
                    listener.onCardsChanged(emptyResult)
                }
                return
            }
            // The read and parse run on the task manager's executor; only the listener callback
            // moves to the main thread.
            val runnable = Runnable {
                try {
                    val cardDetails = getCardForCategory(context, sdkInstance, category)
                    GlobalResources.mainThreadHandler.post {
                        listener.onCardsChanged(cardDetails)
                    }
                } catch (e: Exception) {
                    sdkInstance.logger.log(1, e) {
                        "$tag getCardForCategoryAsync() : "
                    }
                }
            }
            sdkInstance.taskManager.execute(runnable)
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) {
                "$tag getCardForCategoryAsync() : "
            }
        }
    }

    fun trackCardClicked(
        context: Context,
        sdkInstance: SdkInstance,
        card: Card,
        widgetId: Int
    ) {
        try {
            val properties = Properties()
            CardEventAttributes.addCardAttributes(card, properties)
            // Any value other than -1, including 0, is added as the widget id attribute.
            if (widgetId != -1) {
                properties.addAttribute("moe_widget_id", widgetId)
            }
            MoEAnalyticsHelper.trackEvent(
                context,
                "MOE_CARD_CLICKED",
                properties,
                sdkInstance.config.appId
            )
            // The card's state changes only after the event has been tracked. If trackEvent
            // throws, the card stays unchanged and no state update is queued. The changed card is
            // then saved by the controller in a background task.
            card.state.campaignState.isClicked = true
            card.state.isNew = false
            val cardController = CardStateStore.getCardController(sdkInstance)
            cardController.updateCampaignState(context, card)
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) {
                "$tag trackCardClicked() : "
            }
        }
    }

    internal fun trackCardShown(
        context: Context,
        sdkInstance: SdkInstance,
        card: Card
    ) {
        CardStateStore.getCardController(sdkInstance).onCardShown(context, card)
    }

    fun deliverCards(context: Context, sdkInstance: SdkInstance) {
        CardStateStore.getCardController(sdkInstance).deliverCards(context)
    }
}
