/*
 * Maps each component model to the renderer registered for its runtime class, and draws the column
 * that holds a bottom sheet's or overlay's children. Container renderers are handed this factory
 * so they can call createComposable for their own children, which makes rendering recurse down the
 * model tree. This class and every renderer it builds share one ModifierFactory. A model whose
 * class has no entry is drawn as nothing.
 */
package com.raltetia.roktux.component

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import com.raltetia.roktux.component.button.CloseButtonComponent
import com.raltetia.roktux.component.button.CreativeResponseComponent
import com.raltetia.roktux.component.button.ProgressControlComponent
import com.raltetia.roktux.component.button.StaticLinkComponent
import com.raltetia.roktux.component.button.ToggleButtonStateTriggerComponent
import com.raltetia.roktux.viewmodel.layout.LayoutIntent
import kotlin.reflect.KClass
import ui.model.ComponentModels
import offer.OfferState
import ui.state.ComponentRenderer

internal class LayoutUiModelFactory(
    private val modifierFactory: ModifierFactory = ModifierFactory(),
) {
    /**
     * Keyed by exact KClass, so a model is found only when its runtime class is itself a key, and
     * a subclass of a key would not match. Each renderer is created once per factory and reused
     * for every model of its type.
     */
    private val componentsByType=
        mapOf<KClass<out ComponentModels>, ComponentRenderer<out ComponentModels>>(
            ComponentModels.BasicText::class to BasicTextComponent(modifierFactory),
            ComponentModels.RichText::class to RichTextComponent(modifierFactory),
            ComponentModels.Column::class to ColumnComponent(this, modifierFactory),
            ComponentModels.Row::class to RowComponent(this, modifierFactory),
            ComponentModels.Box::class to BoxComponent(this, modifierFactory),
            ComponentModels.ProgressIndicatorModel::class to ProgressIndicatorComponent(this, modifierFactory),
            ComponentModels.Placeholder::class to LayoutVariantMarketingComponent(this),
            ComponentModels.CreativeResponse::class to CreativeResponseComponent(this, modifierFactory),
            ComponentModels.CloseButton::class to CloseButtonComponent(this, modifierFactory),
            ComponentModels.StaticLink::class to StaticLinkComponent(this, modifierFactory),
            ComponentModels.ToggleButtonModel::class to ToggleButtonStateTriggerComponent(this, modifierFactory),
            ComponentModels.ProgressControl::class to ProgressControlComponent(this, modifierFactory),
            ComponentModels.OneByOneModel::class to OneByOneDistributionComponent(this, modifierFactory),
            ComponentModels.GroupedModel::class to GroupedDistributionComponent(this, modifierFactory),
            ComponentModels.CarouselModel::class to CarouselDistributionComponent(this, modifierFactory),
            ComponentModels.Overlay::class to OverlayComponent(this, modifierFactory),
            ComponentModels.BottomSheet::class to BottomSheetComponent(this, modifierFactory),
            ComponentModels.Image::class to ImageComponent(modifierFactory),
            ComponentModels.Icon::class to IconComponent(modifierFactory),
            ComponentModels.When::class to WhenComponent(this, modifierFactory),
        )

    /**
     * Does nothing when the model's class is missing from the map, so a new model type must be
     * registered there before it can appear on screen.
     */
    @Composable
    internal fun<T : ComponentModels> createComposable(
        model: T,
        modifier: Modifier,
        isPressed: Boolean,
        offerState: OfferState,
        showAlt: Boolean,
        parentWidth: Int,
        onEventSent: (LayoutIntent) -> Unit,
    ) {
        // The cast relies on each entry pairing a class with a renderer for that same class. With
        // generics erased, as? only checks for a ComponentRenderer, so a missing entry is the one
        // case that gives null.
        @Suppress("UNCHECKED_CAST")
        (componentsByType[model::class] as? ComponentRenderer<T>)
            ?.render(model, modifier, isPressed, offerState, showAlt, parentWidth, onEventSent)
    }

    /**
     * Draws the inner layout of a bottom sheet or an overlay: its children in a column, styled by
     * the layout's own modifiers and container properties.
     */
    @Composable
    internal fun RenderContent(
        model: ComponentModels.Layout,
        modifier: Modifier,
        screenMode: Boolean,
        offerState: OfferState,
        transitionLayout: Boolean,
        position: Int,
        sendEvent: (LayoutIntent) -> Unit,
    ) {
        // Position and screenMode feed the container properties, whose arrangement and alignment
        // bias drive the column below.
        val properties = modifierFactory.createContainerUiProperties(model.containerProperties, position, screenMode)
        // Here the factory's modifier comes first and the caller's is appended, the reverse of
        // ImageComponent's order, so the caller's modifiers sit inside the layout's own.
        Column(
            modifier = modifierFactory.createModifier(
                model.ownModifiers,
                model.conditionalTransitionModifiers,
                position,
                screenMode,
                transitionLayout,
                offerState,
            ).then(modifier),
            verticalArrangement = properties.verticalArrangement,
            horizontalAlignment = BiasAlignment.Horizontal(properties.alignmentBias),
        ) {
            // Each child gets the bare Modifier, so only its own model styles it. It receives
            // screenMode in the isPressed slot, transitionLayout as showAlt and position as
            // parentWidth. An empty children list gives an empty column.
            model.children.forEach { child ->
                createComposable(child, Modifier, screenMode, offerState, transitionLayout, position, sendEvent)
            }
        }
    }
}
