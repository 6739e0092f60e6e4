package com.moengage.cards.core.internal.repository.local

import android.content.Context
import android.database.Cursor
import database.DbAdapter
import legacystorage.legacyCardColumns
import sdk.SdkInstance
import moengage.storage.QueryParams

/**
 * Migration handler to migrate data from older card table to new encrypted card table.
 *
 * @param context Android [Context]
 * @param unencryptedSdkInstance [SdkInstance] for the unencrypted database
 * @param encryptedSdkInstance [SdkInstance] for the encrypted database
 * @param unencryptedDbAdapter [DbAdapter] for the unencrypted database
 * @param encryptedDbAdapter [DbAdapter] for the encrypted database
 */
internal class DatabaseMigrationHandler(
    private val context: Context,
    private val unencryptedSdkInstance: SdkInstance,
    private val encryptedSdkInstance: SdkInstance,
    private val unencryptedDbAdapter: DbAdapter,
    private val encryptedDbAdapter: DbAdapter,
) {

    private val logTag = "CardsCore_2.3.0_DatabaseMigrationHelper"

    /**
     * Copies every legacy CARDS row into the encrypted database. Each row is read with the
     * unencrypted helper and written with the encrypted one. Any exception is logged and not
     * rethrown, so the caller cannot tell whether the copy finished.
     */
    fun migrate() {
        val unencryptedMarshallingHelper = MarshallingHelper(context, unencryptedSdkInstance)
        val encryptedMarshallingHelper = MarshallingHelper(context, encryptedSdkInstance)
        var cursor: Cursor? = null
        try {
            encryptedSdkInstance.logger.log { "$logTag migrateCardTable() : will migrate data" }
            cursor = unencryptedDbAdapter.query(
                tableName = "CARDS", queryParams = QueryParams(
                    projection = legacyCardColumns(),
                    whereClause = null
                )
            )

            // An empty table or a null cursor inserts nothing, yet the completion message is still
            // logged.
            if (cursor?.moveToFirst() == true) {
                do {
                    val card = unencryptedMarshallingHelper.cursorToCard(cursor) ?: continue
                    encryptedDbAdapter.insert("CARDS", encryptedMarshallingHelper.toContentValues(card))
                } while (cursor.moveToNext())
            }
            encryptedSdkInstance.logger.log { "$logTag migrateCardTable() : migration completed" }
        } catch (t: Throwable) {
            encryptedSdkInstance.logger.log(1, t) { "$logTag migrateCardTable() : " }
        } finally {
            // Runs on every exit, including when an exception is caught.
            cursor?.close()
        }
    }
}
