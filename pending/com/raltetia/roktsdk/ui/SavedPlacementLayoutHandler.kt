/*
 * Handles a layout state by filling in the view model step by step and then publishing a success
 * view state. Only LayoutSuccess is acted on, and any other state is ignored. The steps must run
 * in this order because each reads fields written by the one before it: first the layout, then the
 * matching plugin, then its UI model, viewable items and breakpoints.
 */
package com.raltetia.roktsdk.ui

import layout.LayoutState
import model.ComponentState
import com.raltetia.core.uimodel.findFirstElement
import com.raltetia.core.uimodel.toBreakPointUiModelMap
import com.raltetia.core.uimodel.toUiModel
import com.raltetia.roktsdk.RoktSdkContract

internal class SavedPlacementLayoutHandler(
    private val model: RoktViewModel,
    private val isDarkModeEnabled: Boolean
) : (LayoutState) -> Unit {
    override fun invoke(layoutState: LayoutState) {
        if (layoutState is LayoutState.LayoutSuccess) {
            this@SavedPlacementLayoutHandler.model.layoutModel = layoutState
            // first throws NoSuchElementException if no plugin has the view model's pluginId.
            this@SavedPlacementLayoutHandler.model.plugin =
                this@SavedPlacementLayoutHandler.model.layoutModel.plugins().first {
                    it.id() == this@SavedPlacementLayoutHandler.model.pluginId
                }
            this@SavedPlacementLayoutHandler.model.uiModel = toUiModel(
                this@SavedPlacementLayoutHandler.model.plugin.configuration().layout(),
                isDarkModeEnabled
            )
            // viewableItems keeps its previous value when there is no first element or it has no
            // items.
            this@SavedPlacementLayoutHandler.model.uiModel.findFirstElement()?.viewableItems()?.let {
                this@SavedPlacementLayoutHandler.model.viewableItems = it
            }
            this@SavedPlacementLayoutHandler.model.breakpoint =
                this@SavedPlacementLayoutHandler.model.plugin.configuration()
                    .layout().breakpoints().toBreakPointUiModelMap().values.toList()
            // The offer count comes from the chosen plugin's offers and is passed with the stored
            // currentOffer.
            this@SavedPlacementLayoutHandler.model.setSuccessState(
                RoktSdkContract.SdkViewState(
                    this@SavedPlacementLayoutHandler.model.uiModel,
                    ComponentState(
                        this@SavedPlacementLayoutHandler.model.currentOffer,
                        this@SavedPlacementLayoutHandler.model.plugin.offers().size,
                        this@SavedPlacementLayoutHandler.model.breakpoint,
                        this@SavedPlacementLayoutHandler.model.viewableItems
                    ),
                    this@SavedPlacementLayoutHandler.model.pluginId
                )
            )
        }
    }
}
