/*
 * Produces a kotlinx.serialization polymorphic serializer for the sealed ModalChildren hierarchy,
 * built each time the object is invoked as a function. SealedClassSerializer pairs each subclass
 * in the first array with the serializer at the same position in the second array. It uses those
 * subclass serializers' serial names to choose the concrete class when decoding and to tag values
 * when encoding.
 */
package com.raltetia.network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * This opt-in marker is needed to use SealedClassSerializer, and it also requires any caller of
 * this object to opt in.
 */
@InternalSerializationApi
object ModalChildrenCompanionCachedSerializerDelegate : () -> KSerializer<Any> {
    /**
     * The built serializer is typed for ModalChildren, so widening it to Any is unchecked; passing
     * a value outside the hierarchy is only caught at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): KSerializer<Any> {
        // Both arrays must keep the same length and order: a new subclass needs its class and its
        // serializer added at matching positions, and SealedClassSerializer rejects arrays of
        // different lengths.
        return SealedClassSerializer(
            "com.raltetia.network.model.ModalChildren",
            ModalChildren::class,
            arrayOf(
                ModalChildren.AccessibilityGrouped::class,
                ModalChildren.BasicText::class,
                ModalChildren.CarouselDistribution::class,
                ModalChildren.CloseButton::class,
                ModalChildren.Column::class,
                ModalChildren.GroupedDistribution::class,
                ModalChildren.OneByOneDistribution::class,
                ModalChildren.ProgressControl::class,
                ModalChildren.ProgressIndicator::class,
                ModalChildren.RichText::class,
                ModalChildren.Row::class,
                ModalChildren.ScrollableColumn::class,
                ModalChildren.ScrollableRow::class,
                ModalChildren.StaticIcon::class,
                ModalChildren.StaticImage::class,
                ModalChildren.StaticLink::class,
                ModalChildren.ToggleButtonStateTrigger::class,
                ModalChildren.When::class,
                ModalChildren.ZStack::class
            ),
            arrayOf<KSerializer<out ModalChildren>>(
                ModalChildren.AccessibilityGrouped.serializer(),
                ModalChildren.BasicText.serializer(),
                ModalChildren.CarouselDistribution.serializer(),
                ModalChildren.CloseButton.serializer(),
                ModalChildren.Column.serializer(),
                ModalChildren.GroupedDistribution.serializer(),
                ModalChildren.OneByOneDistribution.serializer(),
                ModalChildren.ProgressControl.serializer(),
                ModalChildren.ProgressIndicator.serializer(),
                ModalChildren.RichText.serializer(),
                ModalChildren.Row.serializer(),
                ModalChildren.ScrollableColumn.serializer(),
                ModalChildren.ScrollableRow.serializer(),
                ModalChildren.StaticIcon.serializer(),
                ModalChildren.StaticImage.serializer(),
                ModalChildren.StaticLink.serializer(),
                ModalChildren.ToggleButtonStateTrigger.serializer(),
                ModalChildren.When.serializer(),
                ModalChildren.ZStack.serializer()
            )
        ) as KSerializer<Any>
    }
}
