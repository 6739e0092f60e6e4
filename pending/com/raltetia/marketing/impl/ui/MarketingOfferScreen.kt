/*
 * Renders a marketing offer screen driven by a view model. The theme is sent to the view model as
 * a load event, and one-off effects are turned into callbacks for the host. When the view state is
 * Success, the layout is computed from the activity's visible area and display info, then drawn as
 * a shared Component. The Component's events and slot visibility changes go back to the view
 * model.
 */
package com.raltetia.marketing.impl.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.ui.UiState
import com.raltetia.core.uicomponent.Component
import com.raltetia.core.uimodel.componentVisibilityChange
import contextutils.findActivity
import display.displayInfo
import display.visibleArea
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import layout.layoutInfo

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MarketingOfferScreen(
    viewModel: MarketingOfferViewModel,
    onFeatureDone: (Boolean) -> Unit,
    onEvent: (UiEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read on every composition, so a theme change alters the effect key below.
    val isDarkTheme = isSystemInDarkTheme()
    // Keyed on isDarkTheme, so the placement is loaded again each time the system theme flips, not
    // only on first composition.
    LaunchedEffect(isDarkTheme) {
        viewModel.setEvent(UiEvent.LoadSavedPlacement(isDarkTheme))
    }
    val context = LocalContext.current
    // Keyed on the flow instance, collection restarts only if the view model exposes a new flow,
    // and it is cancelled when the screen leaves composition.
    LaunchedEffect(viewModel.effect) {
        viewModel.effect.onEach {
            // Authorized ends the feature with true; every other effect is forwarded to the host
            // as a UiEvent.
            when (it) {
                is MyPurchasesEvent.Authorized -> onFeatureDone(true)
                is MyPurchasesEvent.OpenUrl -> onEvent(UiEvent.UrlEvent(it.url, it.openTarget))
                is MyPurchasesEvent.Unauthenticated -> onEvent(UiEvent.ShowError(it.error, it.id))
                is MyPurchasesEvent.Failed -> onEvent(UiEvent.UrlEvent(it.url, it.id))
            }
        }.collect()
    }
    val viewState = viewModel.viewState.collectAsStateWithLifecycle()
    val uiState = viewState.value
    // Loading, error or other states draw nothing here.
    if (uiState is UiState.Success) {
        val visibleArea = visibleArea(LocalContext.current.findActivity())
        val activity = LocalContext.current.findActivity()
        val data = uiState.data
        // The id and visibleArea from this result are both passed to the Component below.
        val layoutInfo = layoutInfo(visibleArea, displayInfo(activity, data.state.settings))
        // Visibility changes of a slot come back as SlotViewed with its index and visibility,
        // tagged with the view model's slotIndex.
        com.raltetia.core.uicomponent.Component(
            id = layoutInfo.id,
            state = data.state,
            modifier = Modifier
                .semantics { testTagsAsResourceId = true }
                .componentVisibilityChange(
                    onEvent = { index, visible -> viewModel.setEvent(UiEvent.SlotViewed(index, visible)) },
                    slotIndex = viewModel.slotIndex
                ),
            visibleArea = layoutInfo.visibleArea,
            onEvent = viewModel::setEvent
        )
    }
}
