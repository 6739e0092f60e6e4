package com.raltetia.roktux.viewmodel.variants

import kotlinx.collections.immutable.ImmutableMap
import ui.model.ComponentModels

/** One offer's layout, its creative copy and the custom states its toggles set. */
internal data class MarketingUiState(
    val contentPerZone: ComponentModels,
    val textCreative: Map<String, String>,
    val customState: ImmutableMap<String, Int>,
)
