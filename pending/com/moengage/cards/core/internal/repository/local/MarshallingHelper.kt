/*
 * Converts card data between its in-memory form and database rows. toContentValues writes the
 * campaign state as JSON text, encrypts the campaign payload and stores each flag as 1 or 0.
 * cardModelFromCursor reverses this, reading columns by position, so any query feeding it must
 * return them in the order it expects. The cursor helpers walk the rows from the first one and
 * skip any row that fails to convert. A null cursor gives an empty result.
 */
package com.moengage.cards.core.internal.repository.local

import sdkmodel.SdkInstance
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import cardmodel.CardEntity
import com.moengage.cards.core.internal.repository.campaignStateFromJson
import com.moengage.cards.core.internal.repository.campaignStateToJson
import com.moengage.cards.core.model.VisibilityStatus
import com.moengage.core.internal.storage.decryptStoredValue
import com.moengage.core.internal.storage.encryptForStorage
import campaignmodel.CampaignState
import org.json.JSONObject

internal class MarshallingHelper(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) {

    private val tag = "CardsCore_2.3.0_MarshallingHelper"

    /**
     * Builds an update that sets only the campaign_state column, using the same JSON text that
     * toContentValues writes.
     */
    fun toCampaignStateValues(campaignState: CampaignState): ContentValues {
        return ContentValues().apply {
            put("campaign_state", campaignStateToJson(campaignState).toString())
        }
    }

    /**
     * Reads only the first column of each row and keeps the rows in cursor order.
     */
    internal fun cursorToStringList(cursor: Cursor?): List<String> {
        val list = arrayListOf<String>()

        cursor?.also {
            if (it.moveToFirst()) {
                do {
                    val string = it.getString(0)
                    list.add(string)
                } while (it.moveToNext())
            }
        }
        return list
    }

    fun cursorToCardList(cursor: Cursor?): List<CardEntity> {
        val list = arrayListOf<CardEntity>()

        cursor?.also {
            if (it.moveToFirst()) {
                do {
                    cardModelFromCursor(it)?.also { item -> list.add(item) }
                } while (it.moveToNext())
            }
        }

        return list
    }

    /**
     * Keys each card by its cardId. If two rows share a cardId, the later row replaces the earlier
     * one.
     */
    fun cursorToCardMap(cursor: Cursor?): Map<String, CardEntity> {
        val map = mutableMapOf<String, CardEntity>()

        cursor?.also {
            if (it.moveToFirst()) {
                do {
                    cardModelFromCursor(it)?.also { item -> map[item.cardId] = item }
                } while (it.moveToNext())
            }
        }

        return map
    }

    /**
     * Expects the columns in this order: 0 id, 1 card_id, 2 category, 3 campaign_state, 4
     * visibility_status, 5 last_updated_time, 6 campaign_payload, 7 is_pinned, 8 deletion_time, 9
     * is_new_card, 10 is_deleted, 11 priority. Any exception is logged and returns null, which the
     * list and map helpers skip. This covers a status name that VisibilityStatus lacks and a
     * payload that is not JSON after decryption.
     */
    fun cardModelFromCursor(cursor: Cursor): CardEntity? {
        return try {
            val id = cursor.getLong(0)
            val cardId = cursor.getString(1)
            val status = VisibilityStatus.valueOf(cursor.getString(4))
            val category = cursor.getString(2)
            val lastUpdatedTime = cursor.getLong(5)
            val payload = JSONObject(decryptStoredValue(context, sdkInstance, cursor.getString(6)))
            // Only 1 reads as true, so a stored 0 or 2 both read as false. The other flags below
            // follow the same rule.
            val isPinned = cursor.getInt(7) == 1
            val campaignState = JSONObject(cursor.getString(3)).let { json ->
                campaignStateFromJson(json)
            }
            val deletionTime = cursor.getLong(8)
            val isNewCard = cursor.getInt(9) == 1
            val isDeleted = cursor.getInt(10) == 1
            val priority = cursor.getInt(11)
            CardEntity(
                id,
                cardId,
                status,
                category,
                lastUpdatedTime,
                payload,
                isPinned,
                campaignState,
                deletionTime,
                isNewCard,
                isDeleted,
                priority
            )
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "$tag cardModelFromCursor() : " }
            null
        }
    }

    fun toContentValues(cardEntity: CardEntity): ContentValues {
        val values = ContentValues()
        // A row id of -1 means the card is not stored yet.
        if (cardEntity.id != -1L) values.put("_id", cardEntity.id)
        values.apply {
            put("card_id", cardEntity.cardId)
            put("category", cardEntity.category)
            put(
                "campaign_state",
                campaignStateToJson(cardEntity.campaignState).toString()
            )
            put("visibility_status", cardEntity.visibilityStatus.name)
            put("last_updated_time", cardEntity.lastUpdatedTime)
            // cardModelFromCursor runs decryptStoredValue on this column before it parses the
            // JSON.
            put(
                "campaign_payload",
                encryptForStorage(context, sdkInstance, cardEntity.campaignPayload.toString())
            )
            put("is_pinned", if (cardEntity.isPinned) 1 else 0)
            put("deletion_time", cardEntity.deletionTime)
            put("is_new_card", if (cardEntity.isNewCard) 1 else 0)
            put("is_deleted", if (cardEntity.isDeleted) 1 else 0)
            put("priority", cardEntity.priority)
        }

        return values
    }
}
