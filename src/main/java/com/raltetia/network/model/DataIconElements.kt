/*
 * Serializable holder for a list of BasicStateStylingBlock entries over DataIconStyles.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class DataIconElements(
    val own: List<BasicStateStylingBlock<DataIconStyles>>,
)
