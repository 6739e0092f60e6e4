/*
 * Converts between database cursor rows and storage entities in both directions. The cursorTo
 * functions read columns by fixed index and build an entity, while the ToValues functions fill
 * ContentValues keyed by column name for inserts and updates. Text payloads pass through
 * j(context, sdkInstance, …) when written and e(context, sdkInstance, …) when read, both using the
 * context and sdkInstance held by the mapper. The readers only work if the query returns columns
 * in the order the indexes assume.
 */
package dbaccess

import Kd.ChangeSizeTransition
import Kd.SdkInstance
import Od.AttributeEntity
import Od.BatchEntity
import Od.DataPointEntity
import Od.InboxEntity
import Od.KeyValueEntity
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import com.moengage.core.internal.storage.e
import com.moengage.core.internal.storage.j
import org.json.JSONException
import org.json.JSONObject

class EntityMapper(private val context: Context, private val sdkInstance: SdkInstance) {

    /**
     * Column 1 goes through e and is then parsed as a JSONObject, so an unparseable result throws
     * JSONException to the caller.
     */
    @Throws(JSONException::class)
    fun cursorToBatch(cursor: Cursor): BatchEntity {
        val batchId: Long = cursor.getLong(0)
        val batchData: JSONObject = JSONObject(
            e(context, sdkInstance, cursor.getString(1))
        )
        val batchRetryCount: Int = cursor.getInt(2)
        // A null retry_reason column becomes "[]", so BatchEntity always receives a non-null
        // string.
        val batchRetryReason: String = cursor.getString(3) ?: "[]"
        return BatchEntity(batchId, batchData, batchRetryCount, batchRetryReason)
    }

    /**
     * Reading starts at index 1 and index 0 is never read, so the returned AttributeEntity carries
     * no row id.
     */
    fun cursorToAttribute(cursor: Cursor): AttributeEntity {
        val name: String = cursor.getString(1)
        val value: String = e(context, sdkInstance, cursor.getString(2))
        val lastTrackedTime: Long = cursor.getLong(3)
        val dataType: String = cursor.getString(4)
        return AttributeEntity(name, value, lastTrackedTime, dataType)
    }

    fun attributeToValues(attribute: AttributeEntity): ContentValues {
        return ContentValues().apply {
            put("name", attribute.name)
            put(
                "value",
                j(context, sdkInstance, attribute.value)
            )
            put("last_tracked_time", attribute.lastTrackedTime)
            put("datatype", attribute.dataType)
        }
    }

    fun batchToValues(batchEntity: BatchEntity): ContentValues {
        return ContentValues().apply {
            // An id of -1 leaves _id out of the values, so the insert does not set it; any other
            // id, such as 42, is written explicitly as _id = 42.
            if (batchEntity.id != -1L) {
                put("_id", batchEntity.id)
            }
            put(
                "batch_data",
                j(context, sdkInstance, batchEntity.payload.toString())
            )
            put("retry_count", batchEntity.retryCount)
            put("retry_reason", batchEntity.retryReason)
        }
    }

    fun dataPointToValues(dataPoint: DataPointEntity): ContentValues {
        val contentValues = ContentValues()
        if (dataPoint.id != -1L) {
            contentValues.put("_id", dataPoint.id)
        }
        contentValues.put("gtime", dataPoint.time)
        contentValues.put(
            "details",
            j(context, sdkInstance, dataPoint.dataPointDetails)
        )
        return contentValues
    }

    fun deviceAttributeToValues(deviceAttribute: ChangeSizeTransition): ContentValues {
        return ContentValues().apply {
            put("attribute_name", deviceAttribute.name)
            put(
                "attribute_value",
                j(context, sdkInstance, deviceAttribute.value)
            )
        }
    }

    fun inboxMessageToValues(inboxEntity: InboxEntity): ContentValues {
        return ContentValues().apply {
            if (inboxEntity.id != -1L) {
                put("_id", inboxEntity.id)
            }
            put("msg", j(context, sdkInstance, inboxEntity.message))
            put("gtime", inboxEntity.receivedTime)
            // The clicked flag, TTL and receive time are stored as given, without passing through
            // j.
            put("msgclicked", inboxEntity.isClicked)
            put("msgttl", inboxEntity.expiry)
            put(
                "msg_tag",
                inboxEntity.tag
            )
            put("campaign_id", inboxEntity.campaignId)
        }
    }

    fun keyValueEntityToValues(entity: KeyValueEntity): ContentValues {
        return ContentValues().apply {
            if (entity.id != -1L) {
                put("_id", entity.id)
            }
            put("key", entity.key)
            put("value", j(context, sdkInstance, entity.value))
            put("timestamp", entity.timestamp)
        }
    }

    /**
     * Expects the id, time and details at indexes 0 to 2, the same fields dataPointToValues writes
     * as _id, gtime and details.
     */
    fun cursorToDataPoint(cursor: Cursor): DataPointEntity {
        return DataPointEntity(
            id = cursor.getLong(0),
            time = cursor.getLong(1),
            dataPointDetails = e(context, sdkInstance, cursor.getString(2))
        )
    }

    fun cursorToDeviceAttribute(cursor: Cursor): ChangeSizeTransition {
        return ChangeSizeTransition(
            name = cursor.getString(1),
            value = e(context, sdkInstance, cursor.getString(2))
        )
    }

    /**
     * Only the value at index 2 passes through e; the id, key and timestamp are read as stored.
     */
    fun cursorToKeyValueEntity(cursor: Cursor): KeyValueEntity {
        return KeyValueEntity(
            id = cursor.getLong(0),
            key = cursor.getString(1),
            value = e(context, sdkInstance, cursor.getString(2)),
            timestamp = cursor.getLong(3)
        )
    }
}
