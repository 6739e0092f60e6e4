// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.trigger.evaluator.internal.repository.local

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.storage.database.DbAdapter

/** The stand-in evaluator keeps its campaigns in memory, so there is nothing to move. */
class DatabaseMigrationHandler(
    private val context: Context,
    private val unencryptedSdkInstance: SdkInstance,
    private val encryptedSdkInstance: SdkInstance,
    private val unencryptedDbAdapter: DbAdapter,
    private val encryptedDbAdapter: DbAdapter,
) {
    fun performMigration() {
        encryptedSdkInstance.logger.log { "TriggerEvaluator DatabaseMigrationHandler performMigration() : nothing stored locally" }
    }
}
