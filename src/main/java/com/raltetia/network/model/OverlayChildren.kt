package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Children for Overlay (Column, Row, Components)
 */
@Serializable
public sealed class OverlayChildren {
    /**
     * Column node within Overlay
     */
    @Serializable
    @SerialName("Column")
    public data class Column(
        val node: ColumnModel<OverlayChildren, OuterLayoutWhenPredicate>
    ) : OverlayChildren()

    /**
     * Row node within Overlay
     */
    @Serializable
    @SerialName("Row")
    public data class Row(
        val node: RowModel<OverlayChildren, OuterLayoutWhenPredicate>
    ) : OverlayChildren()

    /**
     * Grouped Column node within Overlay
     */
    @Serializable
    @SerialName("AccessibilityGroupedColumn")
    public data class AccessibilityGroupedColumn(
        val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>
    ) : OverlayChildren()

    /**
     * Grouped Row node within Overlay
     */
    @Serializable
    @SerialName("AccessibilityGroupedRow")
    public data class AccessibilityGroupedRow(
        val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>
    ) : OverlayChildren()

    /**
     * Close button node within Overlay
     */
    @Serializable
    @SerialName("CloseButton")
    public data class CloseButton(
        val node: CloseButtonModel<CloseButtonChildren, OuterLayoutWhenPredicate>
    ) : OverlayChildren()

    /**
     * Static link node within Overlay
     */
    @Serializable
    @SerialName("StaticLink")
    public data class StaticLink(
        val node: StaticLinkModel<StaticLinkChildren, OuterLayoutWhenPredicate>
    ) : OverlayChildren()

    /**
     * Progress control node within Overlay
     */
    @Serializable
    @SerialName("ProgressControl")
    public data class ProgressControl(
        val node: ProgressControlModel<ProgressControlChildren, OuterLayoutWhenPredicate>
    ) : OverlayChildren()

    /**
     * Rich text component within Overlay
     */
    @Serializable
    @SerialName("RichText")
    public data class RichText(
        val node: RichTextModel<OuterLayoutWhenPredicate>
    ) : OverlayChildren()

    /**
     * Basic text component within Overlay
     */
    @Serializable
    @SerialName("BasicText")
    public data class BasicText(
        val node: BasicTextModel<OuterLayoutWhenPredicate>
    ) : OverlayChildren()

    /**
     * Static image component within Overlay
     */
    @Serializable
    @SerialName("StaticImage")
    public data class StaticImage(
        val node: StaticImageModel<OuterLayoutWhenPredicate>
    ) : OverlayChildren()

    /**
     * Carousel distribution component within Overlay
     */
    @Serializable
    @SerialName("CarouselDistribution")
    public data class CarouselDistribution(
        val node: CarouselDistributionModel<OuterLayoutWhenPredicate>
    ) : OverlayChildren()

    /**
     * Progress indicator node within Overlay
     */
    @Serializable
    @SerialName("ProgressIndicator")
    public data class ProgressIndicator(
        val node: ProgressIndicatorModel<OuterLayoutWhenPredicate>
    ) : OverlayChildren()

    /**
     * grouped distribution component within Overlay
     */
    @Serializable
    @SerialName("GroupedDistribution")
    public data class GroupedDistribution(
        val node: GroupedDistributionModel<OuterLayoutWhenPredicate>
    ) : OverlayChildren()

    /**
     * One by One distribution component within Overlay
     */
    @Serializable
    @SerialName("OneByOneDistribution")
    public data class OneByOneDistribution(
        val node: OneByOneDistributionModel<OuterLayoutWhenPredicate>
    ) : OverlayChildren()

    /**
     * When node within Overlay
     */
    @Serializable
    @SerialName("When")
    public data class When(
        val node: WhenModel<OverlayChildren, OuterLayoutWhenPredicate>
    ) : OverlayChildren()
}
