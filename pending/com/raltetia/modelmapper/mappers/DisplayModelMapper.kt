package com.raltetia.modelmapper.mappers

import com.raltetia.network.model.LayoutSchemaModel
import lists.toReadOnlyList
import ui.model.ComponentModels

/**
 * Builds a bottom sheet: wrapper styles feed the sheet's modifiers and container styles, and own
 * styles feed the inner layout. Children the callback maps to null are dropped, and the rest keep
 * their order.
 */
internal fun transformBottomSheet(
    bottomSheetModel: LayoutSchemaModel.BottomSheet,
    transformLayoutSchemaChildren: (LayoutSchemaModel) -> ComponentModels?
): ComponentModels.BottomSheet {
    // This is null when the node has no style, elements or own list, and that null is passed to
    // the mappers as it is.
    val ownStyles = bottomSheetModel.node.style?.elements?.own?.toReadOnlyList()
    // Every breakpoint's default and pressed borders get useTopCornerRadius set to true, and other
    // fields are copied unchanged. A null border stays null, and a null result from the mapper
    // stays null.
    val ownModifiers = mapModifierBreakpoints(
        ownStyles = ownStyles,
        spacing = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.spacing } },
        dimension = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.dimension } },
        background = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.background } },
        border = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.border } },
        container = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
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
    }?.toReadOnlyList()
    val wrapperStyles = bottomSheetModel.node.style?.elements?.wrapper?.toReadOnlyList()
    // Only background and container are read from wrapper styles for the outer modifiers.
    val wrapperModifiers = wrapperStyles.mapWrapperModifiers(
        background = { wrapperStyle -> ValueMapper.map(wrapperStyle) { style -> style.background } },
        container = { wrapperStyle -> ValueMapper.map(wrapperStyle) { style -> style.container } }
    )

    // The inner layout always gets no cache resource and no outer container.
    return ComponentModels.BottomSheet(
        modifiers = wrapperModifiers,
        containerStyles = wrapperStyles.mapContainerStyles(
            containerType = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
        ),
        cacheResource = null,
        isDismissible = bottomSheetModel.node.isDismissible,
        layout = ComponentModels.Layout(
            itemModifiers = mapFlexBreakpoints(
                ownStyles = ownStyles,
                flexChild = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.flexChild } },
                container = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
            ),
            layoutModifiers = ownModifiers,
            cacheResource = null,
            useOuterContainer = false,
            children = bottomSheetModel.node.children.mapNotNull { childNode ->
                transformLayoutSchemaChildren(childNode)
            }.toReadOnlyList()
        )
    )
}

/**
 * Same mapping as transformBottomSheet, except own border modifiers pass through without the
 * useTopCornerRadius override.
 */
internal fun transformOverlay(
    overlayModel: LayoutSchemaModel.Overlay,
    transformLayoutSchemaChildren: (LayoutSchemaModel) -> ComponentModels?
): ComponentModels.Overlay {
    val ownStyles = overlayModel.node.style?.elements?.own?.toReadOnlyList()
    val ownModifiers = mapModifierBreakpoints(
        ownStyles = ownStyles,
        spacing = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.spacing } },
        dimension = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.dimension } },
        background = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.background } },
        border = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.border } },
        container = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
    )
    val wrapperStyles = overlayModel.node.style?.elements?.wrapper?.toReadOnlyList()
    val wrapperModifiers = wrapperStyles.mapWrapperModifiers(
        background = { wrapperStyle -> ValueMapper.map(wrapperStyle) { style -> style.background } },
        container = { wrapperStyle -> ValueMapper.map(wrapperStyle) { style -> style.container } }
    )

    return ComponentModels.Overlay(
        modifiers = wrapperModifiers,
        containerStyles = wrapperStyles.mapContainerStyles(
            containerType = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
        ),
        cacheResource = null,
        isDismissible = overlayModel.node.isDismissible,
        layout = ComponentModels.Layout(
            itemModifiers = mapFlexBreakpoints(
                ownStyles = ownStyles,
                flexChild = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.flexChild } },
                container = { ownStyle -> ValueMapper.map(ownStyle) { style -> style.container } }
            ),
            layoutModifiers = ownModifiers,
            cacheResource = null,
            useOuterContainer = false,
            children = overlayModel.node.children.mapNotNull { childNode ->
                transformLayoutSchemaChildren(childNode)
            }.toReadOnlyList()
        )
    )
}
