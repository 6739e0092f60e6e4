/*
 * Declares the storage contract the SDK core relies on for preferences, sync times, tokens,
 * session, environment, encryption key and debugger settings, plus insert, read, update and delete
 * calls for batches, data points, user and device attributes and inbox messages. Many values come
 * as store/get pairs under matching names, such as storeState and getState or storeSession and
 * getSession. Callers see only this interface, so whichever implementation is supplied decides
 * where and how the data is kept.
 */
package dbaccess

import Kd.ChangeSizeTransition
import Kd.DevicePreferences
import Kd.PushTokens
import Kd.SdkInstance
import Kd.SdkStatus
import Kd.TrackingPreference
import Ld.Session
import Od.AttributeEntity
import Od.BatchEntity
import Od.DataPointEntity
import Od.InboxEntity
import Qd.BaseRequest
import Sd.InboxStorage
import com.moengage.core.exceptions.InvalidEncryptionKeyException
import com.moengage.core.internal.model.logging.DebuggerLogConfig
import com.moengage.core.internal.model.network.Authority
import com.moengage.core.model.environment.MoEngageEnvironment
import org.json.JSONException
import org.json.JSONObject

/**
 * Local storage for preferences, batches, data points, attributes and inbox messages.
 */
interface DataStorage {

    fun storeBatchNumber(batchNumber: Long)

    fun writeBatch(batch: BatchEntity): Long

    fun storeLastSyncTime(time: Long)

    fun storeDeviceAttribute(deviceAttribute: ChangeSizeTransition)

    @Throws(JSONException::class)
    fun getTrackingPreference(): TrackingPreference

    fun storePushToken(key: String, token: String)

    fun getBatchNumber(): Long

    fun getAttributeByName(attributeName: String): AttributeEntity?

    fun isEnabled(): Boolean

    fun storeAuthorities(authorities: List<Authority>)

    fun getVersion(): Int

    fun storeEnabled(isEnabled: Boolean)

    fun hasVerificationRegistered(): Boolean

    fun storeSdkStatus(status: SdkStatus)

    fun storeUserData(data: String)

    fun addUserAttribute(attribute: AttributeEntity)

    fun clearPushTokens()

    fun getUniqueId(): String

    fun getPushTokens(): PushTokens

    fun storeConfigSyncTime(time: Long)

    fun storeVersion(version: Int)

    /**
     * Declared to throw JSONException; the SdkInstance argument is passed in by the caller rather
     * than held by the storage.
     */
    @Throws(JSONException::class)
    fun getDefaultParams(sdkInstance: SdkInstance): JSONObject

    fun storeSession(session: Session)

    fun getDevicePreferences(): DevicePreferences

    fun getGaid(): String?

    fun getDeviceId(): String

    fun getScreenNames(): Set<String>?

    fun storeGaid(gaid: String)

    fun clearCachedData()

    fun isDeviceRegistered(): Boolean

    fun clearBatches()

    fun addDataPoint(dataPoint: DataPointEntity): Long

    fun clearDataPoints()

    fun clearAttributes()

    fun clearData()

    fun getLastSyncTime(): Long

    fun isStorageEncrypted(): Boolean

    fun getSessionId(): String?

    @Throws(JSONException::class)
    fun getSdkStatus(): SdkStatus

    fun getEnvironment(): MoEngageEnvironment?

    @Throws(JSONException::class)
    fun isSdkEnabled(): Boolean

    fun getAuthorities(): List<Authority>

    fun getUserData(): String?

    fun storeDeviceRegistrationState(state: Boolean)

    fun getSession(): Session?

    fun storeConfiguration(configurationString: String)

    fun storeSessionId(sessionId: String)

    fun getState(): Int

    fun storeDebuggerConfig(debuggerConfig: DebuggerLogConfig)

    fun deleteDataPoints(dataPoints: List<DataPointEntity>): Long

    /**
     * Declares both InvalidEncryptionKeyException and JSONException, so Java callers must handle
     * each when building the base request.
     */
    @Throws(InvalidEncryptionKeyException::class, JSONException::class)
    fun getBaseRequest(): BaseRequest

    fun storeEnvironment(environment: MoEngageEnvironment)

    fun getInstallId(): String

    fun clearDeviceAttributes()

    fun clearKeyValues()

    fun storeVerificationTime(time: Long)

    fun getBatches(batchSize: Int): List<BatchEntity>

    fun storeState(state: Int)

    fun getDebuggerConfig(): DebuggerLogConfig

    fun getDeviceAttributeByName(attributeName: String): ChangeSizeTransition?

    fun storeScreenNames(screenNames: Set<String>)

    fun getConfigSyncTime(): Long

    fun getVerificationTime(): Long

    fun storeLastEventTime(time: Long)

    fun getLastEventTime(): Long

    /**
     * Takes device preferences and push tokens as arguments of the same types returned by
     * getDevicePreferences and getPushTokens, letting the caller pass values it already fetched.
     */
    @Throws(JSONException::class)
    fun getDeviceInfo(
        devicePreferences: DevicePreferences,
        pushTokens: PushTokens,
        sdkInstance: SdkInstance
    ): JSONObject

    fun getInstallTime(): Long

    fun isDebugLogEnabled(): Boolean

    fun storeEncryptionKey(encryptionEncodedKey: String)

    fun getDataPoints(batchSize: Int): List<DataPointEntity>

    fun updateBatch(batchEntity: BatchEntity): Int

    fun clearSession()

    fun addInboxMessage(inboxEntity: InboxEntity): Long

    fun getConfiguration(): String?

    fun removeExpiredData()

    fun getInboxStorage(): InboxStorage

    fun deleteBatch(batch: BatchEntity): Int

    fun getEncryptionKey(): String?

    fun clearPreferences()

    fun clearEncryptionKey()

    fun storeVerificationRegistration(hasVerificationRegistered: Boolean)

    fun updateUserAttribute(attribute: AttributeEntity)

    fun storeDebugLogState(state: Boolean)
}
