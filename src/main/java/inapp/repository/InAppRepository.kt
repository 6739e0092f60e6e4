/*
 * Declares the in-app network operations, each taking one request model and returning a
 * NetworkResult; the @Throws annotations expose JSON and parse failures to Java callers as checked
 * exceptions.
 */
package inapp.repository

import com.moengage.inapp.internal.model.network.CampaignFetchRequest
import com.moengage.inapp.internal.model.network.InAppCampaignRequest
import com.moengage.inapp.internal.model.network.InAppMetaRequest
import com.moengage.inapp.internal.model.network.InAppStatsRequest
import com.moengage.inapp.internal.model.network.InAppSyncRequest
import com.moengage.core.internal.model.NetworkResult
import com.moengage.inapp.internal.exceptions.ParseException
import org.json.JSONException

/**
 * Fetches in-app data and returns the parsed results.
 */
internal interface InAppRepository {

    fun fetchSync(request: InAppSyncRequest): NetworkResult

    @Throws(JSONException::class)
    fun fetchCampaignFetch(request: CampaignFetchRequest): NetworkResult

    fun fetchCampaigns(request: InAppCampaignRequest): NetworkResult

    /**
     * Takes the same request type as fetchCampaigns but, unlike it, declares ParseException
     * alongside JSONException, so callers need to handle both.
     */
    @Throws(ParseException::class, JSONException::class)
    fun fetchCampaignsParsed(request: InAppCampaignRequest): NetworkResult

    fun fetchStats(request: InAppStatsRequest): NetworkResult

    @Throws(JSONException::class)
    fun fetchInAppMeta(inAppMetaRequest: InAppMetaRequest): NetworkResult
}
