package com.raltetia.roktux.component

import androidx.compose.runtime.Composable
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
    modifierFactory: ModifierFactory = ModifierFactory(),
) {
    /**
     * Lookup uses the exact runtime class of a model, so a subclass of a listed model type finds
     * no renderer. Renderers given this receive the factory before this map is assigned, so they
     * must not call createComposable during their own construction.
     */
    private val componentsByType=
        mapOf<KClass<out ComponentModels>, ComponentRenderer<out ComponentModels>>(
            ComponentModels.BasicTextModel::class to BasicTextComponent(modifierFactory),
            ComponentModels.RichTextModel::class to RichTextComponent(modifierFactory),
            ComponentModels.ColumnModel::class to ColumnComponent(this, modifierFactory),
            ComponentModels.RowModel::class to RowComponent(this, modifierFactory),
            ComponentModels.BoxModel::class to BoxComponent(this, modifierFactory),
            ComponentModels.ProgressIndicatorModel::class to ProgressIndicatorComponent(this, modifierFactory),
            ComponentModels.LayoutVariantMarketingModel::class to LayoutVariantMarketingComponent(this),
            ComponentModels.CreativeResponseModel::class to CreativeResponseComponent(this, modifierFactory),
            ComponentModels.CloseButtonModel::class to CloseButtonComponent(this, modifierFactory),
            ComponentModels.StaticLinkModel::class to StaticLinkComponent(this, modifierFactory),
            ComponentModels.ToggleButtonModel::class to ToggleButtonStateTriggerComponent(this, modifierFactory),
            ComponentModels.ProgressControlModel::class to ProgressControlComponent(this, modifierFactory),
            ComponentModels.OneByOneDistributionModel::class to OneByOneDistributionComponent(this, modifierFactory),
            ComponentModels.GroupedDistributionModel::class to GroupedDistributionComponent(this, modifierFactory),
            ComponentModels.CarouselDistributionModel::class to CarouselDistributionComponent(this, modifierFactory),
            ComponentModels.OverlayModel::class to OverlayComponent(this, modifierFactory),
            ComponentModels.BottomSheetModel::class to BottomSheetComponent(this, modifierFactory),
            ComponentModels.ImageModel::class to ImageComponent(modifierFactory),
            ComponentModels.IconModel::class to IconComponent(modifierFactory),
            ComponentModels.WhenModel::class to WhenComponent(this, modifierFactory),
        )

    /**
     * Dispatches a model to its registered renderer, forwarding every render argument unchanged.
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
        // Because of type erasure this cast never fails at runtime. The key is model::class, so
        // any renderer found was registered for exactly that type. A model type missing from the
        // map yields null and renders nothing, with no error.
        @Suppress("UNCHECKED_CAST")
        (componentsByType[model::class] as? ComponentRenderer<T>)
            ?.render(model, modifier, isPressed, offerState, showAlt, parentWidth, onEventSent)
    }
}
