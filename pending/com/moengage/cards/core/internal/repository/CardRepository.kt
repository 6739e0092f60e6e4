/*
 * Keeps cards in step between a remote card service and a local card store, and serves the cards
 * that may be shown for each category. syncCards is the fetch entry point. Under a class-wide lock
 * it checks that the module is enabled and asks Evaluator whether the interval for the sync type
 * has passed. It then applies the server response and merges the returned cards into storage.
 * cardsByCategory reads from storage, puts one pinned card first and filters the rest through
 * Evaluator. The CardStateStore cache for the SDK instance is shared state: merging adds new card
 * ids to it and expiry checks add deleted ids, and syncPendingCardStates and syncPendingDeletions
 * later empty those sets before sending stats or deletions.
 */
package com.moengage.cards.core.internal.repository

import cache.CardStateStore
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.moengage.core.internal.utils.CoreUtils
import app.card.CardStore
import model.Card
import model.CardData
import model.CardEntity
import model.CardSyncData
import model.SyncInterval
import org.json.JSONArray
import org.json.JSONObject
import remote.CardRemoteRepository
import request.CardDeleteRequest
import request.CardStatsRequest
import request.CardSyncRequest
import sdk.Failure
import sdk.ResultSuccess
import sdk.SdkInstance
import utils.JsonPayloadBuilder
import utils.TimeUtils

/**
 * Calls not defined in this class, such as updateCards or getCardMetaData, are forwarded to the
 * two repositories through Kotlin delegation, so unqualified store and remote calls below reach
 * them.
 */
internal class CardRepository(
    private val remoteRepository: CardRemoteRepository,
    private val localRepository: CardStore,
    private val sdkInstance: SdkInstance,
) : CardRemoteRepository by remoteRepository, CardStore by localRepository {

    private val tag = "CardsCore_2.3.0_CardRepository"

    private fun getPinnedCard(category: String): CardData? {
        return try {
            // For "All" every card is read through getAllCardsSorted; any other category reads
            // only that category's visible cards.
            val cards = if (category == "All") {
                localRepository.getAllCardsSorted()
            } else {
                localRepository.getVisibleCardsByCategory(category)
            }
            if (cards.isEmpty()) {
                return null
            }

            val cardDataList = CardParser(sdkInstance.logger).toCardData(cards)
            val nowTimeInSeconds = TimeUtils.currentSeconds()
            val evaluator = Evaluator(sdkInstance.logger)
            // The pinned card is the first card, in list order, that shouldShowCard accepts at one
            // shared timestamp, so the list order decides which card wins; the result is null when
            // no card passes.
            cardDataList.find { card ->
                evaluator.shouldShowCard(cardData = card, nowTimeInSeconds = nowTimeInSeconds)
            }
        } catch (e: Throwable) {
            // Any failure, parsing included, yields null, so cardsByCategory still returns its
            // other cards.
            sdkInstance.logger.log(1, e) {
                "$tag getPinnedCardForCategory() : "
            }
            return null
        }
    }

    /**
     * storedCards is keyed by card id and is changed here: each entry that matches a server card
     * is removed from it.
     */
    private fun mergeCards(storedCards: MutableMap<String, CardEntity>, currentCards: List<Card>, syncRequest: CardSyncRequest) {
        val parser = CardParser(sdkInstance.logger)

        // When nothing is stored, every card is written as new, and on this path no id is added to
        // pendingCardIds.
        if (storedCards.isEmpty()) {
            updateCards(
                newCardList = parser.toCardEntities(currentCards, syncRequest.uniqueId),
                updateCardList = emptyList(),
            )
            return
        }

        val newCards = mutableListOf<CardEntity>()
        val cardsToUpdate = mutableListOf<CardEntity>()

        currentCards.forEach { current ->
            val existing = storedCards[current.cardId]
            if (existing != null) {
                cardsToUpdate.add(parser.updateEntity(current, existing, syncRequest.uniqueId))
                storedCards.remove(current.cardId)
            } else {
                // toCardEntity can return null, and such cards are dropped without being written.
                parser.toCardEntity(current, syncRequest.uniqueId)?.let {
                    newCards.add(it)
                }
            }
        }

        // Example: the server sends cards a and b and only a is stored, so a is updated through
        // updateEntity while b is written as new and its id is added to pendingCardIds.
        newCards.forEach { card ->
            CardStateStore.getCache(sdkInstance).pendingCardIds.add(card.cardId)
        }

        updateCards(newCards, cardsToUpdate)
    }

    /**
     * Expired ids found at currentTime are appended to the cache's pendingDeletedCardIds, where
     * syncPendingDeletions later picks them up; countExpiredCards runs even when no ids were
     * found.
     */
    private fun queueDeletedCardIds(currentTime: Long) {
        val deletedIds = getExpiredCardIds(currentTime)
        if (deletedIds.isNotEmpty()) {
            CardStateStore.getCache(sdkInstance).pendingDeletedCardIds.addAll(deletedIds)
        }

        countExpiredCards(currentTime)
    }

    /**
     * Sends one stats entry per stored card, and stops early when the module is disabled, no ids
     * exist or no card could be loaded.
     */
    private fun syncCardStats() {
        sdkInstance.logger.log {
            "$tag syncCardStats() : Will sync stats now"
        }

        if (!isModuleEnabled()) return

        val ids = getAllCardIds()
        sdkInstance.logger.log {
            "$tag syncCardStats() : Will sync stats for ids: $ids"
        }
        if (ids.isEmpty()) {
            return
        }

        val statsArray = JSONArray()
        ids.forEach { id ->
            val card = getCard(id) ?: return@forEach
            statsArray.put(buildCardStats(card))
        }
        if (statsArray.length() == 0) {
            sdkInstance.logger.log {
                "$tag syncCardStats() : Not stats to sync"
            }
            return
        }

        val request = CardStatsRequest(
            metaData = getCardMetaData(),
            uniqueId = CoreUtils.getUniqueId(),
            cardStats = statsArray,
        )

        // Only a ResultSuccess leads to deleteAllCards and setLastSyncTime; any other result
        // leaves the store as it was.
        if (sendCardStats(request) is ResultSuccess<*>) {
            deleteAllCards()
            setLastSyncTime(TimeUtils.currentMillis())
        }
    }

    /**
     * Only card_id is always written. Example: showCount 0, isClicked false, firstDeliveredTime 5
     * and firstSeenTime 0 give just card_id and first_delivered = 5.
     */
    private fun buildCardStats(card: CardEntity): JSONObject {
        return JsonPayloadBuilder().apply {
            putString("card_id", card.cardId)
            if (card.campaignState.showCount > 0) {
                putLong("show_count", card.campaignState.showCount)
            }
            if (card.campaignState.isClicked) {
                putBoolean("is_clicked", true)
            }

            if (card.campaignState.firstDeliveredTime > 0) {
                putLong("first_delivered", card.campaignState.firstDeliveredTime)
            }
            if (card.campaignState.firstSeenTime > 0) {
                putLong("first_seen", card.campaignState.firstSeenTime)
            }
        }.build()
    }

    private fun syncPendingDeletedCards() {
        try {
            sdkInstance.logger.log {
                "$tag syncDeletedCards() : Will sync deleted cards."
            }

            if (!isModuleEnabled()) return

            val deletedCardIds = getDeletedCardIds()
            if (deletedCardIds.isEmpty()) {
                sdkInstance.logger.log {
                    "$tag syncDeletedCards() : No cards to delete."
                }
                return
            }

            sdkInstance.logger.log {
                "$tag syncDeletedCards() : Deleting cards: $deletedCardIds"
            }

            val deleteRequest = CardDeleteRequest(
                metaData = getCardMetaData(),
                uniqueIdMap = deletedCardIds,
                uniqueId = CoreUtils.getUniqueId(),
            )

            // purgeDeletedCards runs only after a ResultSuccess, so after a failed request the ids
            // are still returned by getDeletedCardIds.
            if (deleteCards(deleteRequest) is ResultSuccess<*>) {
                purgeDeletedCards()
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag syncDeletedCards() : "
            }
        }
    }

    private fun isModuleEnabled(): Boolean {
        // The && chain stops at the first false from the left, so processSyncResponse runs on
        // every check, while the remote config and isInitialized are read only when it returns
        // true.
        val isEnabled = processSyncResponse() &&
            sdkInstance.remoteConfig.isSdkEnabled &&
            sdkInstance.remoteConfig.cardsConfig.isEnabled &&
            isInitialized()
        sdkInstance.logger.log {
            "$tag isModuleEnabled() : isEnabled? $isEnabled"
        }
        return isEnabled
    }

    /**
     * The when is exhaustive over SyncType, so adding a constant to the enum needs a new branch
     * here.
     */
    private fun getIntervalForSyncType(syncType: SyncType, syncInterval: SyncInterval): Long = when (syncType) {
        SyncType.APP_OPEN -> syncInterval.appOpen
        SyncType.INBOX_OPEN -> syncInterval.inboxOpen
        SyncType.PULL_TO_REFRESH -> syncInterval.pullToRefresh
        SyncType.IMMEDIATE -> syncInterval.immediate
    }

    fun cardsByCategory(category: String): List<CardData> {
        try {
            sdkInstance.logger.log {
                "$tag cardsByCategory() : Fetching for category: $category"
            }

            // A disabled module gives an empty list here, whereas syncCards throws in the same
            // case.
            if (!isModuleEnabled()) {
                return listOf()
            }
            val result: MutableList<CardData> = mutableListOf()

            // Pinned Card
            val pinnedCard = getPinnedCard(category)
            pinnedCard?.let {
                result.add(it)
            }
            val storedCardsForCategory = if (category == "All") {
                localRepository.getAllCards()
            } else {
                localRepository.getCardsByCategory(category)
            }

            sdkInstance.logger.log {
                "$tag cardsByCategory() : Cards for category $storedCardsForCategory"
            }

            // The pinned card is removed by id so that it appears once, at index 0; with no pinned
            // card the comparison is against null and only drops cards whose id equals null.
            val filteredCards = storedCardsForCategory.filterNot { it.cardId == pinnedCard?.cardId }

            sdkInstance.logger.log {
                "$tag cardsByCategory() : Filtered Cards: $filteredCards"
            }

            val cardList = CardParser(sdkInstance.logger).toCardData(filteredCards)
            // The remaining cards are all filtered against one timestamp.
            val validCards = Evaluator(sdkInstance.logger).filterShowableCards(cardList, nowTimeInSeconds = TimeUtils.currentSeconds())
            result.addAll(validCards)
            return result
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag cardsByCategory() : "
            }
        }
        // Reached only after an exception, so every failure also gives an empty list.
        return listOf()
    }

    fun syncPendingCardStates() {
        val pendingCardIds = CardStateStore.getCache(sdkInstance).pendingCardIds

        if (pendingCardIds.isNotEmpty()) {
            // The pending ids are the ones mergeCards recorded for newly written cards.
            deleteCardsById(pendingCardIds)
        }
        // The set is cleared even when it was already empty, and stats are sent afterwards.
        CardStateStore.getCache(sdkInstance).pendingCardIds.clear()

        syncCardStats()
    }

    fun syncPendingDeletions() {
        // The ids are marked before the set is cleared, because the same set object is passed in.
        markCardsAsDeleted(CardStateStore.getCache(sdkInstance).pendingDeletedCardIds)
        CardStateStore.getCache(sdkInstance).pendingDeletedCardIds.clear()

        syncPendingDeletedCards()
    }

    fun syncCards(syncType: SyncType): Boolean {
        var isSyncSuccessful = false

        // The lock is the class object, so concurrent calls from any CardRepository instance run
        // one at a time.
        synchronized(CardRepository::class.java) {
            if (!isModuleEnabled()) {
                // Thrown inside the lock, which is released as the exception leaves the block.
                throw NetworkRequestDisabledException("Account/SDK disabled.")
            }

            sdkInstance.logger.log {
                "$tag syncCards() : Will try to sync cards, type: $syncType"
            }
            val now = TimeUtils.currentMillis()

            sdkInstance.logger.log {
                "$tag syncCards() : Last Sync Time: ${getLastUpdatedTime()}"
            }
            sdkInstance.logger.log {
                "$tag syncCards() : Sync Interval: ${getSyncInterval()}"
            }

            // The interval depends on the caller's type; for example, PULL_TO_REFRESH uses
            // syncInterval.pullToRefresh.
            val shouldSync = Evaluator(sdkInstance.logger).shouldSync(
                isSyncEnabled = CardStateStore.getCache(sdkInstance).isSyncEnabled,
                syncInterval = getIntervalForSyncType(syncType, getSyncInterval()),
                lastSyncTime = getLastUpdatedTime(),
                now = now,
            )

            if (shouldSync) {
                sdkInstance.logger.log { "$tag syncCards() : Syncing Cards." }
                val syncRequest = CardSyncRequest(
                    metaData = localRepository.getCardMetaData(),
                    uniqueId = CoreUtils.getUniqueId(),
                    lastSyncedTime = getLastUpdatedTime(),
                    categories = localRepository.getCategories(),
                    syncToken = localRepository.getSyncToken(),
                )

                val response = remoteRepository.fetchCardsFromServer(syncRequest)
                // On Failure the method returns false before any local data is changed.
                if (response is Failure) {
                    return false
                }
                // Any result that is not a Failure is treated as a ResultSuccess carrying
                // CardSyncData; otherwise the cast throws out of syncCards.
                val syncResponse = (response as ResultSuccess<*>).data as CardSyncData
                // Uses now, which was captured before the request was sent.
                removeCardsOlderThan(now)
                syncResponse.syncInterval?.let {
                    setSyncInterval(it)
                }
                setSyncEnabled(syncResponse.syncEnabled)

                // Each removed id is passed to getCardPosition, and a non-empty list alone counts
                // as a successful sync.
                if (syncResponse.removedCardIds.isNotEmpty()) {
                    syncResponse.removedCardIds.forEach {
                        getCardPosition(it)
                    }
                    isSyncSuccessful = true
                }

                saveCategories(syncResponse.categories)
                queueDeletedCardIds(now)
                // The snapshot is taken after the cleanup above and copied into a mutable map,
                // because mergeCards removes entries from it.
                val localCards = localRepository.getCardMap().toMutableMap()
                // Example: no cards and one removed id returns true; no cards and no removed ids
                // returns false.
                if (syncResponse.cards.isEmpty()) {
                    return isSyncSuccessful
                }
                mergeCards(localCards, syncResponse.cards, syncRequest)
                isSyncSuccessful = true
            } else {
                sdkInstance.logger.log { "$tag syncCards() : Sync not required." }
            }
        }
        return isSyncSuccessful
    }
}
