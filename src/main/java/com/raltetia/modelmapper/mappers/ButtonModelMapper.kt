/*
 * Maps the When node, four button-like nodes and the progress indicator from the layout schema
 * into UI component models. The shared helpers buttonModifiers and buttonContainer take selectors
 * that pick each property group out of a node's style type, so nodes with different style classes
 * reuse one mapping of their state blocks. Text such as a link address or indicator label goes
 * through the caller's bindData callback. None of these nodes gets a conditional transition
 * modifier.
 */
package com.raltetia.modelmapper.mappers

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import com.raltetia.modelmapper.data.BoundValue
import com.raltetia.modelmapper.uimodel.ProgressUiDirection
import com.raltetia.network.model.BackgroundStylingProperties
import com.raltetia.network.model.BasicStateStylingBlock
import com.raltetia.network.model.BorderStylingProperties
import com.raltetia.network.model.ContainerStylingProperties
import com.raltetia.network.model.DimensionStylingProperties
import com.raltetia.network.model.FlexChildStylingProperties
import com.raltetia.network.model.InTransition
import com.raltetia.network.model.IndicatorStyles
import com.raltetia.network.model.LayoutSchemaModel
import com.raltetia.network.model.OutTransition
import com.raltetia.network.model.ProgressionDirection
import com.raltetia.network.model.SpacingStylingProperties
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import ui.model.ComponentModels
import ui.model.ContainerProperties
import ui.model.ModifierProperties
import ui.model.StateBlock
import ui.model.WhenUiTransition

// The When node, the button nodes (close, static link, toggle, progress control) and the progress
// indicator. A button's own styles give its modifiers and container properties; each child is
// mapped by transformChild, and a child it can't map is left out.

internal fun transformWhen(
    whenModel: LayoutSchemaModel.When,
    transformChild: (LayoutSchemaModel) -> ComponentModels?
): ComponentModels.When {
    // A null transition gives empty in and out lists, which fold to EnterTransition.None and
    // ExitTransition.None; each FadeIn adds a tween fade of its duration and other kinds are
    // skipped, so FadeIn 200 then FadeIn 300 gives None + fadeIn(tween(200)) + fadeIn(tween(300)).
    val transition = whenModel.node.transition
    // A When carries no styles of its own, so its modifiers and container properties are null;
    // predicates that toPredicateModel can't map are dropped.
    return ComponentModels.When(
        ownModifiers = null,
        containerProperties = null,
        conditionalTransitionModifiers = null,
        predicates = whenModel.node.predicates.mapNotNull { it.toPredicateModel() }.toImmutableList(),
        transition = WhenUiTransition(
            inTransition = transition?.inTransition.orEmpty().fold(EnterTransition.None) { enter, fade ->
                if (fade is InTransition.FadeIn) enter + fadeIn(tween(fade.settings.duration)) else enter
            },
            outTransition = transition?.outTransition.orEmpty().fold(ExitTransition.None) { exit, fade ->
                if (fade is OutTransition.FadeOut) exit + fadeOut(tween(fade.settings.duration)) else exit
            },
        ),
        children = whenModel.node.children.mapNotNull(transformChild).toImmutableList(),
    )
}

internal fun transformCloseButton(
    closeButtonModel: LayoutSchemaModel.CloseButton,
    transformChild: (LayoutSchemaModel) -> ComponentModels?
): ComponentModels.CloseButton {
    // The own state blocks, or null when styles or elements are missing at any level.
    val own = closeButtonModel.node.styles?.elements?.own
    // Each lambda picks one property group from the close button's style; a null own list is
    // passed on as null to the shared helpers.
    return ComponentModels.CloseButton(
        ownModifiers = own.buttonModifiers({ it.spacing }, { it.dimension }, { it.background }, { it.border }, { it.container }),
        containerProperties = own.buttonContainer({ it.flexChild }, { it.container }),
        conditionalTransitionModifiers = null,
        children = closeButtonModel.node.children.mapNotNull(transformChild).toImmutableList(),
    )
}

/** The link's address is resolved through [bindData] when it holds a placeholder. */
internal fun transformStaticLink(
    staticLinkModel: LayoutSchemaModel.StaticLink,
    bindData: (bindKey: String) -> BoundValue,
    transformChild: (LayoutSchemaModel) -> ComponentModels?
): ComponentModels.StaticLink {
    val node = staticLinkModel.node
    val own = node.styles?.elements?.own
    // Spacing and container come from the StaticLink selectors, and one container selector feeds
    // both the modifiers and the container properties. The url uses the bound text only when
    // bindData returns a Value; a State or Empty result keeps node.src as written, placeholder
    // included.
    return ComponentModels.StaticLink(
        ownModifiers = own.buttonModifiers(
            StaticLinkSpacingSelector, { it.dimension }, { it.background }, { it.border }, StaticLinkContainerSelector,
        ),
        containerProperties = own.buttonContainer(StaticLinkFlexChildSelector, StaticLinkContainerSelector),
        conditionalTransitionModifiers = null,
        url = (bindData(node.src) as? BoundValue.Value)?.text ?: node.src,
        location = toOpenLinks(node.open),
        children = node.children.mapNotNull(transformChild).toImmutableList(),
    )
}

internal fun transformToggleButton(
    toggleModel: LayoutSchemaModel.ToggleButtonStateTrigger,
    transformChild: (LayoutSchemaModel) -> ComponentModels?
): ComponentModels.ToggleButtonModel {
    val own = toggleModel.node.styles?.elements?.own
    // Mapped like the close button, with the schema's customStateKey passed through unchanged.
    return ComponentModels.ToggleButtonModel(
        ownModifiers = own.buttonModifiers({ it.spacing }, { it.dimension }, { it.background }, { it.border }, { it.container }),
        containerProperties = own.buttonContainer({ it.flexChild }, { it.container }),
        conditionalTransitionModifiers = null,
        customStateKey = toggleModel.node.customStateKey,
        children = toggleModel.node.children.mapNotNull(transformChild).toImmutableList(),
    )
}

internal fun transformProgressControl(
    progressControlModel: LayoutSchemaModel.ProgressControl,
    transformChild: (LayoutSchemaModel) -> ComponentModels?
): ComponentModels.ProgressControl {
    val own = progressControlModel.node.styles?.elements?.own
    // Every group comes from a ProgressControl selector object, and the container selector serves
    // both the modifiers and the container properties.
    return ComponentModels.ProgressControl(
        ownModifiers = own.buttonModifiers(
            ProgressControlSpacingStyle, ProgressControlDimensionStyle, ProgressControlBackgroundStyle,
            ProgressControlBorderStyle, ProgressControlContainerStyle,
        ),
        containerProperties = own.buttonContainer(ProgressControlFlexChildStyle, ProgressControlContainerStyle),
        conditionalTransitionModifiers = null,
        direction = when (progressControlModel.node.direction) {
            // The when has no else branch, so adding a ProgressionDirection value won't compile
            // until it is mapped here.
            ProgressionDirection.Forward -> ProgressUiDirection.Forward
            ProgressionDirection.Backward -> ProgressUiDirection.Backward
        },
        children = progressControlModel.node.children.mapNotNull(transformChild).toImmutableList(),
    )
}

/** The indicator's label is its bound [indicator][LayoutSchemaModel.ProgressIndicator] value. */
internal fun transformProgressIndicator(
    progressIndicatorModel: LayoutSchemaModel.ProgressIndicator,
    bindData: (bindKey: String) -> BoundValue,
): ComponentModels.ProgressIndicatorModel {
    val node = progressIndicatorModel.node
    // Kept apart from own because the indicator, seen and active style lists sit beside it.
    val elements = node.styles?.elements
    val own = elements?.own
    // startPosition defaults to 1 and accessibilityHidden to false when the schema leaves them
    // out. The indicator is always built, even from a null style list, while seenIndicator and
    // activeIndicator stay null unless their styles exist.
    return ComponentModels.ProgressIndicatorModel(
        ownModifiers = own.buttonModifiers({ it.spacing }, { it.dimension }, { it.background }, { it.border }, { it.container }),
        containerProperties = own.buttonContainer({ it.flexChild }, { it.container }),
        conditionalTransitionModifiers = null,
        startPosition = node.startPosition ?: 1,
        dataBinding = bindData(node.indicator),
        accessibilityHidden = node.accessibilityHidden ?: false,
        indicator = elements?.indicator.toProgressItem(),
        seenIndicator = elements?.seenIndicator?.toProgressItem(),
        activeIndicator = elements?.activeIndicator?.toProgressItem(),
    )
}

/**
 * Builds one indicator's modifiers, container and text styles from its state blocks; a null
 * receiver gives a null style list to each helper, and options is always null.
 */
private fun List<BasicStateStylingBlock<IndicatorStyles>>?.toProgressItem(): ComponentModels.ProgressItemModel {
    val styles = this?.toImmutableList()
    return ComponentModels.ProgressItemModel(
        styles = styles.transformModifier(
            { ValueMapper.map(it, IndicatorSpacingSelector) },
            { ValueMapper.map(it, IndicatorDimensionSelector) },
            { ValueMapper.map(it, IndicatorBackgroundSelector) },
            { ValueMapper.map(it, IndicatorBorderSelector) },
            { ValueMapper.map(it, IndicatorModifierContainerSelector) },
        ),
        options = null,
        container = styles.transformContainer({ ValueMapper.map(it) { style -> style.flexChild } }, { ValueMapper.map(it, IndicatorContainerSelector) }),
        textStyles = styles.transformTextStyles(ProgressIndicatorTextMapper),
    )
}

/** The modifiers of a node whose own styles carry these property groups (buttons, scrollables). */
internal fun <S> List<BasicStateStylingBlock<S>>?.buttonModifiers(

    spacing: (S) -> SpacingStylingProperties?,
    dimension: (S) -> DimensionStylingProperties?,
    background: (S) -> BackgroundStylingProperties?,
    border: (S) -> BorderStylingProperties?,
    container: (S) -> ContainerStylingProperties?,
): ImmutableList<StateBlock<ModifierProperties>>? = this?.toImmutableList().transformModifier(
    { ValueMapper.map(it, spacing) },
    { ValueMapper.map(it, dimension) },
    { ValueMapper.map(it, background) },
    { ValueMapper.map(it, border) },
    { ValueMapper.map(it, container) },
)

/**
 * The container-properties counterpart of buttonModifiers, using a flexChild and a container
 * selector on each state block.
 */
internal fun <S> List<BasicStateStylingBlock<S>>?.buttonContainer(
    flexChild: (S) -> FlexChildStylingProperties?,
    container: (S) -> ContainerStylingProperties?,
): ImmutableList<StateBlock<ContainerProperties>>? = this?.toImmutableList().transformContainer(
    { ValueMapper.map(it, flexChild) },
    { ValueMapper.map(it, container) },
)
