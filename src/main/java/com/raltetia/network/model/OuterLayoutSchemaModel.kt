/*
 * Models one node of a server-defined outer layout tree as a closed set of kotlinx.serialization
 * subtypes, picked while decoding by the class discriminator matching each @SerialName. Each
 * subtype wraps a single generic node model. The type arguments of that model set which child and
 * predicate types the node may hold, so nesting rules are enforced by the decoder. For example,
 * with default Json settings, {"type":"Row","node":{...}} decodes to Row, and its children decode
 * as OuterLayoutChildren.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed lets the plugin list every subclass for polymorphic decoding without manual
 * registration; an unknown discriminator fails decoding under default settings.
 */
@Serializable
sealed class OuterLayoutSchemaModel {
    /**
     * Modal containers take ModalChildren, while most other containers here take
     * OuterLayoutChildren.
     */
    @Serializable
    @SerialName("BottomSheet")
    data class BottomSheet(
        private val node: BottomSheetModel<ModalChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("Overlay")
    data class Overlay(
        private val node: OverlayModel<ModalChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    /**
     * The node is private, but equals, hashCode and toString of the data class still include it.
     */
    @Serializable
    @SerialName("Column")
    data class Column(
        private val node: ColumnModel<OuterLayoutChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("Row")
    data class Row(
        private val node: RowModel<OuterLayoutChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("ZStack")
    data class ZStack(
        private val node: ZStackModel<OuterLayoutChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    /**
     * Distribution models take only a predicate type argument, so no child type is fixed from this
     * level.
     */
    @Serializable
    @SerialName("CarouselDistribution")
    data class CarouselDistribution(
        private val node: CarouselDistributionModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("OneByOneDistribution")
    data class OneByOneDistribution(
        private val node: OneByOneDistributionModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("GroupedDistribution")
    data class GroupedDistribution(
        private val node: GroupedDistributionModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    /**
     * Interactive nodes restrict their children to OuterLayoutNonInteractableChildren.
     */
    @Serializable
    @SerialName("CloseButton")
    data class CloseButton(
        private val node: CloseButtonModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("StaticIcon")
    data class StaticIcon(
        private val node: StaticIconModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(
        private val node: StaticImageModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("StaticLink")
    data class StaticLink(
        private val node: StaticLinkModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("BasicText")
    data class BasicText(
        private val node: BasicTextModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("RichText")
    data class RichText(
        private val node: RichTextModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("ProgressIndicator")
    data class ProgressIndicator(
        private val node: ProgressIndicatorModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    /**
     * This is the one subtype without a predicate type argument; its children use their own
     * AccessibilityGroupedLayoutChildren type.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    data class AccessibilityGrouped(
        private val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>,
    ) : OuterLayoutSchemaModel()

    /**
     * Holds OuterLayoutChildren, so a When node can itself contain any permitted outer layout
     * child.
     */
    @Serializable
    @SerialName("When")
    data class When(
        private val node: WhenModel<OuterLayoutChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    /**
     * Scrollable containers use ScrollableOuterLayoutChildren instead of OuterLayoutChildren.
     */
    @Serializable
    @SerialName("ScrollableRow")
    data class ScrollableRow(
        private val node: ScrollableRowModel<ScrollableOuterLayoutChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("ScrollableColumn")
    data class ScrollableColumn(
        private val node: ScrollableColumnModel<ScrollableOuterLayoutChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("ProgressControl")
    data class ProgressControl(
        private val node: ProgressControlModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    data class ToggleButtonStateTrigger(
        private val node: ToggleButtonStateTriggerModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()
}
