/*
 * Defines the closed set of element kinds allowed inside a bottom sheet, which
 * kotlinx.serialization decodes polymorphically: each variant's @SerialName is the discriminator
 * value that selects the subclass. Every variant wraps its payload in one node property, so
 * callers match on the subclass and then read node. Column, Row and When take BottomSheetChildren
 * itself as their child type, so sheet content can nest to any depth.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class BottomSheetChildren {
    /**
     * The grouped column and row take AccessibilityGroupedLayoutChildren, not this class, so their
     * children come from a separate set of kinds.
     */
    @Serializable
    @SerialName("AccessibilityGroupedColumn")
    data class AccessibilityGroupedColumn(val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>) :
        BottomSheetChildren()

    @Serializable
    @SerialName("AccessibilityGroupedRow")
    data class AccessibilityGroupedRow(val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>) :
        BottomSheetChildren()

    @Serializable
    @SerialName("BasicText")
    data class BasicText(val node: BasicTextModel<OuterLayoutWhenPredicate>) : BottomSheetChildren()

    @Serializable
    @SerialName("CarouselDistribution")
    data class CarouselDistribution(val node: CarouselDistributionModel<OuterLayoutWhenPredicate>) : BottomSheetChildren()

    /**
     * CloseButton, ProgressControl and StaticLink each carry their own child type instead of
     * BottomSheetChildren.
     */
    @Serializable
    @SerialName("CloseButton")
    data class CloseButton(val node: CloseButtonModel<CloseButtonChildren, OuterLayoutWhenPredicate>) : BottomSheetChildren()

    @Serializable
    @SerialName("Column")
    data class Column(val node: ColumnModel<BottomSheetChildren, OuterLayoutWhenPredicate>) : BottomSheetChildren()

    @Serializable
    @SerialName("GroupedDistribution")
    data class GroupedDistribution(val node: GroupedDistributionModel<OuterLayoutWhenPredicate>) : BottomSheetChildren()

    @Serializable
    @SerialName("OneByOneDistribution")
    data class OneByOneDistribution(val node: OneByOneDistributionModel<OuterLayoutWhenPredicate>) : BottomSheetChildren()

    @Serializable
    @SerialName("ProgressControl")
    data class ProgressControl(val node: ProgressControlModel<ProgressControlChildren, OuterLayoutWhenPredicate>) : BottomSheetChildren()

    @Serializable
    @SerialName("ProgressIndicator")
    data class ProgressIndicator(val node: ProgressIndicatorModel<OuterLayoutWhenPredicate>) : BottomSheetChildren()

    @Serializable
    @SerialName("RichText")
    data class RichText(val node: RichTextModel<OuterLayoutWhenPredicate>) : BottomSheetChildren()

    @Serializable
    @SerialName("Row")
    data class Row(val node: RowModel<BottomSheetChildren, OuterLayoutWhenPredicate>) : BottomSheetChildren()

    @Serializable
    @SerialName("StaticImage")
    data class StaticImage(val node: StaticImageModel<OuterLayoutWhenPredicate>) : BottomSheetChildren()

    @Serializable
    @SerialName("StaticLink")
    data class StaticLink(val node: StaticLinkModel<StaticLinkChildren, OuterLayoutWhenPredicate>) : BottomSheetChildren()

    /**
     * Like Column and Row, When takes this class as its child type, so nesting can continue
     * through it.
     */
    @Serializable
    @SerialName("When")
    data class When(val node: WhenModel<BottomSheetChildren, OuterLayoutWhenPredicate>) : BottomSheetChildren()
}
