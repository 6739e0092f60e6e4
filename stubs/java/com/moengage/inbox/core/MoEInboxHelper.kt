// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.inbox.core

import android.content.Context
import com.moengage.core.internal.SdkInstanceManager
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inbox.core.model.InboxMessage
import org.json.JSONArray
import org.json.JSONObject

/** Blocking calls against the marketing server's /v1/inbox; callers run them off the main thread. */
class MoEInboxHelper private constructor() {

    fun fetchAllMessages(context: Context): List<InboxMessage> {
        val sdkInstance = instance() ?: return emptyList()
        val messages = JSONArray(sdkInstance.restClient.get("/v1/inbox/messages"))
        return (0 until messages.length()).map { InboxMessage.fromJson(messages.getJSONObject(it)) }
    }

    fun deleteMessage(context: Context, inboxMessage: InboxMessage) {
        instance()?.restClient?.delete("/v1/inbox/messages/" + inboxMessage.id)
    }

    fun trackMessageClicked(context: Context, inboxMessage: InboxMessage) {
        instance()?.restClient?.post(
            "/v1/inbox/messages/" + inboxMessage.id + "/clicked",
            JSONObject().put("campaignId", inboxMessage.campaignId).toString()
        )
    }

    fun getUnClickedMessagesCount(context: Context): Long =
        fetchAllMessages(context).count { !it.isClicked }.toLong()

    private fun instance(): SdkInstance? = SdkInstanceManager.getDefaultInstance()

    companion object {
        private val helper by lazy { MoEInboxHelper() }

        @JvmStatic
        fun getInstance(): MoEInboxHelper = helper
    }
}
