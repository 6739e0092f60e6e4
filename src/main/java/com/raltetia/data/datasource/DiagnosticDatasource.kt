/*
 * Declares the raw server calls; each is a suspend function, and the posting and experience calls
 * take a nullable token.
 */
package com.raltetia.data.datasource

import com.raltetia.network.api.LayoutRequest
import com.raltetia.network.api.NetworkInitResponse
import com.raltetia.network.model.NetworkExperienceResponse
import com.raltetia.network.model.diagnostic.NetworkDiagnosticRequest
import com.raltetia.network.model.event.NetworkEventRequest
import com.raltetia.network.model.timings.TimingsRequest
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * The SDK's calls to its server: init, experience, events, timings, diagnostics, fonts and icons.
 */
interface DiagnosticDatasource {
    /**
     * Returns an OkHttp ResponseBody, which the caller must read and close.
     */
    suspend fun getCustomFont(toRequestString: String): ResponseBody
    suspend fun init(): NetworkInitResponse
    /**
     * Response<Void> carries only the status and headers, with no parsed body.
     */
    suspend fun getRoktIcons(toRequestString: String): Response<Void>
    suspend fun postDiagnostics(diagnostics: NetworkDiagnosticRequest, token: String?)
    suspend fun getExperience(payload: LayoutRequest, token: String?): NetworkExperienceResponse
    suspend fun postEvents(networkEvents: List<NetworkEventRequest>, token: String?)
    /**
     * Timings also send the session id and page instance guid, both nullable.
     */
    suspend fun postTimings(timings: TimingsRequest, token: String?, sessionId: String?, pageInstanceGuid: String?)
}
