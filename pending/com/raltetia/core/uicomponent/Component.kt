/*
 * Dispatches a component UI model to the composable that draws its concrete type, forwarding only
 * the arguments each target accepts. Container types such as columns, rows and conditional models
 * pass the same index, state, pseudo state and content slot down, so nested trees are rendered by
 * recursing through this dispatcher. Custom, carousel and empty models are not drawn here at all;
 * they are handed to the caller-supplied content slot, which makes that slot the only way such
 * models appear on screen.
 */
package com.raltetia.core.uicomponent

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.raltetia.core.ui.UiEvent
import com.raltetia.core.uimodel.BoxUiModel
import com.raltetia.core.uimodel.CarouselUiModel
import com.raltetia.core.uimodel.CloseButtonUiModel
import com.raltetia.core.uimodel.ColumnUiModel
import com.raltetia.core.uimodel.ComponentScope
import com.raltetia.core.uimodel.ComponentState
import com.raltetia.core.uimodel.ComponentUiModel
import com.raltetia.core.uimodel.CustomUiModel
import com.raltetia.core.uimodel.EmptyUiModel
import com.raltetia.core.uimodel.ImageUiModel
import com.raltetia.core.uimodel.ProgressControlButtonUiModel
import com.raltetia.core.uimodel.ProgressIndicatorUiModel
import com.raltetia.core.uimodel.PseudoState
import com.raltetia.core.uimodel.ResponseButtonUiModel
import com.raltetia.core.uimodel.RowUiModel
import com.raltetia.core.uimodel.StaticLinkUiModel
import com.raltetia.core.uimodel.TextUiModel
import com.raltetia.core.uimodel.TextVariantUiModel
import com.raltetia.core.uimodel.WhenUiModel

/**
 * Callers at the root can omit spacing (defaults to 0), pseudo state (a fresh default PseudoState)
 * and content (null). With a null content slot, custom, carousel and empty models render nothing.
 * The incoming modifier is forwarded unchanged, except for response buttons, where a test tag is
 * appended.
 */
@Composable
internal fun Component(
    uiModel: ComponentUiModel,
    index: Int,
    componentState: ComponentState,
    modifier: Modifier = Modifier,
    spacing: Long = 0,
    pseudoState: PseudoState = PseudoState(),
    content: (@Composable (ComponentScope.(Modifier) -> Unit))? = null,
    onEventSent: (UiEvent) -> Unit
) {
    // Only column, row, text, text variant, image and conditional models receive the pseudo state;
    // boxes, buttons and progress views do not. Response buttons are tagged positive_button only
    // when their action is explicitly positive; a null action or a non-positive one gets
    // negative_button. In the last three branches, the model itself is passed as the
    // ComponentScope receiver of the content lambda, together with the modifier.
    when (uiModel) {
        is ColumnUiModel -> ColumnComponent(
            uiModel = uiModel,
            spacing = spacing,
            index = index,
            componentState = componentState,
            pseudoState = pseudoState,
            onEventSent = onEventSent,
            modifier = modifier,
            content = content
        )

        is RowUiModel -> RowComponent(
            uiModel = uiModel,
            spacing = spacing,
            index = index,
            componentState = componentState,
            pseudoState = pseudoState,
            onEventSent = onEventSent,
            modifier = modifier,
            content = content
        )

        is TextUiModel -> TextComponent(
            uiModel = uiModel,
            index = index,
            componentState = componentState,
            pseudoState = pseudoState,
            modifier = modifier,
            onEventSent = onEventSent
        )

        is TextVariantUiModel -> TextComponent(
            uiModel = uiModel,
            index = index,
            componentState = componentState,
            pseudoState = pseudoState,
            modifier = modifier,
            onEventSent = onEventSent
        )

        is ResponseButtonUiModel -> ResponseButtonComponent(
            uiModel = uiModel,
            spacing = spacing,
            index = index,
            componentState = componentState,
            modifier = modifier.testTag(if (uiModel.action?.isPositive == true) "positive_button" else "negative_button"),
            onEventSent = onEventSent
        )

        is StaticLinkUiModel -> StaticLinkComponent(
            uiModel = uiModel,
            spacing = spacing,
            index = index,
            componentState = componentState,
            modifier = modifier,
            onEventSent = onEventSent
        )

        is CloseButtonUiModel -> CloseButtonComponent(
            uiModel = uiModel,
            spacing = spacing,
            index = index,
            componentState = componentState,
            modifier = modifier,
            onEventSent = onEventSent
        )

        is ProgressControlButtonUiModel -> ProgressControlButtonComponent(
            uiModel = uiModel,
            spacing = spacing,
            index = index,
            componentState = componentState,
            modifier = modifier,
            onEventSent = onEventSent
        )

        is ProgressIndicatorUiModel -> ProgressIndicatorComponent(
            uiModel = uiModel,
            componentState = componentState,
            modifier = modifier,
            onEventSent = onEventSent,
            index = index
        )

        is ImageUiModel -> ImageComponent(
            uiModel = uiModel,
            index = index,
            modifier = modifier,
            pseudoState = pseudoState
        )

        is BoxUiModel -> BoxComponent(
            uiModel = uiModel,
            index = index,
            componentState = componentState,
            onEventSent = onEventSent,
            modifier = modifier,
            content = content
        )

        is WhenUiModel -> WhenComponent(
            uiModel = uiModel,
            index = index,
            spacing = spacing,
            componentState = componentState,
            pseudoState = pseudoState,
            content = content,
            onEventSent = onEventSent
        )

        is CustomUiModel -> content?.invoke(uiModel, modifier)
        is CarouselUiModel -> content?.invoke(uiModel, modifier)
        is EmptyUiModel -> content?.invoke(uiModel, modifier)
    }
}
