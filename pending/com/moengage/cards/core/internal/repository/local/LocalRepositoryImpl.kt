/*
 * Stores and reads cards for one SDK instance, keeping card rows in the "CARDS" database table and
 * sync settings and id sets in key-value preferences, both reached through the storage object from
 * CoreInternalHelper. Writes turn cards into ContentValues with MarshallingHelper, and reads turn
 * cursors back into cards, maps or id lists with the same helper. Most database methods catch
 * exceptions, log them at level 1 and return -1, an empty collection or null rather than throwing.
 * Removing a card takes two steps: deleteCard only flags the row, and removeExpiredCards deletes
 * rows whose deletion_time has passed.
 */
package com.moengage.cards.core.internal.repository.local

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import cardmodel.CardEntity
import cardmodel.SyncInterval
import app.card.CardStore
import cardrepository.cardColumns
import cardstate.CampaignState
import com.moengage.cards.core.internal.repository.defaultSyncInterval
import com.moengage.cards.core.internal.repository.syncIntervalFromJson
import com.moengage.cards.core.internal.repository.syncIntervalToJson
import com.moengage.core.internal.CoreInternalHelper
import org.json.JSONArray
import org.json.JSONObject
import request.getBaseRequest
import app.analytics.request.BaseRequest
import sdk.SdkInstance
import moengage.storage.QueryParams
import moengage.storage.SelectionClause

internal class LocalRepositoryImpl constructor(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) : CardStore {

    private val logTag = "CardsCore_2.3.0_LocalRepositoryImpl"
    /**
     * Resolved once at construction for this context and sdkInstance; every method reaches the
     * table through its dbAdapter and the key-value store through its preference.
     */
    private val storage = CoreInternalHelper.getStorage(context, sdkInstance)
    /**
     * Bound to the same sdkInstance as storage, so marshalled rows match the table this class
     * reads and writes.
     */
    private val marshallingHelper = MarshallingHelper(context, sdkInstance)

    /**
     * Returns the number of rows matched by card_id, so 0 means no stored card has that id; -1
     * means an exception was caught and logged.
     */
    override fun updateCardState(cardId: String, campaignState: CampaignState, isPinned: Boolean, deletionTime: Long): Int {
        try {
            val values = marshallingHelper.toCampaignStateValues(campaignState)
            values.put("is_pinned", if (isPinned) 1 else 0)
            // -1 is the sentinel for "leave deletion_time as stored". Any other value, including
            // 0, overwrites the column.
            if (deletionTime != -1L) {
                values.put("deletion_time", deletionTime)
            }
            return storage.dbAdapter.update(
                tableName = "CARDS",
                contentValues = values,
                whereClause = SelectionClause(
                    "card_id = ? ",
                    arrayOf(cardId)
                )
            )
        } catch (e: Exception) {
            sdkInstance.logger.log(
                1,
                e
            ) { "$logTag updateCardState() : " }
        }
        return -1
    }

    override fun storeCategories(categories: JSONArray) {
        sdkInstance.logger.log { "$logTag storeCategories() : $categories" }
        storage.preference.putString("card_categories", categories.toString())
    }

    override fun setLastSyncTime(time: Long) {
        // Uses the "card_stats_last_sync_time" key, which getLastSyncTime reads back. The separate
        // "card_last_sync_time" key belongs to removeCardsOlderThan and getLastUpdatedTime.
        storage.preference.putLong("card_stats_last_sync_time", time)
    }

    override fun setSyncEnabled(state: Boolean) {
        // The flag is kept under the "card_show_all_tab" key, which clearData also removes.
        storage.preference.putBoolean("card_show_all_tab", state)
    }

    override fun getSyncInterval(): SyncInterval {
        // The empty default makes a missing key and a blank stored value take the same path to the
        // default interval.
        val intervalJson = storage.preference.getString("card_sync_interval", "")
        if (intervalJson.isNullOrBlank()) {
            return defaultSyncInterval()
        }
        // Parse failures and a null result from syncIntervalFromJson both yield
        // defaultSyncInterval(), so this method never throws for bad stored JSON.
        return try {
            syncIntervalFromJson(JSONObject(intervalJson)) ?: defaultSyncInterval()
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$logTag getSyncInterval() : " }
            defaultSyncInterval()
        }
    }

    override fun setSyncInterval(syncInterval: SyncInterval) {
        // Stored as JSON text in the form that getSyncInterval parses back.
        val jsonString = syncIntervalToJson(syncInterval).toString()
        storage.preference.putString("card_sync_interval", jsonString)
    }

    /**
     * New cards go in with one bulk insert before any update runs. Everything shares one try, so
     * an exception stops the remaining steps, is only logged, and the caller gets no signal.
     */
    override fun addOrUpdateCards(newCardList: List<CardEntity>, updateCardList: List<CardEntity>) {
        try {
            val localCardList = arrayListOf<ContentValues>()
            for (card in newCardList) {
                val contentValues = marshallingHelper.toContentValues(card)
                localCardList.add(contentValues)
            }
            storage.dbAdapter.bulkInsert(tableName = "CARDS", localCardList)
            for (card in updateCardList) {
                // Updated rows are matched on the row key _id taken from card.id, not on card_id.
                // All marshalled columns of that row are rewritten.
                storage.dbAdapter.update(
                    tableName = "CARDS",
                    contentValues = marshallingHelper.toContentValues(card),
                    whereClause = SelectionClause(
                        "_id = ? ",
                        arrayOf(card.id.toString())
                    )
                )
            }
        } catch (e: java.lang.Exception) {
            sdkInstance.logger.log(1, e) { "$logTag addOrUpdateCards() : " }
        }
    }

    /**
     * Stores the flag as 1 or 0 in is_new_card and returns the matched row count, or -1 on
     * failure.
     */
    override fun updateNewCardState(cardId: String, state: Boolean): Int {
        try {
            val values = ContentValues()
            values.put("is_new_card", if (state) 1 else 0)
            return storage.dbAdapter.update(
                tableName = "CARDS",
                contentValues = values,
                whereClause = SelectionClause(
                    "card_id = ? ",
                    arrayOf(cardId)
                )
            )
        } catch (e: java.lang.Exception) {
            sdkInstance.logger.log(1, e) { "$logTag updateNewCardState() : " }
        }
        return -1

    }

    /**
     * A soft delete: the row stays but gets is_deleted = 1, which the listing queries filter out.
     * Only removeExpiredCards removes rows from the table.
     */
    override fun deleteCard(cardId: String): Int {
        try {
            val values = ContentValues()
            values.put("is_deleted", 1)
            return storage.dbAdapter.update(
                tableName = "CARDS",
                contentValues = values,
                whereClause = SelectionClause(
                    "card_id = ? ",
                    arrayOf(cardId)
                )
            )
        } catch (e: java.lang.Exception) {
            sdkInstance.logger.log(1, e) { "$logTag deleteCard() : " }
        }
        return -1
    }

    /**
     * Selects card_id of rows not yet flagged deleted whose deletion_time is positive and strictly
     * before currentTime. With currentTime 1000, a row with deletion_time 900 qualifies, while
     * rows with 0 or 1000 do not.
     */
    override fun getCampaignsEligibleForDeletion(currentTime: Long): Set<String> {
        var cursor: Cursor? = null
        try {
            cursor = storage.dbAdapter.query(
                tableName = "CARDS",
                queryParams = QueryParams(
                    projection = arrayOf("card_id"),
                    whereClause = SelectionClause(
                        "is_deleted = 0  AND deletion_time < ? AND deletion_time > 0",
                        arrayOf(currentTime.toString())
                    )
                )
            )

            // toSet drops any repeated ids from the cursor's list.
            return marshallingHelper.cursorToStringList(cursor).toSet()
        } catch (e: java.lang.Exception) {
            sdkInstance.logger.log(1, e) { "$logTag getCampaignsEligibleForDeletion() : " }
        } finally {
            cursor?.close()
        }
        return setOf()
    }

    /**
     * Deletes rows with 0 < deletion_time < time whether or not they are flagged deleted, and
     * returns the deleted count or -1. A deletion_time of 0 never expires.
     */
    override fun removeExpiredCards(time: Long): Int {
        try {
            return storage.dbAdapter.delete(
                tableName = "CARDS",
                whereClause = SelectionClause(
                    "deletion_time < ? AND deletion_time > 0",
                    arrayOf(time.toString())
                )
            )
        } catch (e: java.lang.Exception) {
            sdkInstance.logger.log(1, e) { "$logTag removeExpiredCards() : " }
        }
        return -1
    }

    /**
     * No filter, so hidden and soft-deleted rows are included, newest last_updated_time first. The
     * map's shape comes from cursorToCardMap.
     */
    override fun getAllCards(): Map<String, CardEntity> {
        var cursor: Cursor? = null
        try {
            cursor = storage.dbAdapter.query(
                tableName = "CARDS",
                queryParams = QueryParams(
                    projection = cardColumns(),
                    whereClause = null,
                    orderBy = "last_updated_time DESC"
                )
            )
            return marshallingHelper.cursorToCardMap(cursor)
        } catch (e: java.lang.Exception) {
            sdkInstance.logger.log(1, e) { "$logTag getAllCards() : " }
        } finally {
            cursor?.close()
        }
        return mapOf()
    }

    /**
     * A null where clause deletes every row. If that delete throws, the preference keys below are
     * left in place.
     */
    override fun clearData() {
        try {
            storage.dbAdapter.delete(
                tableName = "CARDS",
                whereClause = null
            )
            // Removes all seven preference keys this class writes, so the cleared state matches a
            // fresh install for this instance.
            storage.preference.apply {
                remove("card_last_sync_time")
                remove("card_categories")
                remove("card_sync_interval")
                remove("card_shown_ids")
                remove("card_stats_last_sync_time")
                remove("card_deleted_ids")
                remove("card_show_all_tab")
            }
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$logTag clearData() : " }
        }
    }

    override fun isInitialized(): Boolean {
        return CoreInternalHelper.isInitialized(context, sdkInstance)
    }

    override fun getCardMetaData(): BaseRequest {
        return getBaseRequest(context, sdkInstance)
    }

    /**
     * Returns only rows that are visible (visibility_status "SHOW") and not flagged deleted,
     * newest first. The string literal is written into the SQL, so no arguments are bound.
     */
    override fun getCards(): List<CardEntity> {
        var cursor: Cursor? = null
        try {
            cursor = storage.dbAdapter.query(
                tableName = "CARDS",
                queryParams = QueryParams(
                    projection = cardColumns(),
                    whereClause = SelectionClause(
                        "visibility_status = \"SHOW\"  AND is_deleted = 0 ",
                        null
                    ),
                    orderBy = "last_updated_time DESC"
                )
            )
            return marshallingHelper.cursorToCardList(cursor)
        } catch (e: java.lang.Exception) {
            sdkInstance.logger.log(1, e) { "$logTag getCards() : " }
        } finally {
            cursor?.close()
        }
        return emptyList()
    }

    /**
     * Not filtered by visibility or deletion flag. Only the first matching row is read, and null
     * comes back when nothing matches or an exception occurs.
     */
    override fun getCardById(cardId: String): CardEntity? {
        var cursor: Cursor? = null
        try {
            cursor = storage.dbAdapter.query(
                tableName = "CARDS",
                queryParams = QueryParams(
                    projection = cardColumns(),
                    whereClause = SelectionClause(
                        "card_id = ? ",
                        arrayOf(cardId)
                    )
                )
            )

            // moveToFirst is false for an empty cursor, and the null-safe call also covers a null
            // cursor.
            if (cursor?.moveToFirst() == true) {
                return marshallingHelper.cursorToCard(cursor)
            }
        } catch (e: java.lang.Exception) {
            sdkInstance.logger.log(1, e) { "$logTag getCardById() : " }
        } finally {
            cursor?.close()
        }
        return null
    }

    override fun getAllCardIds(): Set<String> {
        // Returns the set stored under "card_shown_ids", or an empty set when the key is absent.
        return storage.preference.getStringSet("card_shown_ids", hashSetOf()) ?: emptySet()
    }

    override fun getDeletedCardIds(): Set<String> {
        return storage.preference.getStringSet("card_deleted_ids", emptySet()) ?: emptySet()
    }

    /**
     * The same filter as getCards plus is_pinned = 1, with "1" bound as the argument.
     */
    override fun getPinnedCards(): List<CardEntity> {
        var cursor: Cursor? = null
        try {
            cursor = storage.dbAdapter.query(
                tableName = "CARDS",
                queryParams = QueryParams(
                    projection = cardColumns(),
                    whereClause = SelectionClause(
                        "is_pinned = ?  AND visibility_status = \"SHOW\"  AND is_deleted = 0 ",
                        arrayOf("1")
                    ),
                    orderBy = "last_updated_time DESC"
                )
            )
            return marshallingHelper.cursorToCardList(cursor)
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$logTag getPinnedCards() : " }
        } finally {
            cursor?.close()
        }
        return listOf()
    }

    /**
     * The category is bound as an argument, so its value is matched exactly rather than spliced
     * into the SQL.
     */
    override fun getCardsForCategory(category: String): List<CardEntity> {
        var cursor: Cursor? = null
        try {
            cursor = storage.dbAdapter.query(
                tableName = "CARDS",
                queryParams = QueryParams(
                    projection = cardColumns(),
                    whereClause = SelectionClause(
                        "category = ? AND visibility_status = \"SHOW\"  AND is_deleted = 0 ",
                        arrayOf(category)
                    ),
                    orderBy = "last_updated_time DESC"
                )
            )
            return marshallingHelper.cursorToCardList(cursor)
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$logTag getCardsForCategory() : " }
        } finally {
            cursor?.close()
        }
        return listOf()
    }

    /**
     * Removes no rows; it only records time under "card_last_sync_time", which getLastUpdatedTime
     * returns.
     */
    override fun removeCardsOlderThan(time: Long) {
        storage.preference.putLong("card_last_sync_time", time)
    }

    /**
     * Lists card_id of every row not flagged deleted, hidden ones included.
     */
    override fun getCardIds(): List<String> {
        var cardCursor: Cursor? = null
        try {
            cardCursor = storage.dbAdapter.query(
                tableName = "CARDS",
                queryParams = QueryParams(
                    projection = arrayOf("card_id"),
                    whereClause = SelectionClause(
                        "is_deleted = 0 ",
                        null
                    )
                )
            )
            return marshallingHelper.cursorToStringList(cardCursor)
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$logTag getCardIds() : " }
        } finally {
            cardCursor?.close()
        }
        return listOf()
    }

    override fun getLastUpdatedTime(): Long {
        // 0 when the time was never stored or after clearData.
        return storage.preference.getLong("card_last_sync_time", 0L)
    }

    override fun getLastSyncTime(): Long {
        return storage.preference.getLong("card_stats_last_sync_time", 0L)
    }

    override fun processSyncResponse(): Boolean {
        // Returns the enabled flag of the SDK status for this instance.
        return CoreInternalHelper.getStatus(context, sdkInstance).isEnabled
    }

    override fun getSyncToken(): String? {
        return CoreInternalHelper.getSyncToken(context, sdkInstance)
    }

    override fun deleteAllCards() {
        // Clears only the "card_shown_ids" preference; the table is not touched.
        storage.preference.remove("card_shown_ids")
    }

    /**
     * Read, merge and write back: with a stored {a, b} and input {b, c}, the stored set becomes
     * {a, b, c}. The merge is done on a new mutable copy, not on the set the preference returned.
     */
    override fun deleteCardsById(cardIds: Set<String>) {
        val existingCardIds: MutableSet<String> = getAllCardIds().toMutableSet()
        existingCardIds.addAll(cardIds)
        storage.preference.putStringSet("card_shown_ids", existingCardIds)
    }

    override fun markCardsAsDeleted(cardIds: Set<String>) {
        // An empty input would leave the set unchanged, so the method returns without writing.
        if (cardIds.isEmpty()) {
            return
        }
        val existingDeletedCardIds: MutableSet<String> = getDeletedCardIds().toMutableSet()
        existingDeletedCardIds.addAll(cardIds)
        storage.preference.putStringSet("card_deleted_ids", existingDeletedCardIds)
    }

    override fun purgeDeletedCards() {
        // Drops the whole deleted-id set in one call. Table rows flagged is_deleted keep their
        // flag.
        storage.preference.remove("card_deleted_ids")
    }

    /**
     * Both the pinned flag "1" and the category are bound in order to the two placeholders.
     * Results are visible, not deleted, and newest first.
     */
    override fun getPinnedCardsForCategory(category: String): List<CardEntity> {
        var cursor: Cursor? = null
        try {
            cursor = storage.dbAdapter.query(
                tableName = "CARDS",
                queryParams = QueryParams(
                    projection = cardColumns(),
                    whereClause = SelectionClause(
                        "is_pinned = ?  AND category = ?  AND visibility_status = \"SHOW\"  AND is_deleted = 0 ",
                        arrayOf("1", category)
                    ),
                    orderBy = "last_updated_time DESC"
                )
            )
            return marshallingHelper.cursorToCardList(cursor)
        } catch (e: java.lang.Exception) {
            sdkInstance.logger.log(1, e) { "$logTag getPinnedCardsForCategory() : " }
        } finally {
            cursor?.close()
        }
        return emptyList()
    }
}
