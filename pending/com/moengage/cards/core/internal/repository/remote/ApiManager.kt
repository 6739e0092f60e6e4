/*
 * Sends the cards delete, sync and stats requests to the server. Each method adds its endpoint
 * path to the base URI and builds a POST request with the request's network encryption key and the
 * interceptor handlers. It then adds a JSON body that always holds request_id and query_params and
 * runs the request with RestClient. Any Throwable raised while building or running the request is
 * logged and returned as ResponseFailure(-100, ""). Callers therefore get an ApiResponse, the type
 * ResponseParser reads, and never an exception.
 */
package com.moengage.cards.core.internal.repository.remote

import sdkmodel.SdkInstance
import network.ApiResponse
import cardrequest.CardSyncRequest
import com.moengage.core.internal.rest.RequestType
import com.moengage.core.internal.rest.ResponseFailure
import com.moengage.core.internal.rest.RestClient
import com.moengage.core.internal.utils.cardIdsToJsonArray
import com.moengage.core.internal.utils.listToJsonArray
import cardrequest.CardDeleteRequest
import cardrequest.CardStatsRequest
import restutils.JsonPayloadBuilder
import restutils.getBaseUriBuilder
import restutils.getRequestBuilder
import org.json.JSONArray

internal class ApiManager(
    private val sdkInstance: SdkInstance,
    private val interceptorRequestHandlers: Map<String, Any>
) {

    private val tag = "CardsCore_2.3.0_ApiManager"

    // The "TV" platform is sent as is, every other platform in lower case.
    private fun normalizePlatform(platformType: String): String {
        // For example, "ANDROID" becomes "android", while "TV" stays "TV" and "tv" stays "tv".
        return if (platformType == "TV") platformType
        else platformType.lowercase()
    }

    fun deleteCards(
        deleteRequest: CardDeleteRequest
    ): ApiResponse = try {
        val endpointBuilder =
            getBaseUriBuilder(sdkInstance).appendEncodedPath("v1/cards/user/delete")
        val requestBuilder = getRequestBuilder(
            endpointBuilder.build(), RequestType.POST,
            sdkInstance, deleteRequest.networkDataEncryptionKey, interceptorRequestHandlers, true
        )
        // The data array holds one object, which lists the request's single unique id and the card
        // ids to delete, e.g. data: [{unique_ids: [u], card_ids: [a, b]}].
        val data = JsonPayloadBuilder()
            .putJsonArray("unique_ids", JSONArray().put(deleteRequest.uniqueId))
            .putJsonArray("card_ids", listToJsonArray(deleteRequest.cardIds))
        val arr = JSONArray()
        arr.put(data.build())
        val payload = JsonPayloadBuilder()
            .putString("request_id", deleteRequest.uid())
            .putJsonArray("data", arr)
            .putJsonObject("query_params", deleteRequest.queryParam.json)
        RestClient(requestBuilder.addBody(payload.build()).build(), sdkInstance).execute()
    } catch (t: Throwable) {
        sdkInstance.logger.log(1, t) { "$tag deleteCards() : " }
        ResponseFailure(-100, "")
    }

    fun syncCards(
        syncRequest: CardSyncRequest
    ): ApiResponse = try {
        val endpointBuilder =
            getBaseUriBuilder(sdkInstance).appendEncodedPath("v1/cards/get")
        val requestBuilder = getRequestBuilder(
            endpointBuilder.build(), RequestType.POST,
            sdkInstance, syncRequest.networkDataEncryptionKey, interceptorRequestHandlers
        )
        // prev_sync_card_ids carries the request's highestPriorityCardIds. platforms is a
        // one-element array that holds the normalized platform type.
        val payload = JsonPayloadBuilder()
            .putLong(
                "last_updated_time",
                syncRequest.lastUpdatedTime
            )
            .putJsonArray("prev_sync_card_ids", cardIdsToJsonArray(syncRequest.highestPriorityCardIds))
            .putString("request_id", syncRequest.uid())
            .putJsonArray(
                "platforms",
                JSONArray().put(normalizePlatform(syncRequest.platform.platformType))
            )
            .putString("unique_id", syncRequest.uniqueId)
            .putJsonObject("query_params", syncRequest.queryParam.json)
        // moe_os_type and uid are added only when their values are non-null. When a value is null,
        // its key is left out of the body.
        syncRequest.platform.osType?.also {
            payload.putString("moe_os_type", it)
        }
        syncRequest.extras()?.also {
            payload.putString("uid", it)
        }
        RestClient(requestBuilder.addBody(payload.build()).build(), sdkInstance).execute()
    } catch (t: Throwable) {
        sdkInstance.logger.log(1, t) { "$tag syncCards() : " }
        ResponseFailure(-100, "")
    }

    fun syncStats(
        statsRequest: CardStatsRequest
    ): ApiResponse = try {

        val endpointBuilder =
            getBaseUriBuilder(sdkInstance).appendEncodedPath("v1/cards/user")
        val requestBuilder = getRequestBuilder(
            endpointBuilder.build(),
            RequestType.POST,
            sdkInstance, statsRequest.networkDataEncryptionKey, interceptorRequestHandlers, true
        )
        // Unlike the delete body, statsRequest.data goes under data without being wrapped in
        // another object by this method.
        val payload = JsonPayloadBuilder()
            .putString("request_id", statsRequest.uid())
            .putString("unique_id", statsRequest.uniqueId)
            .putJsonObject("query_params", statsRequest.queryParam.json)
            .putJsonArray("data", statsRequest.data)
        RestClient(requestBuilder.addBody(payload.build()).build(), sdkInstance).execute()
    } catch (t: Throwable) {
        sdkInstance.logger.log(1, t) { "$tag syncStats() : " }
        ResponseFailure(-100, "")
    }
}
