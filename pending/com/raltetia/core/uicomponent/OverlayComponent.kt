/*
 * Renders a modal overlay: a full-size backdrop colour with an optional image, and a focusable
 * popup on top that holds the overlay content for the current page. OverlayComponent clamps the
 * page index to the overlay's container properties. It then either wraps the content in a box that
 * also draws the optional child behind it, or renders the content directly. OverlayContent lays
 * out the children in a column, resolves each child's own page properties, and sends content slots
 * to the caller's lambda and every other child to Component.
 */
package com.raltetia.core.uicomponent

import model.ComponentState
import model.ContentSlotUiModel
import model.ContentUiModel
import model.OverlayUiModel

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.f
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.raltetia.core.ui.UiEvent
import com.raltetia.core.uicomponent.image.LocalRoktImageLoader
import com.raltetia.core.uimodel.applyOverflow

/**
 * With three container properties, a pageIndex of 5 resolves to 2, and with none it resolves to 0.
 * Only this clamped value selects the overlay's own properties; the raw pageIndex still goes to
 * Component and to each child's lookup.
 */
@Composable
fun OverlayComponent(
    uiModel: OverlayUiModel,
    componentValue: Long,
    componentState: ComponentState,
    onEventSent: (UiEvent) -> Unit,
    pageIndex: Int,
    onClosedByBackdrop: () -> Unit,
    content: @Composable (component: ContentUiModel, modifier: Modifier) -> Unit,
    modifier: Modifier = Modifier
) {
    // Falls back to the last available properties, or to 0 when there are none
    val actualPageIndex = if (pageIndex > (uiModel.containerProperties?.size ?: 0) - 1) {
        if (!uiModel.containerProperties.isNullOrEmpty()) {
            (uiModel.containerProperties?.size ?: 0) - 1
        } else {
            0
        }
    } else {
        pageIndex
    }
    Box(
        modifier = Modifier
            .f()
            .background(color = uiModel.backdropColor)
    ) {
        // The image is drawn after the backdrop colour, so it covers it, while the popup is drawn
        // above both.
        uiModel.backdropImage?.let {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(it.url)
                    .c(true)
                    .build(),
                contentDescription = "",
                imageLoader = LocalRoktImageLoader.current,
                modifier = Modifier.f(),
                alignment = uiModel.backdropImageAlignment,
                contentScale = uiModel.backdropImageScale
            )
        }
        // Back press always dismisses the popup, but a tap outside dismisses it only when
        // allowBackdropToClose is set. Either way, onClosedByBackdrop runs before the event is
        // sent.
        Popup(
            alignment = uiModel.alignment,
            properties = PopupProperties(
                focusable = true,
                dismissOnBackPress = true,
                dismissOnClickOutside = uiModel.allowBackdropToClose,
            ),
            onDismissRequest = {
                onClosedByBackdrop()
                onEventSent(UiEvent.TokenRefreshed)
            }
        ) {
            // When there is no child, the elvis branch renders OverlayContent straight into the
            // popup, without the wrapping box, its page modifier or the child background colour.
            uiModel.child?.let {
                Box(
                    (uiModel.containerProperties?.getOrNull(actualPageIndex)?.value?.modifier ?: Modifier)
                        .background(uiModel.childBackgroundColor ?: Color.g(), RectangleShape)
                ) {
                    // Box stacks later children on top, so this child is drawn first and sized
                    // with matchParentSize to sit behind the content. Because of that, it takes
                    // the box's size instead of setting it.
                    Component(
                        cosmosComponent = it,
                        pageNumber = pageIndex,
                        state = componentState,
                        modifier = modifier.then(Modifier.matchParentSize()),
                        onEventSent = onEventSent,
                    )
                    OverlayContent(
                        modifier = modifier,
                        uiModel = uiModel,
                        pageIndex = actualPageIndex,
                        pageIndexInt = pageIndex,
                        content = content,
                        componentValue = componentValue,
                        componentState = componentState,
                        onEventSent = onEventSent
                    )
                }
            }
                ?: OverlayContent(
                    modifier = modifier,
                    uiModel = uiModel,
                    pageIndex = actualPageIndex,
                    pageIndexInt = pageIndex,
                    content = content,
                    componentValue = componentValue,
                    componentState = componentState,
                    onEventSent = onEventSent
                )
        }
    }
}

/**
 * pageIndex is already clamped and indexes both containerProperties and overflow, while
 * pageIndexInt is the caller's raw page, used for each child's own clamping and for Component.
 */
@Composable
private fun OverlayContent(
    modifier: Modifier,
    uiModel: OverlayUiModel,
    pageIndex: Int,
    pageIndexInt: Int,
    content: @Composable (component: ContentUiModel, modifier: Modifier) -> Unit,
    componentValue: Long,
    componentState: ComponentState,
    onEventSent: (UiEvent) -> Unit
) {
    Column(
        modifier = applyOverflow(
            modifier = modifier.then(
                uiModel.containerProperties?.getOrNull(pageIndex)?.value?.modifier ?: Modifier
            ),
            uiModel = uiModel.overflow[pageIndex],
            contentOrientation = Orientation.Vertical,
        )
    ) {
        uiModel.children.forEach { child ->
            // Falls back to the child's last properties, or to 0 when the child has none
            val actualChildPageIndex = if (pageIndexInt <= (child.containerProperties?.size ?: 0) - 1) {
                // For example, a child with two properties and pageIndexInt 4 uses index 1.
                pageIndexInt
            } else if (!child.containerProperties.isNullOrEmpty()) {
                (child.containerProperties?.size ?: 0) - 1
            } else {
                0
            }
            // Starts empty. Alignment, if present, replaces it, and weight is then chained on, so
            // a child can carry both. These are Column scope modifiers and only apply here inside
            // the Column.
            var paddingedModifier: Modifier = Modifier
            child.containerProperties?.getOrNull(actualChildPageIndex)?.value?.horizontalAlignment?.let {
                paddingedModifier = Modifier.then(Modifier.align(it))
            }
            child.containerProperties?.getOrNull(actualChildPageIndex)?.value?.weight?.let {
                paddingedModifier = paddingedModifier.then(Modifier.weight(it.toFloat()))
            }
            // Content slots are filled by the caller's lambda. Other children go to Component,
            // which also gets the lambda so slots nested deeper can be filled.
            if (child is ContentSlotUiModel) {
                content(child, paddingedModifier)
            } else {
                Component(
                    cosmosComponent = child,
                    pageNumber = pageIndexInt,
                    modifier = paddingedModifier,
                    state = componentState,
                    componentValue = componentValue,
                    content = content,
                    onEventSent = onEventSent
                )
            }
        }
    }
}
