package com.raltetia.network.model

import kotlinx.serialization.json.Json
import app.raltetia.model.RootSchemaModel

/**
 * Only Overlay and BottomSheet map to their own preset. Every other layout subtype falls back to
 * Embedded.
 */
internal fun LayoutSchemaModel.toDisplayPreset(): LayoutDisplayPreset = when (this) {
    is LayoutSchemaModel.Overlay -> LayoutDisplayPreset.FullScreen
    is LayoutSchemaModel.BottomSheet -> LayoutDisplayPreset.BottomSheet
    else -> LayoutDisplayPreset.Embedded
}

/**
 * Flattens the response into the partner form. Layout schemas are re-encoded as JSON strings, and
 * a missing page gives an empty pageIdentifier. Null plugins stay null rather than becoming an
 * empty list.
 */
internal fun NetworkExperienceResponse.toPartnerExperienceResponse(): PartnerExperienceResponse {
    // Built on each call and shared by every schema encoding below.
    val json = Json { ignoreUnknownKeys = true }
    // rootPresentationPreset comes from the outer layout: a BottomSheet outer layout gives
    // BottomSheet, and an Overlay gives FullScreen. clientUiInstanceGuid is filled from
    // placementContext.token.
    return PartnerExperienceResponse(
        sessionId = sessionId,
        experienceToken = token,
        pageContext = NetworkPageContext(
            pageInstanceGuid = placementContext.pageInstanceGuid,
            pageIdentifier = page?.pageId ?: "",
            clientUiInstanceGuid = placementContext.token
        ),
        placements = placements,
        plugins = plugins?.map { container ->
            NetworkPluginContainerV2(
                plugin = NetworkPluginV2(
                    id = container.plugin.id,
                    name = container.plugin.name,
                    pluginConfig = NetworkPluginConfigV2(
                        instanceGuid = container.plugin.config.instanceGuid,
                        pluginInstanceToken = container.plugin.config.token,
                        outerLayoutSchema = json.encodeToString(
                            serializer = RootSchemaModel.serializer(
                                LayoutSchemaModel.serializer(),
                                LayoutDisplayPreset.serializer(),
                                LayoutSettings.serializer()
                            ),
                            value = container.plugin.config.outerLayoutSchema
                        ),
                        slots = container.plugin.config.slots.map { slot ->
                            NetworkSlotLayoutV2(
                                instanceGuid = slot.instanceGuid,
                                pluginSlotInstanceToken = slot.token,
                                offer = slot.offer,
                                layoutVariant = slot.layoutVariant?.let { lv ->
                                    NetworkLayoutVariantV2(
                                        layoutVariantId = lv.layoutVariantId,
                                        moduleName = lv.moduleName,
                                        layoutVariantSchema = json.encodeToString(
                                            serializer = LayoutSchemaModel.serializer(),
                                            value = lv.layoutVariantSchema
                                        )
                                    )
                                }
                            )
                        },
                        rootPresentationPreset = container.plugin.config
                            .outerLayoutSchema.layout
                            .toDisplayPreset()
                    ),
                    targetElementSelector = container.plugin.targetElementSelector
                )
            )
        },
        _experienceTypeHeader = experienceTypeHeader,
        fromCache = fromCache
    )
}
