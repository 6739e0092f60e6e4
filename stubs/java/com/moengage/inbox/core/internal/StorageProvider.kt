// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.inbox.core.internal

import android.content.Context
import com.moengage.core.internal.model.SdkInstance

object StorageProvider {
    @JvmStatic
    fun getRepositoryForInstance(context: Context, sdkInstance: SdkInstance): InboxRepository = InboxRepository(sdkInstance)

    /** The inbox lives on the marketing server; clearing asks it to drop this user's messages. */
    class InboxRepository(private val sdkInstance: SdkInstance) {
        fun clearData() {
            sdkInstance.restClient.post("/v1/inbox/clear", "{}")
        }
    }
}
