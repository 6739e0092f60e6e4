/*
 * Describes the child nodes allowed inside a scrollable outer layout as a closed set of
 * serializable variants, each wrapping one node model. Container variants take this same type as
 * their child type, so a tree can nest to any depth. Control variants restrict their children to
 * OuterLayoutNonInteractableChildren, and most variants carry OuterLayoutWhenPredicate as their
 * predicate type.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed and serializable, kotlinx.serialization builds a polymorphic serializer over all
 * subclasses. Each SerialName is written as the class discriminator value and selects the subclass
 * on decoding, so a name not listed here makes decoding fail.
 */
@Serializable
public sealed class ScrollableOuterLayoutChildren {
    /**
     * The SerialName strings are the wire format, so changing one breaks payloads that use the old
     * name, while renaming the Kotlin class does not.
     */
    @Serializable
    @SerialName("RichText")
    public data class RichText(public val node: RichTextModel<OuterLayoutWhenPredicate>) : ScrollableOuterLayoutChildren()

    @Serializable
    @SerialName("StaticIcon")
    public data class StaticIcon(public val node: StaticIconModel<OuterLayoutWhenPredicate>) : ScrollableOuterLayoutChildren()

    @Serializable
    @SerialName("StaticImage")
    public data class StaticImage(public val node: StaticImageModel<OuterLayoutWhenPredicate>) : ScrollableOuterLayoutChildren()

    /**
     * Children of this and the other control nodes come from OuterLayoutNonInteractableChildren
     * rather than this hierarchy.
     */
    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    public data class ToggleButtonStateTrigger(public val node: ToggleButtonStateTriggerModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) : ScrollableOuterLayoutChildren()

    @Serializable
    @SerialName("StaticLink")
    public data class StaticLink(public val node: StaticLinkModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) : ScrollableOuterLayoutChildren()

    @Serializable
    @SerialName("CloseButton")
    public data class CloseButton(public val node: CloseButtonModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) : ScrollableOuterLayoutChildren()

    /**
     * Column, Row, ZStack and When take ScrollableOuterLayoutChildren as their child type, which
     * makes the hierarchy recursive.
     */
    @Serializable
    @SerialName("Column")
    public data class Column(public val node: ColumnModel<ScrollableOuterLayoutChildren, OuterLayoutWhenPredicate>) : ScrollableOuterLayoutChildren()

    @Serializable
    @SerialName("Row")
    public data class Row(public val node: RowModel<ScrollableOuterLayoutChildren, OuterLayoutWhenPredicate>) : ScrollableOuterLayoutChildren()

    @Serializable
    @SerialName("ZStack")
    public data class ZStack(public val node: ZStackModel<ScrollableOuterLayoutChildren, OuterLayoutWhenPredicate>) : ScrollableOuterLayoutChildren()

    @Serializable
    @SerialName("When")
    public data class When(public val node: WhenModel<ScrollableOuterLayoutChildren, OuterLayoutWhenPredicate>) : ScrollableOuterLayoutChildren()

    /**
     * Only this variant uses a different child set and passes no predicate type argument.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    public data class AccessibilityGrouped(public val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>) : ScrollableOuterLayoutChildren()

    @Serializable
    @SerialName("CarouselDistribution")
    public data class CarouselDistribution(public val node: CarouselDistributionModel<OuterLayoutWhenPredicate>) : ScrollableOuterLayoutChildren()

    @Serializable
    @SerialName("GroupedDistribution")
    public data class GroupedDistribution(public val node: GroupedDistributionModel<OuterLayoutWhenPredicate>) : ScrollableOuterLayoutChildren()

    @Serializable
    @SerialName("OneByOneDistribution")
    public data class OneByOneDistribution(public val node: OneByOneDistributionModel<OuterLayoutWhenPredicate>) : ScrollableOuterLayoutChildren()

    @Serializable
    @SerialName("ProgressControl")
    public data class ProgressControl(public val node: ProgressControlModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>) : ScrollableOuterLayoutChildren()

    @Serializable
    @SerialName("ProgressIndicator")
    public data class ProgressIndicator(public val node: ProgressIndicatorModel<OuterLayoutWhenPredicate>) : ScrollableOuterLayoutChildren()

    /**
     * Adding a variant means adding a subclass with a unique SerialName, and exhaustive when
     * expressions over this type stop compiling until they handle it.
     */
    @Serializable
    @SerialName("BasicText")
    public data class BasicText(public val node: BasicTextModel<OuterLayoutWhenPredicate>) : ScrollableOuterLayoutChildren()
}
