/*
 * Converts a deserialized network experience response into the partner-facing response shape.
 * Session fields, the transient header and the cache flag are copied across, and a page context is
 * assembled from the placement context and page. Each plugin container is then rebuilt in its V2
 * form. In that rebuild the outer layout schema and every slot's layout variant schema are
 * re-encoded as JSON strings, and the display preset is picked from the outer layout's subtype
 * through toDisplayPreset.
 */
package com.raltetia.network.model

import kotlinx.serialization.json.Json
import app.raltetia.model.RootSchemaModel

/**
 * Only Overlay and BottomSheet get dedicated presets; every other subtype falls through to
 * Embedded, including any subtype added to the model later.
 */
fun OuterLayoutSchemaModel.toDisplayPreset(): LayoutDisplayPreset = when (this) {
    is OuterLayoutSchemaModel.Overlay -> LayoutDisplayPreset.FullScreen
    is OuterLayoutSchemaModel.BottomSheet -> LayoutDisplayPreset.BottomSheet
    else -> LayoutDisplayPreset.Embedded
}

fun NetworkExperienceResponse.toPartnerExperienceResponse(): PartnerExperienceResponse {
    // One Json instance is created per call and reused for both schema encodings below.
    val json = Json { ignoreUnknownKeys = true }
    // A null page yields an empty pageIdentifier, while null plugins or a null slot layoutVariant
    // stay null rather than becoming empty values. The client UI instance GUID is taken from the
    // placement context's token.
    return PartnerExperienceResponse(
        sessionId = sessionId,
        token = token,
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
                    config = NetworkPluginConfigV2(
                        instanceGuid = container.plugin.config.instanceGuid,
                        token = container.plugin.config.token,
                        outerLayoutSchema = json.encodeToString(
                            serializer = NetworkLayoutRoot.serializer(),
                            value = container.plugin.config.outerLayoutSchema.let { NetworkLayoutRoot(it.breakpoints, it.layout) }
                        ),
                        slots = container.plugin.config.slots.map { slot ->
                            NetworkSlotLayoutV2(
                                instanceGuid = slot.instanceGuid,
                                token = slot.token,
                                offer = slot.offer,
                                layoutVariant = slot.layoutVariant?.let { variant ->
                                    NetworkLayoutVariantV2(
                                        layoutVariantId = variant.layoutVariantId,
                                        moduleName = variant.moduleName,
                                        layoutVariantSchema = json.encodeToString(
                                            serializer = LayoutVariantSchemaModel.serializer(),
                                            value = variant.layoutVariantSchema
                                        )
                                    )
                                }
                            )
                        },
                        displayPreset = container.plugin.config
                            .outerLayoutSchema.layout
                            .toDisplayPreset()
                    ),
                    targetElementSelector = container.plugin.targetElementSelector
                )
            )
        },
        experienceTypeHeader = experienceTypeHeader,
        fromCache = fromCache
    )
}
