/*
 * Declares the SDK's HTTP calls for Retrofit. The paths are relative to the client's base URL, and
 * every call suspends. Retrofit leaves out a header whose argument is null, so a missing session
 * token sends no session header. getExperience and getRoktIcons return Response, so callers read
 * the status themselves. The calls returning a body or Unit throw on a non-2xx status.
 */
package com.raltetia.network.api

import com.raltetia.network.model.NetworkExperienceResponse
import com.raltetia.network.model.diagnostic.NetworkDiagnosticRequest
import com.raltetia.network.model.event.NetworkEventRequest
import com.raltetia.network.model.timings.TimingsRequest
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The SDK's server calls.
 */
interface RoktApi {
    @GET("v1/init")
    suspend fun init(): NetworkInitResponse

    @POST("v1/experiences")
    suspend fun getExperience(
        @Header("rokt-session-id") token: String?,
        @Body payload: LayoutRequest
    ): Response<NetworkExperienceResponse>

    @POST("v1/events")
    suspend fun postEvents(
        @Header("rokt-session-id") token: String?,
        @Body events: List<NetworkEventRequest>
    )

    @POST("v1/timings/experiences")
    suspend fun postTimings(
        @Header("rokt-session-id") token: String?,
        @Header("rokt-session-guid") sessionId: String?,
        @Header("rokt-page-instance-guid") pageInstanceGuid: String?,
        @Body timings: TimingsRequest
    )

    @POST("v1/diagnostics")
    suspend fun postDiagnostics(
        @Header("rokt-session-id") token: String?,
        @Body diagnostics: NetworkDiagnosticRequest
    )

    @GET
    suspend fun getCustomFont(@Url url: String): ResponseBody

    /**
     * HEAD fetches only the status and headers; the Void body is always empty.
     */
    @HEAD
    suspend fun getRoktIcons(@Url url: String): Response<Void>
}
