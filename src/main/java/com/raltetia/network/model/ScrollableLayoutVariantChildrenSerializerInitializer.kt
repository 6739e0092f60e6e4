package com.raltetia.network.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlin.reflect.KClass

/**
 * Builds the sealed-class serializer for [ScrollableLayoutVariantChildren] and its subtypes.
 */
@OptIn(InternalSerializationApi::class)
fun createScrollableLayoutVariantChildrenSerializer(): KSerializer<ScrollableLayoutVariantChildren> =
    SealedClassSerializer(
        "com.raltetia.network.model.ScrollableLayoutVariantChildren",
        ScrollableLayoutVariantChildren::class,
        arrayOf<KClass<out ScrollableLayoutVariantChildren>>(
            ScrollableLayoutVariantChildren.AccessibilityGrouped::class,
            ScrollableLayoutVariantChildren.BasicText::class,
            ScrollableLayoutVariantChildren.CloseButton::class,
            ScrollableLayoutVariantChildren.Column::class,
            ScrollableLayoutVariantChildren.CreativeResponse::class,
            ScrollableLayoutVariantChildren.DataIcon::class,
            ScrollableLayoutVariantChildren.DataImage::class,
            ScrollableLayoutVariantChildren.RichText::class,
            ScrollableLayoutVariantChildren.Row::class,
            ScrollableLayoutVariantChildren.StaticIcon::class,
            ScrollableLayoutVariantChildren.StaticImage::class,
            ScrollableLayoutVariantChildren.StaticLink::class,
            ScrollableLayoutVariantChildren.ToggleButtonStateTrigger::class,
            ScrollableLayoutVariantChildren.When::class,
            ScrollableLayoutVariantChildren.ZStack::class
        ),
        arrayOf<KSerializer<out ScrollableLayoutVariantChildren>>(
            ScrollableLayoutVariantChildren.AccessibilityGrouped.serializer(),
            ScrollableLayoutVariantChildren.BasicText.serializer(),
            ScrollableLayoutVariantChildren.CloseButton.serializer(),
            ScrollableLayoutVariantChildren.Column.serializer(),
            ScrollableLayoutVariantChildren.CreativeResponse.serializer(),
            ScrollableLayoutVariantChildren.DataIcon.serializer(),
            ScrollableLayoutVariantChildren.DataImage.serializer(),
            ScrollableLayoutVariantChildren.RichText.serializer(),
            ScrollableLayoutVariantChildren.Row.serializer(),
            ScrollableLayoutVariantChildren.StaticIcon.serializer(),
            ScrollableLayoutVariantChildren.StaticImage.serializer(),
            ScrollableLayoutVariantChildren.StaticLink.serializer(),
            ScrollableLayoutVariantChildren.ToggleButtonStateTrigger.serializer(),
            ScrollableLayoutVariantChildren.When.serializer(),
            ScrollableLayoutVariantChildren.ZStack.serializer()
        )
    )
