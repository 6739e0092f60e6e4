/*
 * Sends diagnostics to a datasource: an error type, call stack, severity and optional context are
 * packed into a request model, mapped to a network request and posted on the IO dispatcher with
 * the stored session ID. Posting never raises an Exception to the caller.
 */
package com.raltetia.data.impl.repository

import com.raltetia.data.datasource.DiagnosticDatasource
import com.raltetia.data.api.DiagnosticRepository
import com.raltetia.data.api.DomainMapper
import app.raltetia.factory.SessionStore
import com.raltetia.core.model.diagnostic.DiagnosticRequestModel
import com.raltetia.core.model.diagnostic.DiagnosticErrorTypeModel
import com.raltetia.core.model.diagnostic.SeverityModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RoktDiagnosticRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val datasource: DiagnosticDatasource,
    private val domainMapper: DomainMapper,
    private val sessionStore: SessionStore,
) : DiagnosticRepository {

    /**
     * The message is bracketed, so ERROR becomes "[ERROR]"; the attribute map is empty when every
     * optional argument is null.
     */
    private fun buildDiagnostic(
        message: String,
        callStack: String,
        severity: SeverityModel,
        sessionId: String?,
        campaignId: String?,
        additionalInfo: Map<String, String>?
    ) = DiagnosticRequestModel(
        "[$message]",
        callStack,
        severity,
        mutableMapOf<String, String>().apply {
            sessionId?.let {
                put("sessionId", sessionId)
            }
            campaignId?.let {
                put("campaignId", campaignId)
            }
            // Added last, so a sessionId or campaignId key in additionalInfo overwrites the value
            // put above.
            additionalInfo?.let {
                putAll(it)
            }
        }
    )

    override suspend fun postDiagnostics(
        errorType: DiagnosticErrorTypeModel,
        callStack: String,
        severity: SeverityModel,
        sessionId: String?,
        campaignId: String?,
        additionalInfo: Map<String, String>?
    ) {
        withContext(ioDispatcher) {
            try {
                // The session ID from sessionStore goes alongside the request, apart from the
                // sessionId argument stored in the attribute map.
                datasource.postDiagnostics(
                    domainMapper.toNetworkDiagnosticRequest(
                        buildDiagnostic(
                            errorType.name, callStack, severity,
                            sessionId, campaignId, additionalInfo
                        )
                    ),
                    sessionStore.getSessionId()
                )
            } catch (e: Exception) {
                // Failures while posting diagnostics are ignored
            }
        }
    }

    companion object
}
