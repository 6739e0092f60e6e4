/*
 * Kinds of diagnostic report, passed to postDiagnostics as errorType.
 */
package com.raltetia.core.model.diagnostic

enum class DiagnosticErrorTypeModel {
    ERROR,
    EVENT,
    VIEW,
    CACHE_HIT
}
