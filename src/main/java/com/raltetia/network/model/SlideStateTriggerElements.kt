/*
 * Holds lists of styling blocks, each typed to its own style class; own is required, while thumb,
 * label and fill default to null.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
public data class SlideStateTriggerElements(
    val own: List<StatelessStylingBlock<SlideStateTriggerOwnStyles>>,
    val thumb: List<StatelessStylingBlock<SlideStateTriggerThumbStyles>>? = null,
    val label: List<StatelessStylingBlock<SlideStateTriggerLabelStyles>>? = null,
    val fill: List<StatelessStylingBlock<SlideStateTriggerFillStyles>>? = null,
)
