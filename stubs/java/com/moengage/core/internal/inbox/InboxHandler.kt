// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.core.internal.inbox

import android.content.Context
import com.moengage.core.internal.model.ModuleInfo
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.storage.database.DbAdapter

interface InboxHandler {
    fun getModuleInfo(): List<ModuleInfo>

    fun onDatabaseMigration(
        context: Context,
        unencryptedSdkInstance: SdkInstance,
        encryptedSdkInstance: SdkInstance,
        unencryptedDbAdapter: DbAdapter,
        encryptedDbAdapter: DbAdapter,
    )

    fun clearData(context: Context, sdkInstance: SdkInstance)
}
