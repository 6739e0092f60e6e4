/*
 * Produces an effect that opens an overlay layout for the given plugin. The current activity and
 * partner info are read from the view model each time it is invoked.
 */
package com.raltetia.roktsdk.ui

import ui.model.PluginModel
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.RoktViewModel

internal class OverlayLayoutEffect(
    private val viewModel: RoktViewModel,
    private val pluginModel: PluginModel
) : () -> RoktSdkContract.Effect {
    override fun invoke(): RoktSdkContract.Effect {
        return RoktSdkContract.Effect.OpenOverlayLayout(
            viewModel.applicationStateRepository.getCurrentActivity(),
            viewModel.partnerInfo,
            pluginModel.id
        )
    }
}
