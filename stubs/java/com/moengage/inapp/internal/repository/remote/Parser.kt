// Stand-in for the MoEngage SDK (the registry does not serve it): only the members the app calls, written from its callers.
package com.moengage.inapp.internal.repository.remote

import com.moengage.core.internal.model.Failure
import com.moengage.core.internal.model.NetworkResult
import com.moengage.core.internal.model.ResultSuccess
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.rest.NetworkResponse
import com.moengage.core.internal.rest.ResponseFailure
import com.moengage.core.internal.rest.ResponseSuccess
import com.moengage.inapp.internal.exceptions.ParseException
import org.json.JSONArray
import org.json.JSONObject

/** Campaign lists parse to List<JSONObject>, single campaigns and meta to JSONObject. */
class Parser(private val sdkInstance: SdkInstance) {

    fun parseSync(response: NetworkResponse): NetworkResult = parse(response) { JSONObject(it) }

    fun parseCampaign(response: NetworkResponse): NetworkResult = parse(response) { JSONObject(it) }

    fun parseInAppMeta(response: NetworkResponse): NetworkResult = parse(response) { JSONObject(it) }

    fun parseCampaigns(response: NetworkResponse): NetworkResult = parse(response) { campaigns(it) }

    /** Unlike parseCampaigns, a body that is no campaign list throws. */
    fun parseCampaignsStrict(response: NetworkResponse): NetworkResult = when (response) {
        is ResponseSuccess -> try {
            ResultSuccess(campaigns(response.data))
        } catch (e: Exception) {
            throw ParseException(e.message)
        }
        else -> failure(response)
    }

    fun parseStats(response: NetworkResponse): NetworkResult = parse(response) { it }

    private fun campaigns(body: String): List<JSONObject> =
        JSONArray(body).let { array -> (0 until array.length()).map { array.getJSONObject(it) } }

    private fun <T> parse(response: NetworkResponse, body: (String) -> T): NetworkResult = when (response) {
        is ResponseSuccess -> try {
            ResultSuccess(body(response.data))
        } catch (e: Exception) {
            sdkInstance.logger.log(1, e) { "InApp Parser : " }
            Failure(e.message)
        }
        else -> failure(response)
    }

    private fun failure(response: NetworkResponse) = Failure((response as? ResponseFailure)?.errorMessage)
}
