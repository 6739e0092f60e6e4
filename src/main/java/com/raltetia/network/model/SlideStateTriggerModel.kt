/*
 * Serializable slide trigger model keyed to a custom state, whose styles carry transitions
 * parameterised by Predicates.
 */
package com.raltetia.network.model

import kotlinx.serialization.Serializable

/**
 * Only customStateKey must appear when decoding.
 */
@Serializable
data class SlideStateTriggerModel<Predicates>(
    val styles: LayoutStyle<SlideStateTriggerElements, ConditionalStyleTransition<SlideStateTriggerTransitions, Predicates>>? = null,
    val thumb: SlideStateTriggerThumb? = null,
    val label: SlideStateTriggerLabel? = null,
    val customStateKey: String,
    val customStateValue: Int? = null,
)
