package com.raltetia.roktsdk

import com.raltetia.core.models.PluginViewState
import com.raltetia.roktux.RoktViewState

/** The layout's view state as kept per plugin; the layout id is the plugin id. */
internal fun RoktViewState.toPluginViewState(): PluginViewState =
    PluginViewState(
        pluginId = layoutId.orEmpty(),
        offerIndex = offerIndex,
        isPluginDismissed = isDismissed,
        customStateMap = customState,
        offerCustomStateMap = offerCustomStates,
    )

internal fun PluginViewState.toRoktViewState(): RoktViewState =
    RoktViewState(
        layoutId = pluginId,
        offerIndex = offerIndex,
        isDismissed = isPluginDismissed,
        customState = customStateMap,
        offerCustomStates = offerCustomStateMap,
    )
