/*
 * Converts campaign state and sync interval models to and from JSON. Each reader uses the same
 * keys its writer emits, so a written object reads back with the same field values. Campaign state
 * uses camelCase keys, while sync intervals use snake_case keys.
 */
package com.moengage.cards.core.internal.repository

import com.moengage.cards.core.internal.model.SyncInterval
import com.moengage.core.internal.logger.Logger
import com.moengage.cards.core.model.CampaignState
import org.json.JSONObject

internal fun campaignStateFromJson(stateJson: JSONObject?): CampaignState {
    // With no stored state, both counts start at 0 and firstReceived and firstSeen at -1, the
    // not-yet sentinel that onCardShown checks.
    return if (stateJson == null) {
        CampaignState(
            localShowCount = 0,
            isClicked = false,
            firstReceived = -1,
            firstSeen = -1,
            totalShowCount = 0,
        )
    } else {
        // Positional arguments follow the constructor order localShowCount, isClicked,
        // firstReceived, firstSeen, totalShowCount; a missing key makes getLong or getBoolean
        // throw, and this function does not catch it.
        CampaignState(
            stateJson.getLong("localShowCount"),
            stateJson.getBoolean("isClicked"),
            stateJson.getLong("firstReceived"),
            stateJson.getLong("firstSeen"),
            stateJson.getLong("totalShowCount"),
        )
    }
}

internal fun campaignStateToJson(campaignState: CampaignState): JSONObject {
    return JSONObject()
        .put("localShowCount", campaignState.localShowCount)
        .put("isClicked", campaignState.isClicked)
        .put("firstReceived", campaignState.firstReceived)
        .put("firstSeen", campaignState.firstSeen)
        .put("totalShowCount", campaignState.totalShowCount)
}

internal fun defaultSyncInterval() = SyncInterval(
    appOpen = 2700,
    appInbox = 300,
    pullToRefresh = 5,
    userActivity = 0,
    immediate = 0
)

/**
 * The first four keys are required, while immediate is optional and defaults to 0. Any parse
 * failure is logged and yields null rather than a partly filled object.
 */
internal fun syncIntervalFromJson(syncJson: JSONObject): SyncInterval? {
    return try {
        SyncInterval(
            appOpen = syncJson.getLong("app_open"),
            appInbox = syncJson.getLong("app_inbox"),
            pullToRefresh = syncJson.getLong("pull_to_refresh"),
            userActivity = syncJson.getLong("user_activity"),
            immediate = syncJson.optLong("immediate", 0)
        )
    } catch (e: Throwable) {
        Logger.print(1, e) {
            "CardsCore_2.3.0_ParsingUtils syncIntervalFromJson() : "
        }
        null
    }
}

internal fun syncIntervalToJson(syncInterval: SyncInterval): JSONObject {
    return JSONObject()
        .put("app_open", syncInterval.appOpen)
        .put("app_inbox", syncInterval.appInbox)
        .put("pull_to_refresh", syncInterval.pullToRefresh)
        .put("user_activity", syncInterval.userActivity)
        .put("immediate", syncInterval.immediate)
}
