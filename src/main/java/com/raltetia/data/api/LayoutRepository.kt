/*
 * Declares the layout data contract: experiences come back as a flow, while experience and plugin
 * view states are read and stored through suspend calls keyed by view name, attributes and partner
 * cache config.
 */
package com.raltetia.data.api

import com.raltetia.core.models.ExperiencesViewState
import com.raltetia.core.models.PartnerCacheConfig
import com.raltetia.core.models.PluginViewState
import com.raltetia.network.model.PartnerExperienceResponse
import kotlinx.coroutines.flow.Flow

/**
 * The experience for a view, from the cache when the partner allows it or else from the server,
 * and the view states kept beside it.
 */
interface LayoutRepository {
    /**
     * Nullable, so readers must handle the case where no partner response is held.
     */
    val partnerResponse: PartnerExperienceResponse?

    fun getExperience(
        viewName: String,
        attributes: Map<String, String>?,
        partnerCacheConfig: PartnerCacheConfig?,
        colorMode: String,
    ): Flow<PartnerExperienceResponse>

    /**
     * Besides the view key it takes a plugin id to pick which plugin's state to read, and the
     * result is nullable.
     */
    suspend fun getPluginViewState(
        viewName: String,
        attributes: Map<String, String>?,
        partnerCacheConfig: PartnerCacheConfig?,
        pluginId: String,
    ): PluginViewState?

    suspend fun cachePluginViewState(
        viewName: String,
        attributes: Map<String, String>?,
        partnerCacheConfig: PartnerCacheConfig?,
        viewState: PluginViewState,
    )

    /**
     * Returns a Boolean, so the caller gets a success flag back rather than the response itself.
     */
    suspend fun cacheExperienceResponse(
        viewName: String,
        attributes: Map<String, String>?,
        partnerCacheConfig: PartnerCacheConfig?,
    ): Boolean

    suspend fun getExperiencesViewState(
        viewName: String,
        attributes: Map<String, String>?,
        partnerCacheConfig: PartnerCacheConfig?,
    ): ExperiencesViewState?

    suspend fun cacheExperiencesViewState(viewState: ExperiencesViewState)
}
