/*
 * Serializable model holding lists of styling blocks for a progress indicator and its indicators.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Decoding requires own and indicator; if the active or seen lists are left out, they become null.
 */
@Serializable
data class ProgressIndicatorElements(
    val own: List<BasicStateStylingBlock<ProgressIndicatorStyles>>,
    val indicator: List<BasicStateStylingBlock<IndicatorStyles>>,
    val activeIndicator: List<BasicStateStylingBlock<IndicatorStyles>>? = null,
    val seenIndicator: List<BasicStateStylingBlock<IndicatorStyles>>? = null,
)
