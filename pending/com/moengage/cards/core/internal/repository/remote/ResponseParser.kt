/*
 * Turns ApiResponse values from the cards API into InAppResult values. The two boolean parsers
 * check only which kind of response arrived. parseSyncResponse reads the JSON body of a success
 * into CardSyncData and leaves card parsing to CardParser. A failure response, or any exception
 * while reading the body, gives Failure().
 */
package com.moengage.cards.core.internal.repository.remote

import sdkmodel.Failure
import sdkmodel.InAppResult
import sdkmodel.ResultSuccess
import network.ApiResponse
import cardmodel.CardSyncData
import com.moengage.cards.core.internal.repository.CardParser
import com.moengage.cards.core.internal.repository.syncIntervalFromJson
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.rest.ResponseFailure
import com.moengage.core.internal.rest.ResponseSuccess
import com.moengage.core.internal.utils.jsonArrayToStringSet
import org.json.JSONObject

internal class ResponseParser(private val logger: Logger) {

    private val tag = "CardsCore_2.3.0_ResponseParser"

    /**
     * Never reads the body of a success; any ResponseSuccess becomes ResultSuccess(true).
     */
    fun parseBooleanResponse(response: ApiResponse): InAppResult<Boolean> {
        return when (response) {
            is ResponseSuccess -> {
                ResultSuccess(true)
            }
            is ResponseFailure -> {
                Failure()
            }
        }
    }

    /**
     * Gives the same results as parseBooleanResponse for every response.
     */
    fun parseSimpleResponse(response: ApiResponse): InAppResult<Boolean> {

        return when (response) {
            is ResponseSuccess -> {
                ResultSuccess(true)
            }
            is ResponseFailure -> {
                Failure()
            }
        }
    }

    /*
         Reads the card categories, sync intervals, deleted card ids, cards and
         the "show_all_tab" flag from the "data" object of the response.
         */

    fun parseSyncResponse(response: ApiResponse): InAppResult<CardSyncData> {
        return try {
            when (response) {
                is ResponseFailure -> {
                    Failure()
                }
                is ResponseSuccess -> {
                    // Throws if the body is not JSON or has no data object, and the catch below
                    // turns that into Failure.
                    val jsonObject = JSONObject(response.data)
                        .getJSONObject("data")

                    // Creates a new CardParser for each response, using this parser's logger.
                    val parser = CardParser(logger)

                    // card_categories, sync_intervals, deleted_card_ids and cards are required. If
                    // any one is missing, the code throws and the whole sync fails, whereas a
                    // missing show_all_tab falls back to false.
                    val categories = jsonObject.getJSONArray("card_categories")
                    val syncIntervals =
                        syncIntervalFromJson(jsonObject.getJSONObject("sync_intervals"))

                    val deletedCards =
                        jsonArrayToStringSet(jsonObject.getJSONArray("deleted_card_ids"))
                    val cards = parser.parseCards(
                        jsonObject.getJSONArray("cards")
                    )

                    val showAll = jsonObject.optBoolean("show_all_tab", false)

                    ResultSuccess(
                        CardSyncData(
                            categories,
                            syncIntervals,
                            deletedCards,
                            cards, showAll
                        )
                    )
                }
            }
        } catch (e: Exception) {
            logger.log(1, e) { "$tag parseSyncResponse() : " }
            Failure()
        }
    }
}
