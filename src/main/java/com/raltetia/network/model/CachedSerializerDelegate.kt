/*
 * Supplies the kotlinx.serialization serializer for the sealed BottomSheetChildren hierarchy
 * through a no-argument function object, so callers get it by invoking the object. Each call
 * builds a new SealedClassSerializer that pairs fifteen listed subclasses with their generated
 * serializers under one serial name. When decoding, the type discriminator selects which subclass
 * serializer runs. A subclass left out of the lists can be neither encoded nor decoded by this
 * serializer.
 */
package com.raltetia.network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the polymorphic serializer covering every BottomSheetChildren subtype
@OptIn(InternalSerializationApi::class)
object CachedSerializerDelegate : () -> KSerializer<BottomSheetChildren> {
    /**
     * Because the object implements the function type, it can be passed anywhere a serializer
     * factory lambda is expected.
     */
    override fun invoke(): KSerializer<BottomSheetChildren> {
        // The two arrays are paired by position, so a new subtype must be added to both at the
        // same index, and arrays of different lengths are rejected at construction. serialName
        // names this polymorphic descriptor, while each subclass's own serial name is the value
        // written as the discriminator.
        return SealedClassSerializer(
            serialName = "com.raltetia.network.model.BottomSheetChildren",
            baseClass = BottomSheetChildren::class,
            subclasses = arrayOf(
                BottomSheetChildren.AccessibilityGroupedColumn::class,
                BottomSheetChildren.AccessibilityGroupedRow::class,
                BottomSheetChildren.BasicText::class,
                BottomSheetChildren.CarouselDistribution::class,
                BottomSheetChildren.CloseButton::class,
                BottomSheetChildren.Column::class,
                BottomSheetChildren.GroupedDistribution::class,
                BottomSheetChildren.OneByOneDistribution::class,
                BottomSheetChildren.ProgressControl::class,
                BottomSheetChildren.ProgressIndicator::class,
                BottomSheetChildren.RichText::class,
                BottomSheetChildren.Row::class,
                BottomSheetChildren.StaticImage::class,
                BottomSheetChildren.StaticLink::class,
                BottomSheetChildren.When::class
            ),
            subclassSerializers = arrayOf(
                BottomSheetChildren.AccessibilityGroupedColumn.serializer(),
                BottomSheetChildren.AccessibilityGroupedRow.serializer(),
                BottomSheetChildren.BasicText.serializer(),
                BottomSheetChildren.CarouselDistribution.serializer(),
                BottomSheetChildren.CloseButton.serializer(),
                BottomSheetChildren.Column.serializer(),
                BottomSheetChildren.GroupedDistribution.serializer(),
                BottomSheetChildren.OneByOneDistribution.serializer(),
                BottomSheetChildren.ProgressControl.serializer(),
                BottomSheetChildren.ProgressIndicator.serializer(),
                BottomSheetChildren.RichText.serializer(),
                BottomSheetChildren.Row.serializer(),
                BottomSheetChildren.StaticImage.serializer(),
                BottomSheetChildren.StaticLink.serializer(),
                BottomSheetChildren.When.serializer()
            )
        )
    }
}
