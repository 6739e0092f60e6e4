/*
 * Severity of a diagnostic report; postDiagnostics defaults to ERROR.
 */
package com.raltetia.core.model.diagnostic

enum class SeverityModel {
    INFO,
    WARNING,
    ERROR
}
