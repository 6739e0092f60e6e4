package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Suppress("LongParameterList")
@Serializable
sealed class OuterLayoutChildren {
    /**
     * Row, When, Column and ZStack nest this same type, so their children may use any variant
     * here.
     */
    @Serializable
    data class Row(val node: RowModel<OuterLayoutChildren, OuterLayoutWhenPredicate>) : OuterLayoutChildren()

    @Serializable
    data class When(val node: WhenModel<OuterLayoutChildren, OuterLayoutWhenPredicate>) : OuterLayoutChildren()

    @Serializable
    data class BasicText(
        val node: BasicTextModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutChildren()

    @Serializable
    data class Column(val node: ColumnModel<OuterLayoutChildren, OuterLayoutWhenPredicate>) : OuterLayoutChildren()

    /**
     * Scrollable containers take children only from ScrollableOuterLayoutChildren, not from this
     * class.
     */
    @Serializable
    data class ScrollableColumn(
        val node: ScrollableColumnModel<ScrollableOuterLayoutChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutChildren()

    @Serializable
    data class ScrollableRow(
        val node: ScrollableRowModel<ScrollableOuterLayoutChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutChildren()

    @Serializable
    data class StaticImage(
        val node: StaticImageModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutChildren()

    /**
     * Children are typed as OuterLayoutNonInteractableChildren, so no variant of this class can
     * decode inside it.
     */
    @Serializable
    data class CloseButton(
        val node: CloseButtonModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutChildren()

    @Serializable
    data class StaticLink(
        val node: StaticLinkModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutChildren()

    @Serializable
    data class ProgressControl(
        val node: ProgressControlModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutChildren()

    @Serializable
    data class RichText(
        val node: RichTextModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutChildren()

    @Serializable
    data class ZStack(
        val node: ZStackModel<OuterLayoutChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutChildren()

    @Serializable
    data class ToggleButtonStateTrigger(
        val node: ToggleButtonStateTriggerModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutChildren()

    @Serializable
    data class GroupedDistribution(
        val node: GroupedDistributionModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutChildren()

    /**
     * The only variant without a predicate type parameter.
     */
    @Serializable
    data class AccessibilityGrouped(
        val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>,
    ) : OuterLayoutChildren()

    @Serializable
    data class OneByOneDistribution(
        val node: OneByOneDistributionModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutChildren()

    @Serializable
    data class CarouselDistribution(
        val node: CarouselDistributionModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutChildren()

    @Serializable
    data class ProgressIndicator(
        val node: ProgressIndicatorModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutChildren()

    @Serializable
    data class StaticIcon(
        val node: StaticIconModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutChildren()
}
