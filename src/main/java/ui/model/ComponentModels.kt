package ui.model

import com.raltetia.modelmapper.data.BoundValue
import com.raltetia.modelmapper.uimodel.OpenLinks
import kotlinx.collections.immutable.ImmutableList

/**
 * The UI models a layout is drawn from. Every model carries its own modifiers, its container
 * properties and the modifier used while a conditional transition runs.
 */
internal sealed class ComponentModels(
    open val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
    open val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
    open val conditionalTransitionModifiers: ConditionalTransitionModifier?,
) {
    data class BasicText(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val conditionalTransitionTextStyling: ConditionalTransitionTextStyling?,
        val textStyles: ImmutableList<StateBlock<TextStylingUiProperties>>?,
        val textData: BoundValue,
    ) : ComponentModels(ownModifiers, containerProperties, conditionalTransitionModifiers)

    data class RichText(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val conditionalTransitionTextStyling: ConditionalTransitionTextStyling?,
        val linkTextStyles: ImmutableList<StateBlock<TextStylingUiProperties>>?,
        val innerTextStyles: ImmutableList<StateBlock<TextStylingUiProperties>>?,
        val openLinks: OpenLinks,
        val textData: BoundValue,
    ) : ComponentModels(ownModifiers, containerProperties, conditionalTransitionModifiers)

    data class Image(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val contentDescription: String,
        val dark: String?,
        val light: String?,
        val title: String?,
    ) : ComponentModels(ownModifiers, containerProperties, conditionalTransitionModifiers)

    data class Icon(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val textStyles: ImmutableList<StateBlock<TextStylingUiProperties>>?,
        val isResponseOptionsIcon: Boolean,
        val key: String,
        val name: String? = null,
    ) : ComponentModels(ownModifiers, containerProperties, conditionalTransitionModifiers)

    data class OneByOneModel(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val transition: Transition2,
    ) : ComponentModels(ownModifiers, containerProperties, conditionalTransitionModifiers)

    data class GroupedModel(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val viewableItems: ImmutableList<Int>,
        val transition: Transition2,
    ) : ComponentModels(ownModifiers, containerProperties, conditionalTransitionModifiers)

    data class CarouselModel(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val viewableItems: ImmutableList<Int>,
        val sizes: ImmutableList<Size>,
    ) : ComponentModels(ownModifiers, containerProperties, conditionalTransitionModifiers)

    data class Layout(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val useOuterContainer: Boolean,
        override val children: ImmutableList<ComponentModels>,
    ) : ContainerModel(ownModifiers, containerProperties, conditionalTransitionModifiers, children)

    data class BottomSheet(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val isDismissible: Boolean,
        val layout: Layout,
    ) : ComponentModels(ownModifiers, containerProperties, conditionalTransitionModifiers)

    data class Overlay(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val isDismissible: Boolean,
        val layout: Layout,
    ) : ComponentModels(ownModifiers, containerProperties, conditionalTransitionModifiers)

    /** A column of children; a scrollable column scrolls them vertically. */
    data class Column(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val isScrollable: Boolean,
        override val children: ImmutableList<ComponentModels>,
    ) : ContainerModel(ownModifiers, containerProperties, conditionalTransitionModifiers, children)

    /** A row of children; a scrollable row scrolls them horizontally. */
    data class Row(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val isScrollable: Boolean,
        override val children: ImmutableList<ComponentModels>,
    ) : ContainerModel(ownModifiers, containerProperties, conditionalTransitionModifiers, children)

    /** Children stacked on top of each other (a ZStack node). */
    data class Box(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        override val children: ImmutableList<ComponentModels>,
    ) : ContainerModel(ownModifiers, containerProperties, conditionalTransitionModifiers, children)

    /**
     * A button answering the offer with one of its response options (null when the offer has no
     * option under the node's key); links of the option open as [openLinks] says.
     */
    data class CreativeResponse(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val responseKey: String,
        val responseOption: ResponseOptionModel?,
        val openLinks: OpenLinks,
        override val children: ImmutableList<ComponentModels>,
    ) : ContainerModel(ownModifiers, containerProperties, conditionalTransitionModifiers, children)

    /** Fills space only; drawn without animation. */
    class Spacer : ComponentModels(null, null, null)

    /** Stands where an offer's layout is not made yet; drawn without animation. */
    class Placeholder : ComponentModels(null, null, null)
}
