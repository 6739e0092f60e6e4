/*
 * Models the nodes that may appear inside a modal as a closed set of variants, each wrapping one
 * node model for kotlinx.serialization to encode and decode. The serializer reads the class
 * discriminator of each JSON object, matches it to a subclass by its serial name, and then decodes
 * the wrapped node. Container variants nest further ModalChildren, so a modal decodes as a tree.
 * Every variant except AccessibilityGrouped binds the predicate type to OuterLayoutWhenPredicate.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the class is sealed, kotlinx.serialization registers every subclass automatically, and a
 * discriminator that matches no serial name makes decoding fail. Renaming a serial name breaks
 * payloads that still use the old name.
 */
@Serializable
public sealed class ModalChildren {

    /**
     * Column, When, Row and ZStack pass ModalChildren as their child type, which makes the model
     * recursive. For example, a Column holding a Row holding BasicText decodes into three nested
     * wrappers.
     */
    @SerialName("Column")
    @Serializable
    public data class Column(
        public val node: ColumnModel<ModalChildren, OuterLayoutWhenPredicate>
    ) : ModalChildren()

    @SerialName("When")
    @Serializable
    public data class When(
        public val node: WhenModel<ModalChildren, OuterLayoutWhenPredicate>
    ) : ModalChildren()

    @SerialName("Row")
    @Serializable
    public data class Row(
        public val node: RowModel<ModalChildren, OuterLayoutWhenPredicate>
    ) : ModalChildren()

    @SerialName("ZStack")
    @Serializable
    public data class ZStack(
        public val node: ZStackModel<ModalChildren, OuterLayoutWhenPredicate>
    ) : ModalChildren()

    @SerialName("BasicText")
    @Serializable
    public data class BasicText(
        public val node: BasicTextModel<OuterLayoutWhenPredicate>
    ) : ModalChildren()

    @SerialName("RichText")
    @Serializable
    public data class RichText(
        public val node: RichTextModel<OuterLayoutWhenPredicate>
    ) : ModalChildren()

    /**
     * CloseButton, ProgressControl, ToggleButtonStateTrigger and StaticLink restrict their
     * children to OuterLayoutNonInteractableChildren, so these children cannot be any
     * ModalChildren variant.
     */
    @SerialName("CloseButton")
    @Serializable
    public data class CloseButton(
        public val node: CloseButtonModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>
    ) : ModalChildren()

    @SerialName("ProgressControl")
    @Serializable
    public data class ProgressControl(
        public val node: ProgressControlModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>
    ) : ModalChildren()

    @SerialName("ProgressIndicator")
    @Serializable
    public data class ProgressIndicator(
        public val node: ProgressIndicatorModel<OuterLayoutWhenPredicate>
    ) : ModalChildren()

    @SerialName("OneByOneDistribution")
    @Serializable
    public data class OneByOneDistribution(
        public val node: OneByOneDistributionModel<OuterLayoutWhenPredicate>
    ) : ModalChildren()

    @SerialName("CarouselDistribution")
    @Serializable
    public data class CarouselDistribution(
        public val node: CarouselDistributionModel<OuterLayoutWhenPredicate>
    ) : ModalChildren()

    @SerialName("GroupedDistribution")
    @Serializable
    public data class GroupedDistribution(
        public val node: GroupedDistributionModel<OuterLayoutWhenPredicate>
    ) : ModalChildren()

    @SerialName("ToggleButtonStateTrigger")
    @Serializable
    public data class ToggleButtonStateTrigger(
        public val node: ToggleButtonStateTriggerModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>
    ) : ModalChildren()

    /**
     * Both scrollable variants take ScrollableOuterLayoutChildren rather than ModalChildren as
     * their child type.
     */
    @SerialName("ScrollableColumn")
    @Serializable
    public data class ScrollableColumn(
        public val node: ScrollableColumnModel<ScrollableOuterLayoutChildren, OuterLayoutWhenPredicate>
    ) : ModalChildren()

    @SerialName("ScrollableRow")
    @Serializable
    public data class ScrollableRow(
        public val node: ScrollableRowModel<ScrollableOuterLayoutChildren, OuterLayoutWhenPredicate>
    ) : ModalChildren()

    @SerialName("StaticImage")
    @Serializable
    public data class StaticImage(
        public val node: StaticImageModel<OuterLayoutWhenPredicate>
    ) : ModalChildren()

    @SerialName("StaticIcon")
    @Serializable
    public data class StaticIcon(
        public val node: StaticIconModel<OuterLayoutWhenPredicate>
    ) : ModalChildren()

    @SerialName("StaticLink")
    @Serializable
    public data class StaticLink(
        public val node: StaticLinkModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>
    ) : ModalChildren()

    /**
     * This is the only variant whose model has no predicate type parameter. Its children come from
     * AccessibilityGroupedLayoutChildren.
     */
    @SerialName("AccessibilityGrouped")
    @Serializable
    public data class AccessibilityGrouped(
        public val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>
    ) : ModalChildren()
}
