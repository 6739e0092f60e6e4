/*
 * Models a layout as a tree of read-only UI nodes. Leaf kinds such as text, image, icon and
 * indicator models extend ComponentModels directly. Layout, Column, Row, Box, When and the button
 * kinds hold an ordered children list and extend ContainerModel, passing the three shared
 * properties and the children up. BottomSheet and Overlay instead wrap exactly one Layout, so
 * their content is itself a Layout node with its own properties. All three shared properties are
 * nullable, and Spacer and Placeholder pass null for each. The data classes compare by value,
 * while Spacer and Placeholder are plain classes equal only to themselves.
 */
package ui.model

import com.raltetia.modelmapper.data.BoundValue
import com.raltetia.modelmapper.uimodel.OpenLinks
import com.raltetia.modelmapper.uimodel.ProgressUiDirection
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
    /**
     * Plain text whose words come from textData, styled per state by textStyles. Its
     * conditionalTransitionTextStyling is kept apart from the shared
     * conditionalTransitionModifiers. Unlike RichText it has a single style list and no link
     * handling, so two nodes with equal fields compare equal.
     */
    data class BasicText(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val conditionalTransitionTextStyling: ConditionalTransitionTextStyling?,
        val textStyles: ImmutableList<StateBlock<TextStylingUiProperties>>?,
        val textData: BoundValue,
    ) : ComponentModels(ownModifiers, containerProperties, conditionalTransitionModifiers)

    /**
     * Text that can hold links. Its styling is split into two per-state lists, linkTextStyles and
     * innerTextStyles, where BasicText has the single textStyles. openLinks is required here and
     * sets how the links open. Apart from that split and openLinks, its fields match BasicText's,
     * so turning one kind into the other means mapping the style lists by hand.
     */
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

    /**
     * Only contentDescription is required. dark, light and title are each nullable, so a model may
     * carry dark, light, both or neither. Image has no children and no text styles, so all its
     * look comes from the shared properties.
     */
    data class Image(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val contentDescription: String,
        val dark: String?,
        val light: String?,
        val title: String?,
    ) : ComponentModels(ownModifiers, containerProperties, conditionalTransitionModifiers)

    /**
     * An icon identified by key, with per-state textStyles and the isResponseOptionsIcon flag.
     * name defaults to null, the only constructor default among these models, so callers may leave
     * it out.
     */
    data class Icon(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val textStyles: ImmutableList<StateBlock<TextStylingUiProperties>>?,
        val isResponseOptionsIcon: Boolean,
        val key: String,
        val name: String? = null,
    ) : ComponentModels(ownModifiers, containerProperties, conditionalTransitionModifiers)

    /**
     * Carries one transition and no item list or children. GroupedModel has the same shape plus
     * viewableItems.
     */
    data class OneByOneModel(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val transition: TransitionUiModel,
    ) : ComponentModels(ownModifiers, containerProperties, conditionalTransitionModifiers)

    /**
     * viewableItems is an ordered list of Ints kept next to the transition. Nothing here bounds
     * its values or ties them to any other list, so an empty list is accepted as well.
     */
    data class GroupedModel(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val viewableItems: ImmutableList<Int>,
        val transition: TransitionUiModel,
    ) : ComponentModels(ownModifiers, containerProperties, conditionalTransitionModifiers)

    /**
     * viewableItems and sizes are two separate lists, and there is no transition. No check here
     * keeps their lengths equal: for example, three items with two sizes builds without error.
     */
    data class CarouselModel(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val viewableItems: ImmutableList<Int>,
        val sizes: ImmutableList<Size>,
    ) : ComponentModels(ownModifiers, containerProperties, conditionalTransitionModifiers)

    /**
     * A container whose children go up to ContainerModel, with useOuterContainer as its own flag.
     * BottomSheet and Overlay each hold one Layout, so the same type serves as a tree node and as
     * sheet or overlay content.
     */
    data class Layout(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val useOuterContainer: Boolean,
        override val children: ImmutableList<ComponentModels>,
    ) : ContainerModel(ownModifiers, containerProperties, conditionalTransitionModifiers, children)

    /**
     * Wraps exactly one Layout, never a list, and adds only isDismissible. The sheet's own three
     * shared properties are separate from those of the Layout it holds.
     */
    data class BottomSheet(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val isDismissible: Boolean,
        val layout: Layout,
    ) : ComponentModels(ownModifiers, containerProperties, conditionalTransitionModifiers)

    /**
     * Has the same fields as BottomSheet, but as a different data class an Overlay never equals a
     * BottomSheet with identical values. A when over the models can therefore tell the two apart.
     */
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

    /** Children shown while all [predicates] hold, faded in and out as [transition] says. */
    data class When(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val predicates: ImmutableList<WhenValue>,
        val transition: WhenUiTransition,
        override val children: ImmutableList<ComponentModels>,
    ) : ContainerModel(ownModifiers, containerProperties, conditionalTransitionModifiers, children)

    /** A button that closes the layout. */
    data class CloseButton(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        override val children: ImmutableList<ComponentModels>,
    ) : ContainerModel(ownModifiers, containerProperties, conditionalTransitionModifiers, children)

    /** A button opening [url] as [location] says. */
    data class StaticLink(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val url: String,
        val location: OpenLinks,
        override val children: ImmutableList<ComponentModels>,
    ) : ContainerModel(ownModifiers, containerProperties, conditionalTransitionModifiers, children)

    /** A button switching the custom state [customStateKey] between 0 and 1. */
    data class ToggleButtonModel(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val customStateKey: String,
        override val children: ImmutableList<ComponentModels>,
    ) : ContainerModel(ownModifiers, containerProperties, conditionalTransitionModifiers, children)

    /** A button stepping one page of offers forward or back. */
    data class ProgressControl(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val direction: ProgressUiDirection,
        override val children: ImmutableList<ComponentModels>,
    ) : ContainerModel(ownModifiers, containerProperties, conditionalTransitionModifiers, children)

    /**
     * A row of page indicators from [startPosition] (1-based); each page is drawn with the seen,
     * active or plain [indicator] style and labelled from [dataBinding].
     */
    data class ProgressIndicatorModel(
        override val ownModifiers: ImmutableList<StateBlock<ModifierProperties>>?,
        override val containerProperties: ImmutableList<StateBlock<ContainerProperties>>?,
        override val conditionalTransitionModifiers: ConditionalTransitionModifier?,
        val startPosition: Int,
        val dataBinding: BoundValue,
        val accessibilityHidden: Boolean,
        val indicator: ProgressItemModel,
        val seenIndicator: ProgressItemModel?,
        val activeIndicator: ProgressItemModel?,
    ) : ComponentModels(ownModifiers, containerProperties, conditionalTransitionModifiers)

    /** The style of one page indicator. */
    data class ProgressItemModel(
        val styles: ImmutableList<StateBlock<ModifierProperties>>?,
        val options: ConditionalTransitionModifier?,
        val container: ImmutableList<StateBlock<ContainerProperties>>?,
        val textStyles: ImmutableList<StateBlock<TextStylingUiProperties>>?,
    )

    /** Fills space only; drawn without animation. */
    class Spacer : ComponentModels(null, null, null)

    /**
     * Stands where a distribution places an offer's layout: drawn by the layout-variant renderer
     * from the offer the offer state points at; drawn without animation.
     */
    class Placeholder : ComponentModels(null, null, null)
}
