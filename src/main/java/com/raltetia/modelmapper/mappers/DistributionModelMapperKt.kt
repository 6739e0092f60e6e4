/*
 * Converts the three distribution layout nodes from the network schema (one-by-one, grouped and
 * carousel) into their UI component models. Each converter resolves the node's own style blocks
 * once and reads that result twice: through five selectors (spacing, dimension, background,
 * border, container) for the modifiers, and through two (flexChild, container) for the container
 * properties. Conditional transitions become a ConditionalTransitionModifier built from the same
 * five categories, the predicates that convert, and the duration. Grouped and carousel also copy
 * the viewable items, and the carousel maps peek-through sizes. A private helper converts the node
 * transition for the one-by-one and grouped models.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.LayoutSchemaModel
import com.raltetia.network.model.PeekThroughSize
import com.raltetia.network.model.Transition
import kotlinx.collections.immutable.toImmutableList
import ui.model.ComponentModels
import ui.model.ConditionalTransitionModifier
import ui.model.Size
import ui.model.TransitionUiModel

/**
 * Produces a model with own modifiers, container properties, an optional conditional transition
 * and the fade transition, but no viewable items.
 */
internal fun transformOneByOneDistribution(oneByOneDistributionModel: LayoutSchemaModel.OneByOneDistribution): ComponentModels.OneByOneModel {

    // A node with no styles, elements or own blocks passes null to transformStylingBlocks. The
    // single result is shared by the modifier and container-property mappings below.
    val ownStyles = transformStylingBlocks(oneByOneDistributionModel.node.styles?.elements?.own?.toImmutableList())
    // Each lambda gives ValueMapper.map one style block and a selector for one category, and
    // container is selected in both sets. conditionalTransitionModifiers stays null when styles or
    // conditionalTransitions is null. Predicates whose toPredicateModel returns null are dropped
    // rather than voiding the whole modifier.
    return ComponentModels.OneByOneModel(
        ownModifiers = ownStyles.transformModifier(
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.spacing } },
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.dimension } },
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.background } },
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.border } },
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
        ),
        containerProperties = ownStyles.transformContainer(
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.flexChild } },
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
        ),
        conditionalTransitionModifiers = oneByOneDistributionModel.node.styles?.conditionalTransitions?.let { oneByOneDistributionTransitions ->
            ConditionalTransitionModifier(
                toModifierStyle(
                    oneByOneDistributionTransitions.value.own?.spacing,
                    oneByOneDistributionTransitions.value.own?.dimension,
                    oneByOneDistributionTransitions.value.own?.background,
                    oneByOneDistributionTransitions.value.own?.border,
                    oneByOneDistributionTransitions.value.own?.container
                ),
                oneByOneDistributionTransitions.predicates.mapNotNull { it.toPredicateModel() }.toImmutableList(),
                oneByOneDistributionTransitions.duration
            )
        },
        transition = oneByOneDistributionModel.node.transition.mapFadeInOut()
    )
}

internal fun transformGroupedDistribution(groupedDistributionModel: LayoutSchemaModel.GroupedDistribution): ComponentModels.GroupedModel {

    val ownStyles = transformStylingBlocks(groupedDistributionModel.node.styles?.elements?.own?.toImmutableList())
    // Follows the same steps as the one-by-one converter and adds viewableItems as an immutable
    // list. The transition lambda parameter keeps the one-by-one name but holds this grouped
    // node's conditional transitions.
    return ComponentModels.GroupedModel(
        ownModifiers = ownStyles.transformModifier(
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.spacing } },
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.dimension } },
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.background } },
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.border } },
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
        ),
        containerProperties = ownStyles.transformContainer(
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.flexChild } },
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
        ),
        conditionalTransitionModifiers = groupedDistributionModel.node.styles?.conditionalTransitions?.let { oneByOneDistributionTransitions ->
            ConditionalTransitionModifier(
                toModifierStyle(
                    oneByOneDistributionTransitions.value.own?.spacing,
                    oneByOneDistributionTransitions.value.own?.dimension,
                    oneByOneDistributionTransitions.value.own?.background,
                    oneByOneDistributionTransitions.value.own?.border,
                    oneByOneDistributionTransitions.value.own?.container
                ),
                oneByOneDistributionTransitions.predicates.mapNotNull { it.toPredicateModel() }.toImmutableList(),
                oneByOneDistributionTransitions.duration
            )
        },
        viewableItems = groupedDistributionModel.node.viewableItems.toImmutableList(),
        transition = groupedDistributionModel.node.transition.mapFadeInOut()
    )
}

internal fun transformCarouselDistribution(carouselDistributionModel: LayoutSchemaModel.CarouselDistribution): ComponentModels.CarouselModel {

    val ownStyles = transformStylingBlocks(carouselDistributionModel.node.styles?.elements?.own?.toImmutableList())
    // Built like the grouped model. sizes holds one entry per peek-through size, in the same order
    // as the source list.
    return ComponentModels.CarouselModel(
        ownModifiers = ownStyles.transformModifier(
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.spacing } },
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.dimension } },
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.background } },
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.border } },
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
        ),
        containerProperties = ownStyles.transformContainer(
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.flexChild } },
            { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
        ),
        conditionalTransitionModifiers = carouselDistributionModel.node.styles?.conditionalTransitions?.let { oneByOneDistributionTransitions ->
            ConditionalTransitionModifier(
                toModifierStyle(
                    oneByOneDistributionTransitions.value.own?.spacing,
                    oneByOneDistributionTransitions.value.own?.dimension,
                    oneByOneDistributionTransitions.value.own?.background,
                    oneByOneDistributionTransitions.value.own?.border,
                    oneByOneDistributionTransitions.value.own?.container
                ),
                oneByOneDistributionTransitions.predicates.mapNotNull { it.toPredicateModel() }.toImmutableList(),
                oneByOneDistributionTransitions.duration
            )
        },
        viewableItems = carouselDistributionModel.node.viewableItems.toImmutableList(),
        sizes = carouselDistributionModel.node.peekThroughSize.map {
            // Fixed keeps its value as a fixed size, and Percentage becomes a weighted size with
            // the same number, so a percentage value of 30 yields a weight of 30 with no
            // rescaling. This when is an expression with no else, so a new PeekThroughSize subtype
            // fails compilation until it gets a branch.
            when (it) {
                is PeekThroughSize.Fixed -> Size.Fixed(it.value)
                is PeekThroughSize.Percentage -> Size.Weighted(it.value)
            }
        }.toImmutableList()
    )
}

/**
 * The fade in/out case passes its settings duration through unchanged. Because this
 * expression-bodied when must be exhaustive, any added Transition subtype needs a branch here
 * before the mappers compile.
 */
private fun Transition.mapFadeInOut(): TransitionUiModel = when (this) {
    is Transition.FadeInOut -> TransitionUiModel.FadeInOutTransition(settings.duration)
}
