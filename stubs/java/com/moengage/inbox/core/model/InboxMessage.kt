// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.inbox.core.model

import org.json.JSONObject

/** One inbox message as the marketing server sends it; deepLink is the message's link, if any; expiry is blank when it does not expire. */
data class InboxMessage(
    val id: Long,
    val campaignId: String,
    val title: String,
    val message: String,
    val deepLink: String?,
    val imageUrl: String?,
    val expiry: String,
    val receivedTime: Long,
    val isClicked: Boolean,
) {
    fun toJson(): JSONObject = JSONObject()
        .put("id", id).put("campaignId", campaignId).put("title", title).put("message", message)
        .put("deepLink", deepLink ?: JSONObject.NULL).put("imageUrl", imageUrl ?: JSONObject.NULL)
        .put("expiry", expiry).put("receivedTime", receivedTime).put("isClicked", isClicked)

    companion object {
        @JvmStatic
        fun fromJson(json: JSONObject) = InboxMessage(
            id = json.getLong("id"),
            campaignId = json.getString("campaignId"),
            title = json.optString("title"),
            message = json.optString("message"),
            deepLink = json.optString("deepLink").takeIf { !json.isNull("deepLink") && it.isNotEmpty() },
            imageUrl = json.optString("imageUrl").takeIf { !json.isNull("imageUrl") && it.isNotEmpty() },
            expiry = json.optString("expiry"),
            receivedTime = json.optLong("receivedTime"),
            isClicked = json.optBoolean("isClicked"),
        )
    }
}
