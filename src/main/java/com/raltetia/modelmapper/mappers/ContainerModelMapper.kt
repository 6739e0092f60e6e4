/*
 * Maps the layout schema's container nodes (column, row, ZStack, creative response and the
 * scrollable column and row) into UI component models. Each mapper reads the node's own state
 * blocks once and builds modifiers and container properties from them. All but the scrollables add
 * a ConditionalTransitionModifier when the node's styles carry conditional transitions. Column and
 * Row take the schema's node model and a scroll flag from the caller, while the scrollable
 * variants fix the flag to true and build no conditional transition.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.modelmapper.uimodel.OpenLinks
import com.raltetia.network.model.LayoutSchemaModel
import kotlinx.collections.immutable.toImmutableList
import ui.model.ComponentModels
import ui.model.ConditionalTransitionModifier
import ui.model.ResponseOptionModel

// The container nodes: their own styles give the modifiers and container properties, as for the
// distributions; each child is mapped by transformChild, and a child it can't map is left out.

internal fun transformColumn(
    node: com.raltetia.network.model.ColumnModel<LayoutSchemaModel, com.raltetia.network.model.WhenPredicate>,
    isScrollable: Boolean,
    transformChild: (LayoutSchemaModel) -> ComponentModels?
): ComponentModels.Column {
    // Converted once to an immutable list so the modifier and container mappers read the same
    // blocks; null when the node has no own styles.
    val ownStyles = node.styles?.elements?.own?.toImmutableList()
    // Five groups in the order spacing, dimension, background, border, container, each picked from
    // every state block.
    val ownModifiers = ownStyles.transformModifier(
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.spacing } },
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.dimension } },
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.background } },
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.border } },
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
    )
    // Flex-child and container groups feed the container properties, read from the same own blocks
    // as the modifiers.
    val containerProperties = ownStyles.transformContainer(
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.flexChild } },
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
    )
    // Null when the node has no conditional transitions; otherwise the target style is built from
    // the transition's own groups, all null when own is absent, so an own with only a background
    // gives toModifierStyle(null, null, background, null, null). Predicates that can't be mapped
    // are dropped.
    val conditionalTransitionModifiers = node.styles?.conditionalTransitions?.let { transitions ->
        ConditionalTransitionModifier(
            toModifierStyle(
                transitions.value.own?.spacing,
                transitions.value.own?.dimension,
                transitions.value.own?.background,
                transitions.value.own?.border,
                transitions.value.own?.container
            ),
            transitions.predicates.mapNotNull { it.toPredicateModel() }.toImmutableList(),
            transitions.duration
        )
    }
    val children = node.children.mapNotNull(transformChild).toImmutableList()
    // isScrollable is passed through from the caller unchanged.
    return ComponentModels.Column(ownModifiers, containerProperties, conditionalTransitionModifiers, isScrollable, children)
}

/**
 * Same steps as transformColumn, returning a Row instead.
 */
internal fun transformRow(
    node: com.raltetia.network.model.RowModel<LayoutSchemaModel, com.raltetia.network.model.WhenPredicate>,
    isScrollable: Boolean,
    transformChild: (LayoutSchemaModel) -> ComponentModels?
): ComponentModels.Row {
    val ownStyles = node.styles?.elements?.own?.toImmutableList()
    val ownModifiers = ownStyles.transformModifier(
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.spacing } },
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.dimension } },
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.background } },
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.border } },
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
    )
    val containerProperties = ownStyles.transformContainer(
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.flexChild } },
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
    )
    val conditionalTransitionModifiers = node.styles?.conditionalTransitions?.let { transitions ->
        ConditionalTransitionModifier(
            toModifierStyle(
                transitions.value.own?.spacing,
                transitions.value.own?.dimension,
                transitions.value.own?.background,
                transitions.value.own?.border,
                transitions.value.own?.container
            ),
            transitions.predicates.mapNotNull { it.toPredicateModel() }.toImmutableList(),
            transitions.duration
        )
    }
    val children = node.children.mapNotNull(transformChild).toImmutableList()
    return ComponentModels.Row(ownModifiers, containerProperties, conditionalTransitionModifiers, isScrollable, children)
}

internal fun transformZStack(
    zStackModel: LayoutSchemaModel.ZStack,
    transformChild: (LayoutSchemaModel) -> ComponentModels?
): ComponentModels.Box {
    val ownStyles = zStackModel.node.styles?.elements?.own?.toImmutableList()
    // Only four selectors are passed, so no container group reaches the modifiers.
    val ownModifiers = ownStyles.transformModifier(
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.spacing } },
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.dimension } },
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.background } },
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.border } }
    )
    // A ZStack's container style (its alignment) is of its own type, which the modifier and
    // container mappers don't take.
    val containerProperties = ownStyles.transformContainer(
        transformFlexChild = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.flexChild } }
    )
    // The transition target likewise passes null for the container group, matching the four-group
    // modifiers above.
    val conditionalTransitionModifiers = zStackModel.node.styles?.conditionalTransitions?.let { transitions ->
        ConditionalTransitionModifier(
            toModifierStyle(
                transitions.value.own?.spacing,
                transitions.value.own?.dimension,
                transitions.value.own?.background,
                transitions.value.own?.border,
                null
            ),
            transitions.predicates.mapNotNull { it.toPredicateModel() }.toImmutableList(),
            transitions.duration
        )
    }
    val children = zStackModel.node.children.mapNotNull(transformChild).toImmutableList()
    // A ZStack maps to a Box, which takes no scroll flag.
    return ComponentModels.Box(ownModifiers, containerProperties, conditionalTransitionModifiers, children)
}

/** [responseOption] is the offer's option under the node's response key, if the offer has one. */
internal fun transformCreativeResponse(
    creativeResponseModel: LayoutSchemaModel.CreativeResponse,
    responseOption: ResponseOptionModel?,
    transformChild: (LayoutSchemaModel) -> ComponentModels?
): ComponentModels.CreativeResponse {
    val ownStyles = creativeResponseModel.node.styles?.elements?.own?.toImmutableList()
    val ownModifiers = ownStyles.transformModifier(
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.spacing } },
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.dimension } },
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.background } },
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.border } },
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
    )
    val containerProperties = ownStyles.transformContainer(
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.flexChild } },
        { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
    )
    // Built as for columns and rows, from the response node's conditional transitions.
    val conditionalTransitionModifiers = creativeResponseModel.node.styles?.conditionalTransitions?.let { transitions ->
        ConditionalTransitionModifier(
            toModifierStyle(
                transitions.value.own?.spacing,
                transitions.value.own?.dimension,
                transitions.value.own?.background,
                transitions.value.own?.border,
                transitions.value.own?.container
            ),
            transitions.predicates.mapNotNull { it.toPredicateModel() }.toImmutableList(),
            transitions.duration
        )
    }
    val children = creativeResponseModel.node.children.mapNotNull(transformChild).toImmutableList()
    // Besides the styled parts, the model carries the node's response key, the option the caller
    // resolved for it, and the node's open-links setting mapped by toOpenLinks.
    return ComponentModels.CreativeResponse(
        ownModifiers,
        containerProperties,
        conditionalTransitionModifiers,
        creativeResponseModel.node.responseKey,
        responseOption,
        toOpenLinks(creativeResponseModel.node.openLinks),
        children
    )
}

/** A scrollable column: a column whose children scroll vertically. */
internal fun transformScrollableColumn(
    scrollableColumnModel: LayoutSchemaModel.ScrollableColumn,
    transformChild: (LayoutSchemaModel) -> ComponentModels?
): ComponentModels.Column {
    // Uses the shared button helpers instead of building the lists by hand, giving the same five
    // modifier groups and two container groups.
    val own = scrollableColumnModel.node.styles?.elements?.own
    // No conditional transition modifier is built and the scroll flag is fixed to true.
    return ComponentModels.Column(
        own.buttonModifiers({ it.spacing }, { it.dimension }, { it.background }, { it.border }, { it.container }),
        own.buttonContainer({ it.flexChild }, { it.container }),
        null,
        true,
        scrollableColumnModel.node.children.mapNotNull(transformChild).toImmutableList()
    )
}

/** A scrollable row: a row whose children scroll horizontally. */
internal fun transformScrollableRow(
    scrollableRowModel: LayoutSchemaModel.ScrollableRow,
    transformChild: (LayoutSchemaModel) -> ComponentModels?
): ComponentModels.Row {
    val own = scrollableRowModel.node.styles?.elements?.own
    // Same as transformScrollableColumn, returning a Row with the scroll flag fixed to true.
    return ComponentModels.Row(
        own.buttonModifiers({ it.spacing }, { it.dimension }, { it.background }, { it.border }, { it.container }),
        own.buttonContainer({ it.flexChild }, { it.container }),
        null,
        true,
        scrollableRowModel.node.children.mapNotNull(transformChild).toImmutableList()
    )
}
