/*
 * Turns a successful partner-experience response into view-model state. For each plugin it first
 * records guid-to-token pairs in the shared tokenMap, then branches on the display preset: modal
 * presets emit an effect that starts a modal activity, while other presets store the plugin, its
 * serialized experience and its cached view state and then publish the success state. A null
 * preset goes to the failure handler instead. Once the loop ends, layouts are refreshed a single
 * time if any plugin was shown. A null or empty plugin list reports a no-widget unload and a
 * placement failure to listeners.
 */
package com.raltetia.roktsdk

import com.raltetia.network.model.LayoutDisplayPreset
import com.raltetia.network.model.PartnerExperienceResponse
import com.raltetia.roktsdk.Rokt.UnloadReasons
import com.raltetia.roktsdk.RoktEvent.PlacementFailure
import com.raltetia.roktsdk.RoktSdkContract.Effect.StartModalActivity
import com.raltetia.roktsdk.RoktSdkContract.SdkViewState
import kotlinx.serialization.encodeToString

/**
 * Processes successful API response: sets token map, determines modal vs embedded,
 * loads view state or starts modal activity.
 */
private suspend fun RoktViewModel.processSuccessResponse(experience: PartnerExperienceResponse) {
    if (!experience.plugins.isNullOrEmpty()) {
        var shouldRefreshLayouts = false
        experience.plugins?.forEach {
            // Page, slot and creative guids are mapped to their tokens so that
            // processPlatformEvents can attach a token by parentGuid; a repeated guid keeps the
            // last token written.
            tokenMap[it.plugin.config.pageInstanceGuid] = it.plugin.config.pageToken
            it.plugin.config.slotLayouts.forEach { slotLayout ->
                tokenMap[slotLayout.instanceGuid] = slotLayout.token
                slotLayout.offer?.creative?.let { creative ->
                    tokenMap[creative.instanceGuid] = creative.token
                }
            }

            when (it.plugin.config.displayPreset) {
                LayoutDisplayPreset.FullScreen, LayoutDisplayPreset.BottomSheet -> {
                    setEffect {
                        StartModalActivity(
                            applicationStateRepository.currentActivity,
                            partnerInfo,
                            it.plugin.id
                        )
                    }
                    // Only a flag is set here, so the refresh below runs once after the loop
                    // rather than once per plugin.
                    shouldRefreshLayouts = true
                }
                null -> {
                    // The loop carries on to the remaining plugins after this failure call.
                    handleResponseFailure(UnloadReasons.UNKNOWN)
                }
                else -> {
                    plugin = it.plugin
                    // With several plugins, only this plugin's container is encoded, so for
                    // plugins A, B and C the JSON stored while handling B holds just B; each later
                    // non-modal plugin overwrites plugin and experienceResponse.
                    experienceResponse = if ((experience.plugins.orEmpty()).count() > 1) {
                        val filteredPlugins =
                            experience.plugins.orEmpty().filter { container ->
                                container.plugin.id == plugin.id
                            }
                        val filteredExperience = experience.copy(plugins = filteredPlugins)
                        json.encodeToString(filteredExperience)
                    } else {
                        json.encodeToString(experience)
                    }

                    pluginViewState = bradaRenRepository.loadPluginViewState(
                        partnerInfo.viewName,
                        partnerInfo.attributes,
                        partnerInfo.partnerCacheConfig,
                        plugin.id
                    )
                    setSuccessState(
                        SdkViewState(experienceResponse, pluginViewState?.toRoktViewState())
                    )
                    shouldRefreshLayouts = true
                }
            }
        }

        if (shouldRefreshLayouts) {
            bradaRenRepository.refreshLayout(
                viewName = partnerInfo.viewName,
                attributes = partnerInfo.attributes,
                roktPartnerCacheConfig = partnerInfo.partnerCacheConfig
            )
        }
    } else {
        eventsCallback?.onUnload(UnloadReasons.NO_WIDGET)
        roktEventListeners.forEach { it.onEvent(PlacementFailure()) }
    }
}
