/*
 * Builds an effect that opens a bottom sheet layout for one plugin. The current activity and
 * partner info are read from the view model when the effect is invoked, not when it is
 * constructed.
 */
package com.raltetia.roktsdk.ui

import ui.model.PluginModel
import com.raltetia.roktsdk.RoktSdkContract
import com.raltetia.roktsdk.RoktViewModel

internal class BottomSheetLayoutEffect(
    private val viewModel: RoktViewModel,
    private val pluginModel: PluginModel
) : () -> RoktSdkContract.Effect {
    override fun invoke(): RoktSdkContract.Effect {
        return RoktSdkContract.Effect.OpenBottomSheetLayout(
            viewModel.applicationStateRepository.getCurrentActivity(),
            viewModel.partnerInfo,
            pluginModel.id
        )
    }
}
