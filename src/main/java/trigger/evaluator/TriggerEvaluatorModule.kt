/*
 * Registers the trigger evaluator with the core SDK module system, reporting its module info and
 * forwarding the core's database migration hook to the facade.
 */
package trigger.evaluator

import com.moengage.core.internal.model.SdkInstance
import android.content.Context
import com.moengage.core.internal.model.ModuleInfo
import com.moengage.core.internal.modules.SdkModule
import com.moengage.core.internal.storage.database.DbAdapter

internal class TriggerEvaluatorModule : SdkModule {

    override val moduleInfo: List<ModuleInfo>
        get() = listOf(ModuleInfo("trigger-evaluator", "1.3.0", true))

    /**
     * Receives both the unencrypted and the encrypted instance and adapter, and passes them
     * through unchanged in the same order.
     */
    override fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter
    ) {
        TriggerEvaluatorFacade.migrateDatabase(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter
        )
    }
}
