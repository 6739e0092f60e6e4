/*
 * Plugs the inbox module into the core SDK through the InboxHandler interface. It reports its own
 * module name, passes migration between the unencrypted and encrypted SDK instances and adapters
 * to a DatabaseMigrationHandler, and clears the inbox repository for one instance.
 */
package com.moengage.inbox.core.internal

import android.content.Context
import com.moengage.core.internal.model.ModuleInfo
import com.moengage.inbox.core.internal.repository.local.DatabaseMigrationHandler
import com.moengage.core.internal.storage.database.DbAdapter
import com.moengage.core.internal.inbox.InboxHandler
import com.moengage.core.internal.model.SdkInstance

internal class InboxHandlerImpl : InboxHandler {

    private val tag = "InboxCore_3.2.0_InboxHandlerImpl"

    override fun getModuleInfo(): List<ModuleInfo> {
        return listOf(ModuleInfo("inbox-core", "3.2.0"))
    }

    override fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter,
    ) {
        // A new handler is built on each call, so no migration state is kept between calls.
        DatabaseMigrationHandler(
            context,
            unencryptedSdkInstance,
            encryptedSdkInstance,
            unencryptedDbAdapter,
            encryptedDbAdapter,
        ).performMigration()
    }

    override fun clearData(context: Context, sdkInstance: SdkInstance) {
        // Any Throwable from getting or clearing the repository is logged at level 1 and
        // swallowed, so clearData never throws to its caller.
        try {
            sdkInstance.logger.log { "$tag clearData() : " }
            StorageProvider.getRepositoryForInstance(context, sdkInstance).clearData()
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "$tag clearData() : " }
        }
    }
}
