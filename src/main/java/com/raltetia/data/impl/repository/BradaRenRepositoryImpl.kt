/*
 * Loads a layout experience for a view, either from a local cache or from the network, and keeps
 * the cache and its stored view state in step with what was last loaded. getExperience serves the
 * cache only while the partner config is present, the cache feature flag is on and the stored
 * timestamp is still within the configured duration, and otherwise fetches the layout with the
 * current session id. The last network response and the last view name, attributes and config are
 * held in fields shared across calls. cacheExperienceResponse can only store something after
 * getExperience has fetched from the network, and cacheExperiencesViewState only after
 * getExperience or getPluginViewState has recorded a view.
 */
package com.raltetia.data.impl.repository

import com.raltetia.core.config.RoktSdkConfig
import com.raltetia.data.datasource.CacheDataSource
import com.raltetia.data.datasource.DiagnosticDatasource
import app.raltetia.factory.SessionStore
import com.raltetia.data.api.DomainMapper
import com.raltetia.data.api.LayoutRepository
import com.raltetia.data.api.TimingsRepository
import app.raltetia.util.RoktPreferences
import com.raltetia.network.api.PrivacyControl
import app.raltetia.util.TimeProvider
import com.raltetia.core.models.ExperiencesViewState
import com.raltetia.core.models.PartnerCacheConfig
import com.raltetia.core.models.PluginViewState
import com.raltetia.network.api.LayoutRequest
import com.raltetia.network.model.NetworkExperienceResponse
import com.raltetia.network.model.PartnerExperienceResponse
import com.raltetia.network.model.toPartnerExperienceResponse
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class BradaRenRepositoryImpl(
    private val ioDispatcher: CoroutineDispatcher,
    private val datasource: DiagnosticDatasource,
    private val cacheDataSource: CacheDataSource,
    private val domainMapper: DomainMapper,
    private val sessionStore: SessionStore,
    private val timingsRepository: TimingsRepository,
    private val sdkConfig: RoktSdkConfig,
    private val preferenceUtil: RoktPreferences,
    private val timeProvider: TimeProvider,
) : LayoutRepository {
    companion object {
        private const val SDK_CACHE_TIMESTAMP_KEY = "sdk_cache_timestamp"
    }

    /**
     * Set on every successful getExperience, whether the response came from cache or network; only
     * this class can assign it.
     */
    override var partnerResponse: PartnerExperienceResponse? = null
        private set

    /**
     * Holds the last response fetched from the network and is cleared on a cache hit, so
     * cacheExperienceResponse only ever stores network data.
     */
    private var networkResponse: NetworkExperienceResponse? = null
    /**
     * These three record the most recent lookup so cacheExperiencesViewState, which takes no view
     * arguments, knows where to write.
     */
    private var cachedViewName: String? = null
    private var cachedAttributes: Map<String, String>? = null
    private var cachedConfig: PartnerCacheConfig? = null

    private fun isCacheEnabled(): Boolean = sdkConfig.isFeatureEnabled("mobile-sdk-use-sdk-cache")

    /**
     * For example, with a duration of 300 seconds the limit is 300000 ms, so a timestamp stored at
     * 1000000 is still valid at 1250000 (a difference of 250000) and expired at 1400001.
     */
    private fun isCacheExpired(partnerCacheConfig: PartnerCacheConfig): Boolean {
        val lastTimestamp = preferenceUtil.getLong(SDK_CACHE_TIMESTAMP_KEY)
        // Cache duration is given in seconds, timestamps are in milliseconds
        return timeProvider.currentTimeMillis() - lastTimestamp > partnerCacheConfig.cacheDurationInSeconds * 1000
    }

    override fun getExperience(
        viewName: String,
        attributes: Map<String, String>?,
        partnerCacheConfig: PartnerCacheConfig?,
        colorMode: String,
    ): Flow<PartnerExperienceResponse> =
        flow {
            // Both values are read only when attributes are given, and the page init timing is set
            // only when the attribute lookup yields a value.
            val network = attributes?.let { getPrivacyControl(it) }
            val timeOut = attributes?.let { getLongAttribute(it) }
            timeOut?.let { timingsRepository.setPageInit(it) }

            // Serve from the partner cache while it is enabled and not expired
            var experienceResponse =
                if (partnerCacheConfig != null &&
                    isCacheEnabled() &&
                    !isCacheExpired(partnerCacheConfig)
                ) {
                    // The cache is keyed by view name, the sanitized attributes and the partner's
                    // cacheAttributes, and a null return counts as a miss.
                    cacheDataSource
                        .getCachedExperience(
                            viewName = viewName,
                            attributes = sanitizeAttributes(attributes),
                            cacheAttributes = partnerCacheConfig.cacheAttributes,
                        )?.also {
                            // Marks the response as a cached layouts response and drops any
                            // earlier network response, so a later cacheExperienceResponse returns
                            // false.
                            networkResponse = null
                            it.experienceTypeHeader = "layouts"
                            it.fromCache = true
                        }
                } else {
                    null
                }

            // Fetch from network if cache missed
            if (experienceResponse == null) {
                // Only the network request merges colorMode into the attributes, while the cache
                // lookup uses the sanitized attributes alone.
                val request =
                    LayoutRequest(
                        pageIdentifier = viewName,
                        attributes = mergeAttributes(sanitizeAttributes(attributes), colorMode),
                        privacyControl = network,
                    )

                val s = sessionStore.getSessionId()
                experienceResponse = datasource.getExperience(request, s)
                // Kept so that cacheExperienceResponse can later persist exactly this response.
                networkResponse = experienceResponse
            }

            val domainResponse = experienceResponse.toPartnerExperienceResponse()
            partnerResponse = domainResponse
            cachedViewName = viewName
            // Recorded after the response is mapped, so a failed fetch or mapping leaves the
            // previous view context in place.
            cachedAttributes = sanitizeAttributes(attributes)
            cachedConfig = partnerCacheConfig

            // Store the session id returned with the response
            sessionStore.setSessionId(domainResponse.sessionId)

            // The body runs on ioDispatcher and runs again on each collection, repeating the cache
            // check or the fetch.
            emit(domainResponse)
        }.flowOn(ioDispatcher)

    override suspend fun getPluginViewState(
        viewName: String,
        attributes: Map<String, String>?,
        partnerCacheConfig: PartnerCacheConfig?,
        pluginId: String,
    ): PluginViewState? =
        if (partnerCacheConfig != null && isCacheEnabled()) {
            // Records the view context before the lookup, so a later cacheExperiencesViewState
            // targets this view even if no plugin state is found.
            cachedViewName = viewName
            cachedAttributes = sanitizeAttributes(attributes)
            cachedConfig = partnerCacheConfig
            cacheDataSource.getPluginViewState(
                viewName,
                sanitizeAttributes(attributes),
                partnerCacheConfig.cacheAttributes,
                pluginId,
            )
        } else {
            null
        }

    /**
     * Does nothing when there is no partner config or the cache feature is off.
     */
    override suspend fun cachePluginViewState(
        viewName: String,
        attributes: Map<String, String>?,
        partnerCacheConfig: PartnerCacheConfig?,
        viewState: PluginViewState,
    ) {
        if (partnerCacheConfig != null && isCacheEnabled()) {
            cacheDataSource.setPluginViewState(
                viewName,
                sanitizeAttributes(attributes),
                partnerCacheConfig.cacheAttributes,
                viewState,
            )
        }
    }

    override suspend fun cacheExperienceResponse(
        viewName: String,
        attributes: Map<String, String>?,
        partnerCacheConfig: PartnerCacheConfig?,
    ): Boolean {
        // Returns false before touching the cache if the last load was a cache hit, there is no
        // config, or caching is disabled.
        if (networkResponse == null || partnerCacheConfig == null || !isCacheEnabled()) return false
        // Clears the whole cache before the write, so if setCachedExperience fails the cache stays
        // empty and the timestamp is not refreshed.
        cacheDataSource.clearCache()
        val response = networkResponse ?: return false

        val cached =
            cacheDataSource.setCachedExperience(
                viewName = viewName,
                attributes = sanitizeAttributes(attributes),
                cacheAttributes = partnerCacheConfig.cacheAttributes,
                experience = response,
            )
        // Only a successful write restarts the expiry window that isCacheExpired measures from.
        if (cached) {
            preferenceUtil.putLong(
                SDK_CACHE_TIMESTAMP_KEY,
                timeProvider.currentTimeMillis(),
            )
        }
        return cached
    }

    override suspend fun getExperiencesViewState(
        viewName: String,
        attributes: Map<String, String>?,
        partnerCacheConfig: PartnerCacheConfig?,
    ): ExperiencesViewState? =
        if (partnerCacheConfig != null && isCacheEnabled()) {
            cacheDataSource.getExperiencesViewState(
                viewName = viewName,
                attributes = sanitizeAttributes(attributes),
                cacheAttributes = partnerCacheConfig.cacheAttributes,
            )
        } else {
            null
        }

    /**
     * Writes under the view, attributes and config recorded by the last getExperience or
     * getPluginViewState, and does nothing if no config has been recorded yet.
     */
    override suspend fun cacheExperiencesViewState(viewState: ExperiencesViewState) {
        if (cachedConfig != null && isCacheEnabled()) {
            cachedViewName?.let { viewId ->
                cacheDataSource.setExperiencesViewState(
                    viewId,
                    sanitizeAttributes(cachedAttributes),
                    cachedConfig?.cacheAttributes ?: emptyMap(),
                    viewState,
                )
            }
        }
    }
}
