/*
 * Models the set of node kinds allowed as children of a scrollable container, as one serializable
 * sealed hierarchy. Each variant wraps a single model object, and its @SerialName value is the
 * name that picks the variant when serialized data is decoded. Container variants such as When,
 * ZStack, Column and Row take ScrollableChildren as their own child type, so trees of these nodes
 * nest to any depth. Link, trigger, progress-control, close-button, creative-response and
 * accessibility-grouped variants take other child types instead.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed class ScrollableChildren {
    /**
     * Leaf variants like this one take only the WhenPredicate type argument and declare no child
     * type.
     */
    @Serializable
    @SerialName("StaticIcon")
    public data class StaticIcon(
        public val node: StaticIconModel<WhenPredicate>,
    ) : ScrollableChildren()

    @Serializable
    @SerialName("DataIcon")
    public data class DataIcon(
        public val node: DataIconModel<WhenPredicate>,
    ) : ScrollableChildren()

    @Serializable
    @SerialName("StaticImage")
    public data class StaticImage(
        public val node: StaticImageModel<WhenPredicate>,
    ) : ScrollableChildren()

    @Serializable
    @SerialName("DataImage")
    public data class DataImage(
        public val node: DataImageModel<WhenPredicate>,
    ) : ScrollableChildren()

    @Serializable
    @SerialName("BasicText")
    public data class BasicText(
        public val node: BasicTextModel<WhenPredicate>,
    ) : ScrollableChildren()

    /**
     * Unlike the other variants, this model has no WhenPredicate argument; its only type argument
     * is AccessibilityGroupedLayoutChildren.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    public data class AccessibilityGrouped(
        public val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>,
    ) : ScrollableChildren()

    @Serializable
    @SerialName("RichText")
    public data class RichText(
        public val node: RichTextModel<WhenPredicate>,
    ) : ScrollableChildren()

    /**
     * Passing ScrollableChildren as the child type makes this variant recursive: its branches
     * decode with this same sealed serializer.
     */
    @Serializable
    @SerialName("When")
    public data class When(
        public val node: WhenModel<ScrollableChildren, WhenPredicate>,
    ) : ScrollableChildren()

    @Serializable
    @SerialName("ZStack")
    public data class ZStack(
        public val node: ZStackModel<ScrollableChildren, WhenPredicate>,
    ) : ScrollableChildren()

    @Serializable
    @SerialName("Column")
    public data class Column(
        public val node: ColumnModel<ScrollableChildren, WhenPredicate>,
    ) : ScrollableChildren()

    @Serializable
    @SerialName("Row")
    public data class Row(
        public val node: RowModel<ScrollableChildren, WhenPredicate>,
    ) : ScrollableChildren()

    /**
     * Children here are typed as NonInteractableChildren, so they decode through that type's
     * serializer, not this one.
     */
    @Serializable
    @SerialName("StaticLink")
    public data class StaticLink(
        public val node: StaticLinkModel<NonInteractableChildren, WhenPredicate>,
    ) : ScrollableChildren()

    @Serializable
    @SerialName("CarouselDistribution")
    public data class CarouselDistribution(
        public val node: CarouselDistributionModel<WhenPredicate>,
    ) : ScrollableChildren()

    @Serializable
    @SerialName("GroupedDistribution")
    public data class GroupedDistribution(
        public val node: GroupedDistributionModel<WhenPredicate>,
    ) : ScrollableChildren()

    /**
     * Children here are typed as LayoutVariantNonInteractableChildren.
     */
    @Serializable
    @SerialName("CreativeResponse")
    public data class CreativeResponse(
        public val node: CreativeResponseModel<LayoutVariantNonInteractableChildren, WhenPredicate>,
    ) : ScrollableChildren()

    @Serializable
    @SerialName("ProgressIndicator")
    public data class ProgressIndicator(
        public val node: ProgressIndicatorModel<WhenPredicate>,
    ) : ScrollableChildren()

    /**
     * Children here are typed as OuterLayoutNonInteractableChildren, the same child type
     * CloseButton uses.
     */
    @Serializable
    @SerialName("ProgressControl")
    public data class ProgressControl(
        public val node: ProgressControlModel<OuterLayoutNonInteractableChildren, WhenPredicate>,
    ) : ScrollableChildren()

    @Serializable
    @SerialName("OneByOneDistribution")
    public data class OneByOneDistribution(
        public val node: OneByOneDistributionModel<WhenPredicate>,
    ) : ScrollableChildren()

    /**
     * Children here are typed as NonInteractableChildren, as for StaticLink.
     */
    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    public data class ToggleButtonStateTrigger(
        public val node: ToggleButtonStateTriggerModel<NonInteractableChildren, WhenPredicate>,
    ) : ScrollableChildren()

    @Serializable
    @SerialName("CloseButton")
    public data class CloseButton(
        public val node: CloseButtonModel<OuterLayoutNonInteractableChildren, WhenPredicate>,
    ) : ScrollableChildren()
}
