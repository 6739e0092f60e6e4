/*
 * Groups optional style sets for a progress indicator and its plain, active and seen indicators;
 * any field missing from the input deserializes as null.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class ProgressIndicatorTransitions(
    public val own: ProgressIndicatorStyles? = null,
    public val indicator: IndicatorStyles? = null,
    public val activeIndicator: IndicatorStyles? = null,
    public val seenIndicator: IndicatorStyles? = null,
)
