package inapp.repository

import request.CampaignFetchRequest
import request.InAppCampaignRequest
import request.InAppMetaRequest
import request.InAppStatsRequest
import request.InAppSyncRequest
import model.InAppResult
import com.moengage.inapp.internal.exceptions.ParseException
import org.json.JSONException

/**
 * Fetches in-app data and returns the parsed results.
 */
internal interface InAppRepository {

    fun fetchSync(request: InAppSyncRequest): InAppResult

    @Throws(JSONException::class)
    fun fetchCampaignFetch(request: CampaignFetchRequest): InAppResult

    fun fetchCampaigns(request: InAppCampaignRequest): InAppResult

    /**
     * Unlike fetchCampaigns, this also declares ParseException.
     */
    @Throws(ParseException::class, JSONException::class)
    fun fetchCampaignsParsed(request: InAppCampaignRequest): InAppResult

    fun fetchStats(request: InAppStatsRequest): InAppResult

    @Throws(JSONException::class)
    fun fetchInAppMeta(inAppMetaRequest: InAppMetaRequest): InAppResult
}
