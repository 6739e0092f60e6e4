/*
 * Turns UI events into one-shot effects (open a URL, unauthenticated, authorized) or into work:
 * loading this slot's offer and recording view signals. getSavedPlacement listens for layout
 * states and stores the first successful layout in layoutModel. It then publishes an OfferState
 * for the plugin matching pluginId and the slot at slotIndex. recordSignalViewed and handleError
 * both read layoutModel, so they check that it is initialized before use. Errors go to the base
 * handler first and are then logged as diagnostics.
 */
package com.raltetia.marketing.impl.ui

import layout.LayoutState
import component.ComponentState
import component.ComponentUiModel
import diagnostic.ErrorMessages
import repository.DiagnosticRepository
import repository.EventRepository
import repository.LayoutRepository
import repository.SignalViewedRepository
import offer.OfferState
import com.raltetia.core.model.diagnostic.DiagnosticErrorTypeModel
import com.raltetia.core.model.diagnostic.SeverityModel
import com.raltetia.core.ui.BaseViewModel
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.uimodel.findFirstElement
import com.raltetia.core.uimodel.toBreakPointUiModelMap
import com.raltetia.core.uimodel.toUiModel

internal class MarketingOfferViewModel(
    private val bradaRenRepository: LayoutRepository,
    private val roktEventRepository: EventRepository,
    private val roktDiagnosticRepository: DiagnosticRepository,
    private val roktSignalViewedRepository: SignalViewedRepository,
    val slotIndex: Int,
    val pluginId: String
) : BaseViewModel<@JvmSuppressWildcards UiEvent, OfferState, MyPurchasesEvent>() {

    /**
     * Assigned only when a LayoutSuccess arrives; readers must check isInitialized first.
     */
    lateinit var layoutModel: LayoutState.LayoutSuccess

    /**
     * Holds [1] until a loaded slot supplies its own selection.
     */
    private var selectedSlots = listOf(1)

    override suspend fun handleEvents(event: UiEvent) {
        // Event types without a branch here are ignored.
        when (event) {
            is UiEvent.UrlEvent -> {
                setEffect { MyPurchasesEvent.OpenUrl(event.url, event.openTarget) }
            }

            is UiEvent.Logout -> {
                setEffect { MyPurchasesEvent.Unauthenticated(event.message, event.code) }
            }

            is UiEvent.LoadSavedPlacement -> {
                getSavedPlacement(event.saved)
            }

            is UiEvent.Login -> {
                setEffect { MyPurchasesEvent.Authorized }
            }

            is UiEvent.SlotViewed -> {
                recordSignalViewed(event)
            }

            else -> {}
        }
    }

    private fun getSavedPlacement(saved: Boolean) {
        safeLaunch {
            // States other than LayoutSuccess leave the current state untouched.
            bradaRenRepository.layoutStates().call { layoutState ->
                if (layoutState is LayoutState.LayoutSuccess) {
                    layoutModel = layoutState
                    val plugin =
                        layoutModel.plugins.first { placementPlugin -> placementPlugin.pluginId == pluginId }
                    val slot =
                        plugin.component.config.toUiModel(saved).findFirstElement() ?: return@call
                    selectedSlots = slot.selectedSlots
                    // slotIndex must be in range for slot.components, and the cast throws if that
                    // entry is not a ComponentUiModel.
                    val offer = slot.components[slotIndex] as ComponentUiModel
                    // Bundles this slot's position, the plugin's total slot count, the breakpoint
                    // settings and the current selection.
                    val componentState = ComponentState(
                        slotIndex,
                        plugin.slots.size,
                        plugin.component.config.settings.toBreakPointUiModelMap().values.toList(),
                        selectedSlots
                    )
                    setSuccessState(
                        OfferState(
                            offer,
                            componentState
                        )
                    )
                }
            }
        }
    }

    private suspend fun recordSignalViewed(event: UiEvent.SlotViewed) {
        // Views reported before a layout loads are dropped.
        if (!::layoutModel.isInitialized) return
        val plugin =
            layoutModel.plugins.first { placementPlugin -> placementPlugin.pluginId == pluginId }
        val offer = plugin.slots[event.index].offer
        // A missing offer or creative sends empty strings instead.
        val token = offer?.creative?.token ?: ""
        val clickUrl = offer?.creative?.referenceId ?: ""
        roktSignalViewedRepository.record(
            event.viewed,
            layoutModel.layoutId,
            token,
            clickUrl,
            layoutModel.placement.id,
        )
    }

    override fun handleError(exception: Throwable) {
        super.handleError(exception)
        // Sends the layout id when a layout has loaded, and null otherwise.
        safeLaunchWithCatch {
            roktDiagnosticRepository.log(
                DiagnosticErrorTypeModel.ERROR,
                ErrorMessages.errorDetails(exception),
                SeverityModel.ERROR,
                if (::layoutModel.isInitialized) layoutModel.layoutId else null
            )
        }
    }
}
