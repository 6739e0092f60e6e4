// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.cards.core.internal

import com.moengage.cards.core.internal.model.CardEntity
import com.moengage.cards.core.model.CampaignState
import com.moengage.cards.core.model.enums.SyncType
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.utils.currentMillis
import org.json.JSONArray
import org.json.JSONObject

/**
 * The cards of the marketing server (GET /v1/cards) kept in memory with this device's state of each;
 * states and deletions go back to /v1/cards/stats and /v1/cards/deleted.
 */
class MarketingCardRepository(private val sdkInstance: SdkInstance) {
    private val cards = LinkedHashMap<String, CardEntity>()
    private val pendingStateIds = LinkedHashSet<String>()
    private val pendingDeletedIds = LinkedHashSet<String>()
    private var lastSyncTime = -1L

    class SyncConfig(private val syncInterval: Long) {
        fun getSyncInterval(): Long = syncInterval
    }

    @Synchronized
    fun syncCards(syncType: SyncType): Boolean {
        val response = JSONArray(sdkInstance.restClient.get("/v1/cards"))
        val received = LinkedHashSet<String>()
        for (i in 0 until response.length()) {
            val payload = response.getJSONObject(i)
            val cardId = payload.getString("cardId")
            received.add(cardId)
            val existing = cards[cardId]
            cards[cardId] = CardEntity(
                cardId = cardId,
                category = payload.optString("category"),
                campaignPayload = payload,
                campaignState = existing?.campaignState ?: CampaignState(0, false, currentMillis() / 1000, -1, 0),
                isClicked = existing?.isClicked ?: false,
                expiryTime = existing?.expiryTime ?: payload.optLong("expiry", -1),
                isDeleted = existing?.isDeleted ?: false,
                isNewCard = existing?.isNewCard ?: true,
            )
        }
        cards.keys.retainAll(received)
        lastSyncTime = currentMillis()
        return true
    }

    /** Cards of one category ("All": every category), in server order, without deleted ones. */
    @Synchronized
    fun getCardsByCategory(category: String): List<CardEntity> {
        if (lastSyncTime == -1L) syncCards(SyncType.APP_OPEN)
        return cards.values.filter { !it.isDeleted && (category == "All" || it.category == category) }
    }

    @Synchronized
    fun getAllCards(): List<CardEntity> = cards.values.toList()

    fun processSyncResponse(): Boolean = true

    @Synchronized
    fun getLastSyncTime(): Long = lastSyncTime

    fun getSyncConfig(): SyncConfig = SyncConfig(0L)

    @Synchronized
    fun insertCard(cardId: String, campaignState: CampaignState, isClicked: Boolean, expiryTime: Long): Int {
        val card = cards[cardId] ?: return 0
        card.campaignState = campaignState
        card.isClicked = isClicked
        card.expiryTime = expiryTime
        pendingStateIds.add(cardId)
        return 1
    }

    @Synchronized
    fun updateCardDeleted(cardId: String, state: Boolean): Int {
        val card = cards[cardId] ?: return 0
        card.isDeleted = state
        if (state) pendingDeletedIds.add(cardId) else pendingDeletedIds.remove(cardId)
        return 1
    }

    @Synchronized
    fun updateNewCardState(cardId: String, state: Boolean): Int {
        val card = cards[cardId] ?: return 0
        card.isNewCard = state
        return 1
    }

    @Synchronized
    fun syncPendingCardStates() {
        if (pendingStateIds.isEmpty()) return
        val stats = JSONArray()
        pendingStateIds.mapNotNull { cards[it] }.forEach { card ->
            stats.put(
                JSONObject().put("cardId", card.cardId).put("isClicked", card.isClicked)
                    .put("showCount", card.campaignState.totalShowCount)
            )
        }
        sdkInstance.restClient.post("/v1/cards/stats", stats.toString())
        pendingStateIds.clear()
    }

    @Synchronized
    fun syncPendingDeletions() {
        if (pendingDeletedIds.isEmpty()) return
        sdkInstance.restClient.post("/v1/cards/deleted", JSONArray(pendingDeletedIds.toList()).toString())
        pendingDeletedIds.clear()
    }

    @Synchronized
    fun resetStore() {
        cards.clear()
        pendingStateIds.clear()
        pendingDeletedIds.clear()
        lastSyncTime = -1L
    }
}
