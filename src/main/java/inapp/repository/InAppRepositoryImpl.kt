/*
 * Implements the in-app repository by sending each request through the API manager and handing the
 * raw result to a parser built from the SDK instance, whose output becomes the returned
 * NetworkResult. Calls are independent of one another; the class holds only the SDK instance, the
 * API manager and that parser.
 */
package inapp.repository

import com.moengage.inapp.internal.model.network.CampaignFetchRequest
import com.moengage.inapp.internal.model.network.InAppCampaignRequest
import com.moengage.inapp.internal.model.network.InAppMetaRequest
import com.moengage.inapp.internal.model.network.InAppStatsRequest
import com.moengage.inapp.internal.model.network.InAppSyncRequest
import com.moengage.core.internal.model.NetworkResult
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.exceptions.ParseException
import com.moengage.inapp.internal.repository.remote.ApiManager
import com.moengage.inapp.internal.repository.remote.Parser
import org.json.JSONException

internal class InAppRepositoryImpl(
    private val sdkInstance: SdkInstance,
    private val apiManager: ApiManager
) : InAppRepository {
    /**
     * Created once per repository and shared by every method, so all parsing uses the SDK instance
     * given to the constructor.
     */
    private val parser = Parser(sdkInstance)

    /**
     * Each method sends one apiManager call and passes its result to one parser call. The pairs
     * differ by method (fetchSync with parseSync, fetchCampaign with parseCampaign, fetchCampaigns with parseCampaigns), so change both sides together.
     */
    override fun fetchSync(request: InAppSyncRequest): NetworkResult {
        val result = apiManager.fetchSync(request)
        return parser.parseSync(result)
    }

    @Throws(JSONException::class)
    override fun fetchCampaignFetch(request: CampaignFetchRequest): NetworkResult {
        val result = apiManager.fetchCampaign(request)
        return parser.parseCampaign(result)
    }

    @Throws(JSONException::class)
    override fun fetchInAppMeta(inAppMetaRequest: InAppMetaRequest): NetworkResult {
        val result = apiManager.fetchInAppMeta(inAppMetaRequest)
        return parser.parseInAppMeta(result)
    }

    override fun fetchCampaigns(request: InAppCampaignRequest): NetworkResult {
        val result = apiManager.fetchCampaigns(request)
        return parser.parseCampaigns(result)
    }

    @Throws(ParseException::class, JSONException::class)
    override fun fetchCampaignsParsed(request: InAppCampaignRequest): NetworkResult {
        // Unlike fetchCampaigns, this goes through a separate manager call,
        // fetchCampaignsForParsing, and the strict parser, and it declares ParseException in
        // addition to JSONException.
        val result = apiManager.fetchCampaignsForParsing(request)
        return parser.parseCampaignsStrict(result)
    }

    override fun fetchStats(request: InAppStatsRequest): NetworkResult {
        // Despite the fetch name, the stats request goes to the manager's uploadStats, and
        // parseStats reads what comes back.
        val result = apiManager.uploadStats(request)
        return parser.parseStats(result)
    }

}
