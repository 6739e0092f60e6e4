package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
sealed class BottomSheetChildren {
    @Serializable
    data class AccessibilityGroupedColumn(val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>) :
        BottomSheetChildren()

    @Serializable
    data class AccessibilityGroupedRow(val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>) :
        BottomSheetChildren()

    @Serializable
    data class BasicText(val node: BasicTextModel<OuterLayoutWhenPredicate>) : BottomSheetChildren()

    @Serializable
    data class CarouselDistribution(val node: CarouselDistributionModel<OuterLayoutWhenPredicate>) : BottomSheetChildren()

    /**
     * Only CloseButtonChildren may nest inside a close button, not every bottom sheet child.
     */
    @Serializable
    data class CloseButton(val node: CloseButtonModel<CloseButtonChildren, OuterLayoutWhenPredicate>) : BottomSheetChildren()

    /**
     * Column, Row and When nest BottomSheetChildren again, so layouts can recurse to any depth.
     */
    @Serializable
    data class Column(val node: ColumnModel<BottomSheetChildren, OuterLayoutWhenPredicate>) : BottomSheetChildren()

    @Serializable
    data class GroupedDistribution(val node: GroupedDistributionModel<OuterLayoutWhenPredicate>) : BottomSheetChildren()

    @Serializable
    data class OneByOneDistribution(val node: OneByOneDistributionModel<OuterLayoutWhenPredicate>) : BottomSheetChildren()

    @Serializable
    data class ProgressControl(val node: ProgressControlModel<ProgressControlChildren, OuterLayoutWhenPredicate>) : BottomSheetChildren()

    @Serializable
    data class ProgressIndicator(val node: ProgressIndicatorModel<OuterLayoutWhenPredicate>) : BottomSheetChildren()

    @Serializable
    data class RichText(val node: RichTextModel<OuterLayoutWhenPredicate>) : BottomSheetChildren()

    @Serializable
    data class Row(val node: RowModel<BottomSheetChildren, OuterLayoutWhenPredicate>) : BottomSheetChildren()

    @Serializable
    data class StaticImage(val node: StaticImageModel<OuterLayoutWhenPredicate>) : BottomSheetChildren()

    @Serializable
    data class StaticLink(val node: StaticLinkModel<StaticLinkChildren, OuterLayoutWhenPredicate>) : BottomSheetChildren()

    @Serializable
    data class When(val node: WhenModel<BottomSheetChildren, OuterLayoutWhenPredicate>) : BottomSheetChildren()
}
