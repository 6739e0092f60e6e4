package com.raltetia.network.model

import kotlinx.serialization.Serializable

@Serializable
sealed class OuterLayoutSchemaModel {
    /**
     * Only BottomSheet and Overlay take ModalChildren, so the child types allowed under a modal
     * are fixed by the type parameter.
     */
    @Serializable
    data class BottomSheet(
        private val node: BottomSheetModel<ModalChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    data class Overlay(
        private val node: OverlayModel<ModalChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    data class Column(
        private val node: ColumnModel<OuterLayoutChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    data class Row(
        private val node: RowModel<OuterLayoutChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    data class ZStack(
        private val node: ZStackModel<OuterLayoutChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    /**
     * Distribution variants have no children type parameter, so child nodes cannot be nested under
     * them through this class.
     */
    @Serializable
    data class CarouselDistribution(
        private val node: CarouselDistributionModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    data class OneByOneDistribution(
        private val node: OneByOneDistributionModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    data class GroupedDistribution(
        private val node: GroupedDistributionModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    /**
     * Interactive elements accept only OuterLayoutNonInteractableChildren, which stops one
     * interactive element being nested inside another at compile time.
     */
    @Serializable
    data class CloseButton(
        private val node: CloseButtonModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    data class StaticIcon(
        private val node: StaticIconModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    data class StaticImage(
        private val node: StaticImageModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    data class StaticLink(
        private val node: StaticLinkModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    data class BasicText(
        private val node: BasicTextModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    data class RichText(
        private val node: RichTextModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    data class ProgressIndicator(
        private val node: ProgressIndicatorModel<OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    /**
     * This is the only variant without an OuterLayoutWhenPredicate type argument.
     */
    @Serializable
    data class AccessibilityGrouped(
        private val node: AccessibilityGroupedModel<AccessibilityGroupedLayoutChildren>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    data class When(
        private val node: WhenModel<OuterLayoutChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    /**
     * The scrollable containers take ScrollableOuterLayoutChildren rather than
     * OuterLayoutChildren.
     */
    @Serializable
    data class ScrollableRow(
        private val node: ScrollableRowModel<ScrollableOuterLayoutChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    data class ScrollableColumn(
        private val node: ScrollableColumnModel<ScrollableOuterLayoutChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    data class ProgressControl(
        private val node: ProgressControlModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()

    @Serializable
    data class ToggleButtonStateTrigger(
        private val node: ToggleButtonStateTriggerModel<OuterLayoutNonInteractableChildren, OuterLayoutWhenPredicate>,
    ) : OuterLayoutSchemaModel()
}
