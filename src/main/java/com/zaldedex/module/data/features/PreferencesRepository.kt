/*
 * Wraps PreferencesHelper with accessors for tracking consent, onboarding state, a search token, a
 * counter and recently viewed items. The tracking reads and writes and the saving of a recently
 * viewed entry are suspend functions that move onto the injected ioDispatcher. The other accessors
 * run synchronously on the caller's thread.
 */
package com.zaldedex.module.data.features

import com.zaldedex.module.local.PreferencesHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import com.zaldedex.mydeal.domain.model.RecentlyViewed

class PreferencesRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val preferences: PreferencesHelper
) {
    /**
     * withContext suspends the caller until the helper call finishes on ioDispatcher, then returns
     * its value, so main-thread callers do not block.
     */
    suspend fun isTrackingAllowed(): Boolean =
        withContext(ioDispatcher) {
            preferences.isAllowTracking()
        }

    /**
     * The expression body declares no return type, so the return type is inferred from whatever
     * the helper's setter returns.
     */
    suspend fun setAllowTracking(allow: Boolean) =
        withContext(ioDispatcher) {
            preferences.setAllowTracking(allow)
        }

    suspend fun hasRequestedTracking(): Boolean =
        withContext(ioDispatcher) {
            preferences.isRequestedTracking()
        }

    suspend fun setRequestedTracking(requested: Boolean) =
        withContext(ioDispatcher) {
            preferences.setRequestedTracking(requested)
        }

    fun isPromptShown(): Boolean = preferences.isOnboardingFinished()

    fun setPromptShown(show: Boolean) {
        preferences.isShowHomeMsgBanner = show
    }

    fun isFinished(): Boolean = preferences.isOnboardingFinished()

    fun setFinished(finished: Boolean) = preferences.setOnboardingFinished(finished)

    fun getAlgoliaToken(): String? = preferences.algoliaToken

    /**
     * Null is allowed and is passed straight to the helper property.
     */
    fun setAlgoliaToken(algoliaToken: String?) {
        preferences.algoliaToken = algoliaToken
    }

    fun getRecentCount(): Int = preferences.getNumOfPurchases()

    fun setRecentCount(count: Int) {
        preferences.setNumOfPurchases(count)
    }

    /**
     * The flow is returned without switching dispatchers, so collection runs in whatever context
     * the collector and the helper's flow use.
     */
    fun getRecentlyViewed(): Flow<List<RecentlyViewed>> = preferences.recentlyViewedAsFlow

    suspend fun saveRecentlyViewed(id: Long, name: String) =
        withContext(ioDispatcher) {
            preferences.addRecentlyViewed(id, name)
        }
}
