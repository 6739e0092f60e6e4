package com.raltetia.roktux

/**
 * Where a shown layout stands: its offer, the custom state of the layout and of each offer, and
 * whether it was dismissed.
 */
data class RoktViewState(
    val layoutId: String? = null,
    val offerIndex: Int = 0,
    val isDismissed: Boolean = false,
    val customState: Map<String, Int> = emptyMap(),
    val offerCustomStates: Map<String, Map<String, Int>> = emptyMap(),
)
