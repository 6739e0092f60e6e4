/*
 * Persists experience responses, experience view states and per-plugin view states as JSON files
 * through CacheDataService. Each file name combines the view name with a hash of the cache
 * attributes, or of the regular attributes when the cache attributes are empty. A getter therefore
 * finds an entry only when called with the same view name and effective attributes as the matching
 * setter. Getters return null for a missing file or any decode failure.
 */
package com.raltetia.network

import com.raltetia.core.models.ExperiencesViewState
import com.raltetia.core.models.PluginViewState
import com.raltetia.core.utilities.Utils
import com.raltetia.network.model.NetworkExperienceResponse
import com.raltetia.data.datasource.CacheDataSource
import kotlinx.serialization.json.Json

/**
 * Implementation of [CacheDataSource] that delegates to [CacheDataService] and handles
 * serialization/deserialization of network models.
 */
public class RoktCacheDataSourceImpl(
    private val cacheDataService: CacheDataService,
    private val json: Json,
) : CacheDataSource {
    /**
     * A missing file yields null before any decoding. Any thrown error, including malformed JSON,
     * also yields null.
     */
    override suspend fun getCachedExperience(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
    ): NetworkExperienceResponse? {
        return try {
            val cacheData = cacheDataService.getCachedData(
                experienceFileName(viewName, cacheAttributes.ifEmpty { attributes }),
            )
            cacheData?.let {
                json.decodeFromString<NetworkExperienceResponse?>(it)
            }
        } catch (ignore: Throwable) {
            null
        }
    }

    /**
     * Encoding errors become false here, and write errors already come back as false from
     * cacheData.
     */
    override suspend fun setCachedExperience(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
        experience: NetworkExperienceResponse,
    ): Boolean {
        return try {
            val cacheFileName = experienceFileName(viewName, cacheAttributes.ifEmpty { attributes })
            val serializedString = json.encodeToString<NetworkExperienceResponse>(experience)
            cacheDataService.cacheData(cacheFileName, serializedString)
        } catch (ignore: Throwable) {
            return false
        }
    }

    override suspend fun getExperiencesViewState(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
    ): ExperiencesViewState? {
        return try {
            val cacheData = cacheDataService.getCachedData(
                viewStateFileName(viewName, cacheAttributes.ifEmpty { attributes }),
            )
            cacheData?.let {
                json.decodeFromString<ExperiencesViewState?>(it)
            }
        } catch (ignore: Throwable) {
            null
        }
    }

    /**
     * An exception from encoding reaches the caller, while failures inside cacheData come back as
     * false.
     */
    override suspend fun setExperiencesViewState(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
        viewState: ExperiencesViewState,
    ): Boolean {
        val cacheFileName = viewStateFileName(viewName, cacheAttributes.ifEmpty { attributes })
        val serializedString = json.encodeToString<ExperiencesViewState>(viewState)
        return cacheDataService.cacheData(cacheFileName, serializedString)
    }

    /**
     * The pluginId argument selects the file, so it must match the pluginId stored in the view
     * state that setPluginViewState wrote.
     */
    override suspend fun getPluginViewState(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
        pluginId: String,
    ): PluginViewState? {
        return try {
            cacheDataService.getCachedData(
                pluginViewStateFileName(viewName, cacheAttributes.ifEmpty { attributes }, pluginId),
            )?.let {
                json.decodeFromString<PluginViewState?>(it)
            }
        } catch (ignore: Throwable) {
            null
        }
    }

    override suspend fun setPluginViewState(
        viewName: String,
        attributes: Map<String, String>,
        cacheAttributes: Map<String, String>,
        viewState: PluginViewState
    ): Boolean {
        // The id comes from the view state itself, so each plugin under one view and attribute set
        // gets its own file.
        val cacheFileName =
            pluginViewStateFileName(viewName, cacheAttributes.ifEmpty { attributes }, viewState.pluginId)
        val serializedString = json.encodeToString<PluginViewState>(viewState)
        return cacheDataService.cacheData(cacheFileName, serializedString)
    }

    /**
     * Removes cached files of all three kinds at once, because they share one directory.
     */
    override suspend fun clearCache() {
        cacheDataService.clearCache()
    }

    /**
     * For example, view home with hash h gives experiences_home_h.json. The other two forms differ
     * only in prefix and in the plugin id suffix.
     */
    private fun experienceFileName(viewName: String, attributes: Map<String, String>) = "experiences_${viewName}_${Utils.hashAttributes(attributes)}.json"

    private fun viewStateFileName(viewName: String, attributes: Map<String, String>) = "experiences_viewstate_${viewName}_${Utils.hashAttributes(attributes)}.json"

    private fun pluginViewStateFileName(
        viewName: String,
        attributes: Map<String, String>,
        pluginId: String
    ) = "viewstate_${viewName}_${Utils.hashAttributes(attributes)}_$pluginId.json"
}
