package com.raltetia.network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlin.reflect.KClass

/**
 * Builds the sealed-class serializer for [ScrollableOuterLayoutChildren] and its subtypes.
 */
@OptIn(InternalSerializationApi::class)
fun createScrollableOuterLayoutChildrenSerializer(): KSerializer<ScrollableOuterLayoutChildren> =
    SealedClassSerializer(
        "com.raltetia.network.model.ScrollableOuterLayoutChildren",
        ScrollableOuterLayoutChildren::class,
        arrayOf<KClass<out ScrollableOuterLayoutChildren>>(
            ScrollableOuterLayoutChildren.AccessibilityGrouped::class,
            ScrollableOuterLayoutChildren.BasicText::class,
            ScrollableOuterLayoutChildren.CarouselDistribution::class,
            ScrollableOuterLayoutChildren.CloseButton::class,
            ScrollableOuterLayoutChildren.Column::class,
            ScrollableOuterLayoutChildren.GroupedDistribution::class,
            ScrollableOuterLayoutChildren.OneByOneDistribution::class,
            ScrollableOuterLayoutChildren.ProgressControl::class,
            ScrollableOuterLayoutChildren.ProgressIndicator::class,
            ScrollableOuterLayoutChildren.RichText::class,
            ScrollableOuterLayoutChildren.Row::class,
            ScrollableOuterLayoutChildren.StaticIcon::class,
            ScrollableOuterLayoutChildren.StaticImage::class,
            ScrollableOuterLayoutChildren.StaticLink::class,
            ScrollableOuterLayoutChildren.ToggleButtonStateTrigger::class,
            ScrollableOuterLayoutChildren.When::class,
            ScrollableOuterLayoutChildren.ZStack::class
        ),
        arrayOf<KSerializer<out ScrollableOuterLayoutChildren>>(
            ScrollableOuterLayoutChildren.AccessibilityGrouped.serializer(),
            ScrollableOuterLayoutChildren.BasicText.serializer(),
            ScrollableOuterLayoutChildren.CarouselDistribution.serializer(),
            ScrollableOuterLayoutChildren.CloseButton.serializer(),
            ScrollableOuterLayoutChildren.Column.serializer(),
            ScrollableOuterLayoutChildren.GroupedDistribution.serializer(),
            ScrollableOuterLayoutChildren.OneByOneDistribution.serializer(),
            ScrollableOuterLayoutChildren.ProgressControl.serializer(),
            ScrollableOuterLayoutChildren.ProgressIndicator.serializer(),
            ScrollableOuterLayoutChildren.RichText.serializer(),
            ScrollableOuterLayoutChildren.Row.serializer(),
            ScrollableOuterLayoutChildren.StaticIcon.serializer(),
            ScrollableOuterLayoutChildren.StaticImage.serializer(),
            ScrollableOuterLayoutChildren.StaticLink.serializer(),
            ScrollableOuterLayoutChildren.ToggleButtonStateTrigger.serializer(),
            ScrollableOuterLayoutChildren.When.serializer(),
            ScrollableOuterLayoutChildren.ZStack.serializer()
        )
    )
