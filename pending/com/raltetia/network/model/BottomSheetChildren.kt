package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
sealed class BottomSheetChildren {
    @Serializable
    data class AccessibilityGroupedColumn(val node: GroupedColumnNode<AccessibilityGroupedLayoutChildren>) :
        BottomSheetChildren()

    @Serializable
    data class AccessibilityGroupedRow(val node: GroupedRowNode<AccessibilityGroupedLayoutChildren>) :
        BottomSheetChildren()

    @Serializable
    data class BasicText(val node: BasicTextModel) : BottomSheetChildren()

    @Serializable
    data class CarouselDistribution(val node: CarouselDistributionModel) : BottomSheetChildren()

    /**
     * Only CloseButtonChildren may nest inside a close button, not every bottom sheet child.
     */
    @Serializable
    data class CloseButton(val node: CloseButtonNode<CloseButtonChildren>) : BottomSheetChildren()

    /**
     * Column, Row and When nest BottomSheetChildren again, so layouts can recurse to any depth.
     */
    @Serializable
    data class Column(val node: ColumnNode<BottomSheetChildren>) : BottomSheetChildren()

    @Serializable
    data class GroupedDistribution(val node: GroupedDistributionModel) : BottomSheetChildren()

    @Serializable
    data class OneByOneDistribution(val node: OneByOneDistributionModel) : BottomSheetChildren()

    @Serializable
    data class ProgressControl(val node: ProgressControlNode<ProgressControlChildren>) : BottomSheetChildren()

    @Serializable
    data class ProgressIndicator(val node: ProgressIndicatorModel) : BottomSheetChildren()

    @Serializable
    data class RichText(val node: RichTextModel) : BottomSheetChildren()

    @Serializable
    data class Row(val node: RowNode<BottomSheetChildren>) : BottomSheetChildren()

    @Serializable
    data class StaticImage(val node: StaticImageModel) : BottomSheetChildren()

    @Serializable
    data class StaticLink(val node: StaticLinkNode<StaticLinkChildren>) : BottomSheetChildren()

    @Serializable
    data class When(val node: WhenNode<BottomSheetChildren>) : BottomSheetChildren()
}
