/*
 * Declares the storage contract for in-app campaigns and the data kept around them: campaign
 * records and their states, per-campaign stats, queued events and batches, and sync timing values
 * such as next sync time, last batch time and global delay. Stat, batch, event and data-point
 * inserts return a Long, while campaign state updates and batch or stat deletes return an Int.
 * Batch, event and stat reads each take a batch size. getDeviceAttributes declares JSONException
 * and getSdkConfig declares both JSONException and InvalidEncryptionKeyException, so callers of
 * those two must handle them.
 */
package app.moengage.store

import app.analytics.request.BaseRequest
import app.inapp.entity.InAppBatchEntity
import app.inapp.entity.InAppEventEntity
import com.moengage.core.exceptions.InvalidEncryptionKeyException
import coremodel.DeviceAttributes
import inappmodel.Campaign
import inappmodel.CampaignStat
import inappmodel.GlobalConfig
import inappstate.CampaignState
import org.json.JSONException

interface CampaignStore {
    fun clearCampaigns()
    fun insertCampaigns(newCampaigns: MutableList<Campaign>)
    @Throws(JSONException::class)
    fun getDeviceAttributes(): DeviceAttributes
    fun insertStat(statModel: CampaignStat): Long
    fun insertBatch(batchEntity: InAppBatchEntity): Long
    fun getCampaigns(): MutableList<Campaign>
    fun getPendingCampaigns(): MutableList<Campaign>
    fun updateCampaignState(
        state: CampaignState,
        campaignId: String,
    ): Int
    fun deleteAllData()
    fun deleteBatch(batchEntity: InAppBatchEntity): Int
    fun setSyncInterval(syncInterval: Long)
    fun getGlobalConfig(): GlobalConfig
    fun getBatchCount(): Int
    fun getBatches(batchSize: Int): MutableList<InAppBatchEntity?>
    @Throws(InvalidEncryptionKeyException::class, JSONException::class)
    fun getSdkConfig(): BaseRequest
    fun insertEvent(event: InAppEventEntity): Long
    fun insertDataPoints(dataPoints: MutableList<InAppEventEntity>): Long
    fun getEvents(batchSize: Int): MutableList<InAppEventEntity?>
    /**
     * Unlike getCampaigns and getPendingCampaigns, these lookup lists are typed to allow null
     * entries, so callers must filter before use.
     */
    fun getActiveCampaigns(): MutableList<Campaign?>
    fun getCampaign(campaignId: String): Campaign?
    fun getShownCampaigns(): MutableList<Campaign?>
    fun getExpiredCampaigns(): MutableList<Campaign?>
    fun getLastBatchTime(): Long
    fun setLastBatchTime(time: Long)
    fun getNextSyncTime(): Long
    fun setNextSyncTime(nextSyncTime: Long)
    fun isOpen(): Boolean
    fun deleteEventsBefore(deleteTime: Long)
    fun getStats(batchSize: Int): MutableList<CampaignStat?>
    fun deleteStat(stat: CampaignStat): Int
    fun getGlobalDelay(): Long
    fun setGlobalDelay(globalDelay: Long)
    fun setNortaVanMeta(nortaVanMeta: String)
    fun close()
    fun getStorageKey(): String?
}
