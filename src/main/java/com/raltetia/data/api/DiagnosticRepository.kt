/*
 * Posts one diagnostic report as a suspend call. Only the error type and call stack are required,
 * and severity defaults to ERROR.
 */
package com.raltetia.data.api

import com.raltetia.core.model.diagnostic.DiagnosticErrorTypeModel
import com.raltetia.core.model.diagnostic.SeverityModel

interface DiagnosticRepository {
    suspend fun postDiagnostics(
        errorType: DiagnosticErrorTypeModel,
        callStack: String,
        severity: SeverityModel = SeverityModel.ERROR,
        sessionId: String? = null,
        campaignId: String? = null,
        additionalInfo: Map<String, String>? = null,
    )
}
