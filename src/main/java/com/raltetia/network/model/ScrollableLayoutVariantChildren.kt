/*
 * Describes the set of node kinds that may appear as children of a scrollable layout variant, as a
 * sealed hierarchy decoded by kotlinx.serialization. Each subclass wraps one generic node model in
 * a single `node` property and fixes that model's type arguments. Container kinds take this same
 * sealed type as their child type, so one decoded value can be a whole nested tree.
 */
package com.raltetia.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public sealed class ScrollableLayoutVariantChildren {
    /**
     * Changing a SerialName changes what the payload must contain, while renaming the Kotlin class
     * does not.
     */
    @Serializable
    @SerialName("AccessibilityGrouped")
    public data class AccessibilityGrouped(val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("BasicText")
    public data class BasicText(val node: BasicTextModel<LayoutVariantWhenPredicate>) : ScrollableLayoutVariantChildren()

    /**
     * Unlike the container kinds, this kind and three others give their model
     * LayoutVariantNonInteractableChildren as the child type, so their children come from that
     * other sealed set rather than this one.
     */
    @Serializable
    @SerialName("CloseButton")
    public data class CloseButton(val node: CloseButtonModel<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>) : ScrollableLayoutVariantChildren()

    /**
     * Column, Row, When and ZStack pass ScrollableLayoutVariantChildren as their child type, which
     * is what makes the nesting recursive.
     */
    @Serializable
    @SerialName("Column")
    public data class Column(val node: ColumnModel<ScrollableLayoutVariantChildren, LayoutVariantWhenPredicate>) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("CreativeResponse")
    public data class CreativeResponse(val node: CreativeResponseModel<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("DataIcon")
    public data class DataIcon(val node: DataIconModel<LayoutVariantWhenPredicate>) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("DataImage")
    public data class DataImage(val node: DataImageModel<LayoutVariantWhenPredicate>) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("RichText")
    public data class RichText(val node: RichTextModel<LayoutVariantWhenPredicate>) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("Row")
    public data class Row(val node: RowModel<ScrollableLayoutVariantChildren, LayoutVariantWhenPredicate>) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("StaticIcon")
    public data class StaticIcon(val node: StaticIconModel<LayoutVariantWhenPredicate>) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("StaticImage")
    public data class StaticImage(val node: StaticImageModel<LayoutVariantWhenPredicate>) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("StaticLink")
    public data class StaticLink(val node: StaticLinkModel<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("ToggleButtonStateTrigger")
    public data class ToggleButtonStateTrigger(val node: ToggleButtonStateTriggerModel<LayoutVariantNonInteractableChildren, LayoutVariantWhenPredicate>) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("When")
    public data class When(val node: WhenModel<ScrollableLayoutVariantChildren, LayoutVariantWhenPredicate>) : ScrollableLayoutVariantChildren()

    @Serializable
    @SerialName("ZStack")
    public data class ZStack(val node: ZStackModel<ScrollableLayoutVariantChildren, LayoutVariantWhenPredicate>) : ScrollableLayoutVariantChildren()
}
