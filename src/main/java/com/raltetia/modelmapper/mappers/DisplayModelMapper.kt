/*
 * Converts bottom-sheet and overlay nodes from the layout schema into UI component models. Each
 * function splits a node's styles into own styles, which go to an inner Layout that holds the
 * children, and wrapper styles, which go to the outer sheet or overlay. Children are converted
 * through the caller's transformLayoutSchemaChildren callback, and any child it returns null for
 * is dropped. The two functions differ only in the bottom sheet forcing useTopCornerRadius on its
 * own borders.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.LayoutSchemaModel
import kotlinx.collections.immutable.toImmutableList
import ui.model.ComponentModels

/**
 * Builds a BottomSheet whose outer part takes the wrapper styles and whose inner Layout takes the
 * own styles and the converted children; isDismissible is copied from allowBackdropToClose.
 */
internal fun transformBottomSheet(
    bottomSheetModel: LayoutSchemaModel.BottomSheet,
    transformLayoutSchemaChildren: (LayoutSchemaModel) -> ComponentModels?
): ComponentModels.BottomSheet {
    val ownStyles = bottomSheetModel.node.styles?.elements?.own?.toImmutableList()
    // Own styles feed spacing, dimension, background, border and container into the modifiers.
    // Each resulting state block then has useTopCornerRadius set to true on its default and
    // pressed borders; a state with no border keeps a null border, and a null result from
    // transformModifier leaves ownModifiers null.
    val ownModifiers = ownStyles.transformModifier(
        transformSpacing = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.spacing } },
        transformDimension = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.dimension } },
        transformBackground = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.background } },
        transformBorder = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.border } },
        transformContainer = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
    )?.map { stateBlock ->
        stateBlock.copy(
            defaultValue = stateBlock.defaultValue.copy(
                border = stateBlock.defaultValue.border?.copy(
                    useTopCornerRadius = true
                )
            ),
            pressed = stateBlock.pressed?.copy(
                border = stateBlock.pressed?.border?.copy(
                    useTopCornerRadius = true
                )
            )
        )
    }?.toImmutableList()
    // Wrapper styles contribute only background and container to the outer modifiers, so any
    // spacing, dimension or border in them is not mapped here.
    val wrapperStyles = bottomSheetModel.node.styles?.elements?.wrapper?.toImmutableList()
    val wrapperModifiers = wrapperStyles.transformModifier(
        transformBackground = { wrapperStyle -> ValueMapper.map(wrapperStyle) { style -> style.background } },
        transformContainer = { wrapperStyle -> ValueMapper.map(wrapperStyle) { style -> style.container } }
    )

    // The outer ownModifiers receives the wrapper modifiers and the outer containerProperties
    // reads only container from the wrapper styles, while the inner Layout's containerProperties
    // combines flexChild and container from the own styles.
    return ComponentModels.BottomSheet(
        ownModifiers = wrapperModifiers,
        conditionalTransitionModifiers = null,
        containerProperties = wrapperStyles.transformContainer(
            transformContainer = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
        ),
        isDismissible = bottomSheetModel.node.allowBackdropToClose,
        layout = ComponentModels.Layout(
            containerProperties = ownStyles.transformContainer(
                transformFlexChild = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.flexChild } },
                transformContainer = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
            ),
            ownModifiers = ownModifiers,
            conditionalTransitionModifiers = null,
            useOuterContainer = false,
            children = bottomSheetModel.node.children.mapNotNull { childNode ->
                transformLayoutSchemaChildren(childNode)
            }.toImmutableList()
        )
    )
}

/**
 * Builds an Overlay in the same two-level shape as transformBottomSheet, using the overlay node's
 * styles, children and allowBackdropToClose.
 */
internal fun transformOverlay(
    overlayModel: LayoutSchemaModel.Overlay,
    transformLayoutSchemaChildren: (LayoutSchemaModel) -> ComponentModels?
): ComponentModels.Overlay {
    val ownStyles = overlayModel.node.styles?.elements?.own?.toImmutableList()
    // Unlike the bottom sheet, the own modifiers are used as returned, with no change to border
    // corner radius.
    val ownModifiers = ownStyles.transformModifier(
        transformSpacing = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.spacing } },
        transformDimension = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.dimension } },
        transformBackground = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.background } },
        transformBorder = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.border } },
        transformContainer = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
    )
    val wrapperStyles = overlayModel.node.styles?.elements?.wrapper?.toImmutableList()
    val wrapperModifiers = wrapperStyles.transformModifier(
        transformBackground = { wrapperStyle -> ValueMapper.map(wrapperStyle) { style -> style.background } },
        transformContainer = { wrapperStyle -> ValueMapper.map(wrapperStyle) { style -> style.container } }
    )

    // Children are converted in order through the callback, and any child that maps to null is
    // left out of the Layout.
    return ComponentModels.Overlay(
        ownModifiers = wrapperModifiers,
        conditionalTransitionModifiers = null,
        containerProperties = wrapperStyles.transformContainer(
            transformContainer = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
        ),
        isDismissible = overlayModel.node.allowBackdropToClose,
        layout = ComponentModels.Layout(
            containerProperties = ownStyles.transformContainer(
                transformFlexChild = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.flexChild } },
                transformContainer = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
            ),
            ownModifiers = ownModifiers,
            conditionalTransitionModifiers = null,
            useOuterContainer = false,
            children = overlayModel.node.children.mapNotNull { childNode ->
                transformLayoutSchemaChildren(childNode)
            }.toImmutableList()
        )
    )
}
