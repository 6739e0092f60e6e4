/*
 * Pairs a lightbox error category with an optional underlying Failure.
 */
package app.lightbox

import app.result.Failure
import com.zaldedex.mydeal.features.lightbox.LightboxErrorType

data class LightboxError(
    val type: LightboxErrorType,
    val error: Failure? = null,
)
