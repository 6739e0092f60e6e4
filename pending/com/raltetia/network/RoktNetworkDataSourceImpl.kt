package com.raltetia.network

import data.DiagnosticDatasource
import api.RoktApi
import Qi.B_2
import com.raltetia.network.api.LayoutRequest
import com.raltetia.network.api.NetworkInitResponse
import com.raltetia.network.model.NetworkExperienceResponse
import com.raltetia.network.model.diagnostic.NetworkDiagnosticRequest
import com.raltetia.network.model.event.NetworkEventRequest
import com.raltetia.network.model.timings.TimingsRequest
import dg.a_2
import jj.r_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Every call switches to ioDispatcher so the blocking network work never runs on the caller's
 * dispatcher.
 */
internal class RoktNetworkDataSourceImpl internal constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val roktApi: a_2<RoktApi>
) : DiagnosticDatasource {

    override suspend fun getCustomFont(toRequestString: String): B_2 {
        return withContext(ioDispatcher) {
            roktApi.get().getCustomFont(toRequestString)
        }
    }

    override suspend fun init(): NetworkInitResponse {
        return withContext(ioDispatcher) {
            // Only init and getExperience go through retrying; the other calls make a single
            // attempt and let any failure propagate to the caller.
            retrying { roktApi.get().init() }
        }
    }

    override suspend fun getRoktIcons(toRequestString: String): r_2<Void> {
        return withContext(ioDispatcher) {
            roktApi.get().getRoktIcons(toRequestString)
        }
    }

    override suspend fun postDiagnostics(diagnostics: NetworkDiagnosticRequest, token: String?) {
        // The token comes first here, following the api method's parameter order rather than this
        // method's.
        withContext(ioDispatcher) { roktApi.get().postDiagnostics(token, diagnostics) }
    }

    override suspend fun getExperience(
        payload: LayoutRequest,
        token: String?
    ): NetworkExperienceResponse {
        return withContext(ioDispatcher) {
            val response = retrying {
                roktApi.get().getExperience(
                    token, payload
                )
            }
            val body = response.a()
            // An unsuccessful response or a missing body fails with the response message
            if (!response.f() || body == null) {
                throw IllegalStateException(response.g())
            }
            // The caller receives only the body, so the experience-type response header is copied
            // onto it here or it would be lost.
            body.experienceTypeHeader = response.e().a(EXPERIENCE_TYPE_HEADER)
            body
        }
    }

    override suspend fun postEvents(networkEvents: List<NetworkEventRequest>, token: String?) {
        withContext(ioDispatcher) { roktApi.get().postEvents(token, networkEvents) }
    }

    override suspend fun postTimings(
        timings: TimingsRequest,
        token: String?,
        sessionId: String?,
        pageInstanceGuid: String?
    ) {
        withContext(ioDispatcher) {
            roktApi.get().postTimings(
                token, sessionId, pageInstanceGuid, timings
            )
        }
    }

    companion object {
        private const val EXPERIENCE_TYPE_HEADER = "rokt-experience-type"
    }
}
