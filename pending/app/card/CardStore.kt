/*
 * Defines the contract for a local card store. It covers adding, reading, sorting, filtering by
 * category, expiring and deleting cards, and it keeps sync state such as the last sync time,
 * interval, enabled flag and token. Only signatures are declared, so callers depend on whichever
 * implementation is supplied.
 */
package app.card

import campaign.CampaignState
import com.moengage.core.exceptions.InvalidEncryptionKeyException
import model.CardEntity
import model.SyncInterval
import org.json.JSONArray
import org.json.JSONException
import app.analytics.request.BaseRequest

interface CardStore {

    fun insertCard(
        cardId: String,
        campaignState: CampaignState,
        isPinned: Boolean,
        deletionTime: Long
    ): Int

    fun getAllCards(): MutableList<CardEntity>
    fun getAllCardIds(): MutableSet<String>
    fun getAllCardsSorted(): MutableList<CardEntity>
    fun getCardMap(): MutableMap<String, CardEntity>
    fun getCard(cardId: String): CardEntity?
    fun getLastSyncTime(): Long
    fun updateCards(newCardList: List<CardEntity>, updateCardList: List<CardEntity>)
    fun setLastSyncTime(time: Long)
    fun purgeDeletedCards()
    fun getCardPosition(cardId: String): Int

    fun setSyncEnabled(state: Boolean)

    @Throws(JSONException::class)
    fun setSyncInterval(syncInterval: SyncInterval)
    fun getSyncInterval(): SyncInterval
    fun getDeletedCardIds(): Set<String>
    fun saveCategories(categories: JSONArray)
    fun getCategories(): MutableList<String>
    fun getVisibleCardsByCategory(category: String): MutableList<CardEntity>
    fun deleteCardsById(cardIds: Set<String>)
    fun markCardsAsDeleted(cardIds: Set<String>)
    fun getExpiredCardIds(currentTime: Long): Set<String>
    fun updateCardDeleted(cardId: String, state: Boolean): Int
    fun deleteAllCards()
    fun getCardsByCategory(category: String): List<CardEntity>

    /**
     * Callers, Java ones included, must be ready for an invalid encryption key as well as a JSON
     * error when this request is built.
     */
    @Throws(InvalidEncryptionKeyException::class, JSONException::class)
    fun getCardMetaData(): BaseRequest
    fun getLastUpdatedTime(): Long
    fun resetStore()
    fun countExpiredCards(time: Long): Int
    fun isInitialized(): Boolean
    fun removeCardsOlderThan(time: Long)

    /**
     * This is also declared to throw JSONException, so Java callers must handle it.
     */
    @Throws(JSONException::class)
    fun processSyncResponse(): Boolean
    fun getSyncToken(): String?
}
