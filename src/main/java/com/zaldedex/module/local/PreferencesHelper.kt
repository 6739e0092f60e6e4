/*
 * Persists small pieces of app state in SharedPreferences: flags, counters, credentials, postal
 * codes and two history lists (recent searches and recently viewed deals). Object values are
 * stored as JSON strings through Gson and parsed back on each read, and nothing is cached in
 * memory. The history lists are read, edited and written back as a whole, so the read methods'
 * size limits and their error handling also decide what the add and remove methods store. Every
 * write uses apply(), so the new value is visible to reads at once while the disk write finishes
 * later.
 */
package com.zaldedex.module.local

import android.content.SharedPreferences
import com.zaldedex.module.domain.features.productdetails.model.PostalSuburbSuggestion
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.salesforce.model.SalesForceCredentials
import recent.RecentSearch
import com.zaldedex.mydeal.domain.model.RecentlyViewed
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class PreferencesHelper(
    private val preferences: SharedPreferences,
    private val gson: Gson
) {

    companion object {

        /**
         * Unlike the other keys, this one is public.
         */
        const val KEY_RECENTLY_VIEWED = "RECENTLY_VIEWED"
        private const val KEY_RECENT_SEARCH = "RECENT_SEARCH"
        private const val KEY_RECENT_SEARCH_WITH_NAV = "RECENT_SEARCH_WITH_NAV"
        private const val KEY_SHOW_HOME_MSG_BANNER = "SHOW_HOME_MSG_BANNER"
        private const val KEY_SF_CREDS = "SALES_FORCE_CREDENTIALS"
        private const val KEY_NUM_OF_PURCHASES = "NUM_OF_PURCHASES"
        private const val KEY_ALLOW_TRACKING = "ALLOW_TRACKING"
        private const val KEY_REQUESTED_TRACKING = "REQUESTED_TRACKING"
        private const val KEY_POSTAL_CODE = "POSTAL_CODE"
        private const val KEY_POSTAL_CODE_ACCOUNT = "POSTAL_CODE_ACCOUNT"
        private const val KEY_ONBOARDING_FINISHED = "onboarding_finished"
        private const val KEY_FORCE_MFA_EDR_LINKED_ENABLED = "force_mfa_edr_linked_enabled"
        private const val KEY_ALGOLIA_TOKEN = "ALGOLIA_TOKEN"
        private const val KEY_EDR_ENABLED = "edr_enabled"
    }

    /**
     * Defaults to true, so the banner shows until something sets this flag to false.
     */
    var isShowHomeMsgBanner: Boolean
        get() = preferences.getBoolean(KEY_SHOW_HOME_MSG_BANNER, true)
        set(show) {
            preferences.edit().putBoolean(KEY_SHOW_HOME_MSG_BANNER, show).apply()
        }

    /**
     * A missing or empty value parses to null, and null is returned. Otherwise only the last five
     * entries are returned.
     */
    fun getRecentSearch(): List<String>? =
        (gson.fromJson(
            preferences.getString(KEY_RECENT_SEARCH, ""),
            List::class.java
        ) as? List<String>)?.takeLast(5)

    /**
     * Reads the current search history. If it is empty, searches stored in the older plain-string
     * format are converted to entries with no navigation data. Any exception, such as unparsable
     * JSON, clears the key and returns an empty list.
     */
    fun getRecentSearchWithNav(): List<RecentSearch> {
        return try {
            val jsonString = preferences.getString(KEY_RECENT_SEARCH_WITH_NAV, "[]")
            val appendData = mutableListOf<RecentSearch>()
            val gsonData =
                gson.fromJson<List<RecentSearch>>(jsonString, object : TypeToken<List<RecentSearch>>() {}.type)
            if(gsonData.isEmpty()) {
                // Migrate searches stored in the older format without navigation data
                getRecentSearch()?.forEach {
                    appendData.add(RecentSearch(it, null, null, null))
                }
            } else {
                appendData.addAll(gsonData)
            }
            // New searches are appended at the end, so this keeps the five most recent.
            appendData.takeLast(5)
        } catch (ex: Exception) {
            clearRecentSearchWithNav()
            emptyList()
        }
    }

    /**
     * Entries with a dealId of 0 are dropped. Only the last twelve are returned, and a parse
     * failure resets the key to an empty JSON array.
     */
    fun getRecentlyViewed(): List<RecentlyViewed> {
        return try {
            val jsonString = preferences.getString(KEY_RECENTLY_VIEWED, "[]")
            val releaseItens = gson.fromJson<List<RecentlyViewed>>(
                jsonString,
                object : TypeToken<List<RecentlyViewed>>() {}.type
            ).filter {
                it.dealId != 0L
            }
            releaseItens.takeLast(12)
        } catch (ex: Exception) {
            clearRecentlyViewed()
            emptyList()
        }
    }

    /**
     * Each collector registers its own listener, which is removed when the collector stops.
     * Nothing is sent at the start of collection. A fresh list is sent only after
     * KEY_RECENTLY_VIEWED changes, for example when addRecentlyViewed or clearRecentlyViewed
     * writes it.
     */
    val recentlyViewedAsFlow: Flow<List<RecentlyViewed>>
        get() = callbackFlow {
            val listener =
                SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                    when (key) {
                        KEY_RECENTLY_VIEWED -> trySend(getRecentlyViewed())
                    }
                }
            preferences.registerOnSharedPreferenceChangeListener(listener)
            awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
        }

    /**
     * An empty stored string makes Gson return null, so callers get an empty SalesForceCredentials instead
     * of null.
     */
    fun getSalesForceCredentials(): SalesForceCredentials =
        gson.fromJson(
            preferences.getString(KEY_SF_CREDS, ""),
            SalesForceCredentials::class.java
        ) ?: SalesForceCredentials()

    fun setSalesForceCredentials(cred: SalesForceCredentials) {
        preferences
            .edit()
            .putString(KEY_SF_CREDS, gson.toJson(cred))
            .apply()
    }

    fun getNumOfPurchases(): Int = preferences.getInt(KEY_NUM_OF_PURCHASES, 0)

    fun setNumOfPurchases(count: Int) {
        preferences.edit().putInt(KEY_NUM_OF_PURCHASES, count).apply()
    }

    fun isAllowTracking(): Boolean = preferences.getBoolean(KEY_ALLOW_TRACKING, false)

    fun setAllowTracking(allow: Boolean) {
        preferences.edit().putBoolean(KEY_ALLOW_TRACKING, allow).apply()
    }

    fun isRequestedTracking(): Boolean = preferences.getBoolean(KEY_REQUESTED_TRACKING, false)

    fun setRequestedTracking(requested: Boolean) {
        preferences.edit().putBoolean(KEY_REQUESTED_TRACKING, requested).apply()
    }

    /**
     * KEY_POSTAL_CODE takes priority over KEY_POSTAL_CODE_ACCOUNT. For example, after
     * clearPostalCode stores "" under KEY_POSTAL_CODE, the blank check falls through to the
     * account code. If both are blank, the default suggestion is returned.
     */
    fun getPostalCode(): PostalSuburbSuggestion {
        val value = if (preferences.getString(KEY_POSTAL_CODE, null).isNullOrBlank().not()) {
            preferences.getString(KEY_POSTAL_CODE, null)
        } else {
            preferences.getString(KEY_POSTAL_CODE_ACCOUNT, null)
        }
        return if (value.isNullOrBlank().not()) {
            gson.fromJson(value, PostalSuburbSuggestion::class.java)
        } else {
            PostalSuburbSuggestion.defaultSuggestion
        }
    }

    fun setPostalCode(postCode: PostalSuburbSuggestion) {
        preferences.edit()
            .putString(KEY_POSTAL_CODE, gson.toJson(postCode))
            .apply()
    }

    /**
     * Writes an empty string rather than removing the key. getPostalCode treats a blank value the
     * same as a missing one.
     */
    fun clearPostalCode() {
        preferences.edit()
            .putString(KEY_POSTAL_CODE, "")
            .apply()
    }

    fun setPostalCodeAccount(postCode: PostalSuburbSuggestion) {
        preferences.edit()
            .putString(KEY_POSTAL_CODE_ACCOUNT, gson.toJson(postCode))
            .apply()
    }

    fun clearPostalCodeAccount() {
        preferences.edit()
            .putString(KEY_POSTAL_CODE_ACCOUNT, "")
            .apply()
    }

    fun isOnboardingFinished(): Boolean = preferences.getBoolean(KEY_ONBOARDING_FINISHED, false)

    fun setOnboardingFinished(finished: Boolean) {
        preferences.edit().putBoolean(KEY_ONBOARDING_FINISHED, finished).apply()
    }

    var isForceMfaEdrLinkedEnabled: Boolean
        get() = preferences.getBoolean(KEY_FORCE_MFA_EDR_LINKED_ENABLED, false)
        set(boolean) = preferences.edit().putBoolean(KEY_FORCE_MFA_EDR_LINKED_ENABLED, boolean).apply()

    /**
     * On Android, putString with null removes the key, so setting this property to null clears the
     * stored token.
     */
    var algoliaToken: String?
        get() = preferences.getString(KEY_ALGOLIA_TOKEN, null)
        set(token) = preferences.edit().putString(KEY_ALGOLIA_TOKEN, token).apply()

    /**
     * Defaults to true when nothing has been stored.
     */
    var isEdrEnabled: Boolean
        get() = preferences.getBoolean(KEY_EDR_ENABLED, true)
        set(show) = preferences.edit().putBoolean(KEY_EDR_ENABLED, show).apply()

    /**
     * The match ignores case. Because the read returns at most five entries, writing the result
     * back also trims the stored history to those five, minus any match.
     */
    fun removeRecentSearch(query: String) {
        val filtered = getRecentSearchWithNav().filter { it.value.lowercase() != query.lowercase() }
        preferences.edit()
            .putString(KEY_RECENT_SEARCH_WITH_NAV, gson.toJson(filtered))
            .apply()
    }

    fun addRecentSearch(
        query: String,
        linkType: String? = null,
        linkID: Long? = null,
        filter: String? = null
    ) {
        // This read has to come before the old-format key is blanked below, because it is the step
        // that migrates old entries into the new list.
        val existing = getRecentSearchWithNav()
        val existingOldVersion = getRecentSearch()

        // Blanking the old-format key keeps those entries from being migrated again on later
        // reads.
        if (existingOldVersion?.isNotEmpty() == true) {
            preferences.edit()
                .putString(KEY_RECENT_SEARCH, "")
                .apply()
        }

        // A repeated query is moved to the end instead of being stored twice
        val updated = existing.filter { it.value.lowercase() != query.lowercase() }.toMutableList()
        // The match above ignores case, and the new spelling replaces the old entry. For example,
        // with ["Shoes", "tv"] stored, adding "TV" stores ["Shoes", "TV"]. Since the read returns
        // at most five entries, at most six are stored.
        updated.add(RecentSearch(query, linkType, linkID, filter))
        preferences.edit()
            .putString(KEY_RECENT_SEARCH_WITH_NAV, gson.toJson(updated))
            .apply()
    }

    /**
     * Writes "" rather than "[]". The next read of this key goes through the exception path and
     * returns an empty list.
     */
    fun clearRecentSearchWithNav() {
        preferences.edit().putString(KEY_RECENT_SEARCH_WITH_NAV, "").apply()
    }

    /**
     * A deal that is already in the list is moved to the end instead of being added twice. The
     * read returns at most twelve entries, so at most thirteen are stored. The write also triggers
     * recentlyViewedAsFlow.
     */
    fun addRecentlyViewed(dealId: Long, imageUrl: String) {
        val recentlyViewed = getRecentlyViewed().filterNot { it.dealId == dealId }.toMutableList()
        recentlyViewed.add(RecentlyViewed(dealId, imageUrl))

        preferences.edit()
            .putString(KEY_RECENTLY_VIEWED, gson.toJson(recentlyViewed))
            .apply()
    }

    /**
     * Writes "[]" so the next read parses to an empty list without an error.
     */
    fun clearRecentlyViewed() {
        preferences.edit()
            .putString(KEY_RECENTLY_VIEWED, "[]")
            .apply()
    }
}
