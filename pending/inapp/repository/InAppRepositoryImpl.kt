package inapp.repository

import request.CampaignFetchRequest
import request.InAppCampaignRequest
import request.InAppMetaRequest
import request.InAppStatsRequest
import request.InAppSyncRequest
import model.InAppResult
import model.SdkInstance
import com.moengage.inapp.internal.exceptions.ParseException
import com.moengage.inapp.internal.repository.remote.ApiManager
import com.moengage.inapp.internal.repository.remote.Parser
import org.json.JSONException

internal class InAppRepositoryImpl(
    private val sdkInstance: SdkInstance,
    private val apiManager: ApiManager
) : InAppRepository {
    /**
     * One Parser is built per repository, from the same SdkInstance as the repository.
     */
    private val parser = Parser(sdkInstance)

    /**
     * Each method sends one apiManager call and passes its result to one parser call. The pairs
     * differ by method (f with d, i with j, e with c), so change both sides together.
     */
    override fun fetchSync(request: InAppSyncRequest): InAppResult {
        val result = apiManager.f(request)
        return parser.d(result)
    }

    @Throws(JSONException::class)
    override fun fetchCampaignFetch(request: CampaignFetchRequest): InAppResult {
        val result = apiManager.i(request)
        return parser.j(result)
    }

    @Throws(JSONException::class)
    override fun fetchInAppMeta(inAppMetaRequest: InAppMetaRequest): InAppResult {
        val result = apiManager.d(inAppMetaRequest)
        return parser.g(result)
    }

    override fun fetchCampaigns(request: InAppCampaignRequest): InAppResult {
        val result = apiManager.e(request)
        return parser.c(result)
    }

    @Throws(ParseException::class, JSONException::class)
    override fun fetchCampaignsParsed(request: InAppCampaignRequest): InAppResult {
        val result = apiManager.g(request)
        return parser.i(result)
    }

    override fun fetchStats(request: InAppStatsRequest): InAppResult {
        val result = apiManager.h(request)
        return parser.h(result)
    }

}
