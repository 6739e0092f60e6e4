/*
 * Declares the cache store: every getter and setter is keyed by a view name plus two attribute
 * maps, each setter returns a Boolean, and clearCache takes no key.
 */
package com.raltetia.data.datasource

import com.raltetia.core.models.ExperiencesViewState
import com.raltetia.core.models.PluginViewState
import com.raltetia.network.model.NetworkExperienceResponse

/**
 * The experience cache and the view states kept beside it.
 */
interface CacheDataSource {
    /**
     * Unlike LayoutRepository, both attribute maps are non-null here, so a caller with no
     * attributes must pass an empty map.
     */
    suspend fun getCachedExperience(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
    ): NetworkExperienceResponse?

    suspend fun setCachedExperience(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
        experience: NetworkExperienceResponse,
    ): Boolean

    suspend fun getExperiencesViewState(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
    ): ExperiencesViewState?

    suspend fun setExperiencesViewState(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
        viewState: ExperiencesViewState,
    ): Boolean

    /**
     * Adds the plugin id to the usual three-part key, while the matching setter takes no plugin id
     * parameter.
     */
    suspend fun getPluginViewState(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
        pluginId: String,
    ): PluginViewState?

    suspend fun setPluginViewState(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
        viewState: PluginViewState
    ): Boolean

    suspend fun clearCache()
}
