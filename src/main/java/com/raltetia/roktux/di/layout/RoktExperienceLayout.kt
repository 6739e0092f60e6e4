/*
 * Builds a ModuleScope holding exactly one LayoutModule, passing each constructor argument to it
 * unchanged and in the same order.
 */
package com.raltetia.roktux.di.layout

import com.raltetia.roktux.di.ModuleScope
import app.event.LayoutEvent
import coil.ImageLoader
import com.raltetia.roktux.RoktViewState
import com.raltetia.roktux.event.RoktPlatformEvent

/**
 * The parameters are not declared as properties, so they can be reached only through the
 * LayoutModule created here.
 */
public class RoktExperienceLayout(
    experienceResponse: String,
    location: String,
    startTimeStamp: Long,
    onUxEvent: (LayoutEvent) -> Unit,
    onPlatformEvent: (List<RoktPlatformEvent>) -> Unit,
    onViewStateChange: (RoktViewState) -> Unit,
    imageLoader: ImageLoader,
    handleUrlByApp: Boolean,
    currentOffer: Int,
    customStates: Map<String, Int>,
    offerCustomStates: Map<String, Map<String, Int>>
) : ModuleScope(
    modules = listOf(
        LayoutModule(
            experienceResponse,
            location,
            startTimeStamp,
            onUxEvent,
            onPlatformEvent,
            onViewStateChange,
            imageLoader,
            handleUrlByApp,
            currentOffer,
            customStates,
            offerCustomStates
        )
    )
)
