/*
 * Reads feature settings from Firebase Remote Config and parses each JSON string value into a
 * typed object with Gson. Construction installs defaults, starts a fetch-and-activate, and
 * registers a listener that activates every realtime update, so later getString calls see newer
 * values. Each getter reads its key at call time and returns a default-constructed object or an
 * empty list when parsing throws or yields null. getFestiveSeasonConfig adds a second listener
 * inside a callbackFlow to push festive-season values.
 */
package com.zaldedex.module.network.features.remoteconfig

import com.zaldedex.module.network.features.remoteconfig.model.BVReviewsConfigDTO
import com.zaldedex.module.network.features.remoteconfig.model.CoachMarksConfigDTO
import com.zaldedex.module.network.features.remoteconfig.model.FestiveSeason
import com.zaldedex.module.network.features.remoteconfig.model.RecentlyViewConfigDTO
import com.zaldedex.module.network.features.remoteconfig.model.RecentlyViewHomeConfigDTO
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import defaults.RemoteConfigDefaults
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import timber.log.Timber

class RemoteConfigSourceImpl(
    private val gson: Gson,
    private val remoteConfig: FirebaseRemoteConfig,
) : RemoteConfigSource {
    /**
     * Neither returned task is awaited, so a getter called soon after construction can read values
     * from before the fetch finishes.
     */
    init {
        remoteConfig.setDefaultsAsync(RemoteConfigDefaults.DEFAULTS)
        remoteConfig.fetchAndActivate()

        // Listen for Realtime Configuration updates
        remoteConfig.addOnConfigUpdateListener(
            object : ConfigUpdateListener {
                // Fetched updates are not visible to getString until activate() runs.
                override fun onUpdate(configUpdate: ConfigUpdate) {
                    remoteConfig.activate()
                }

                // Errors are only logged, and the last activated values stay in use.
                override fun onError(error: FirebaseRemoteConfigException) {
                    Timber.e(error, "Config update error with code: ${error.code}")
                }
            },
        )
    }

    /**
     * Catching Throwable covers malformed JSON and read failures, and a null parse result also
     * maps to FestiveSeason(), so callers never receive null.
     */
    override fun getFestiveSeason(): FestiveSeason =
        try {
            val json = remoteConfig.getString("festive_season")
            gson.fromJson(json, FestiveSeason::class.java) ?: FestiveSeason()
        } catch (e: Throwable) {
            FestiveSeason()
        }

    override fun getRecentlyViewConfig(): RecentlyViewConfigDTO =
        try {
            val json = remoteConfig.getString("recent_view_slider_config")
            gson.fromJson(json, RecentlyViewConfigDTO::class.java) ?: RecentlyViewConfigDTO()
        } catch (e: Throwable) {
            RecentlyViewConfigDTO()
        }

    override fun getRecentlyViewHomeConfig(): RecentlyViewHomeConfigDTO =
        try {
            val json = remoteConfig.getString("recent_view_slider_home_config")
            gson.fromJson(json, RecentlyViewHomeConfigDTO::class.java) ?: RecentlyViewHomeConfigDTO()
        } catch (e: Throwable) {
            RecentlyViewHomeConfigDTO()
        }

    override fun getBVReviewsConfig(): BVReviewsConfigDTO =
        try {
            val json = remoteConfig.getString("bv_reviews_config")
            gson.fromJson(json, BVReviewsConfigDTO::class.java) ?: BVReviewsConfigDTO()
        } catch (e: Throwable) {
            BVReviewsConfigDTO()
        }

    /**
     * Emits the current season once on collection, then again only after an update touching
     * festive_season has been activated; awaitClose removes the listener when the collector
     * cancels.
     */
    override fun getFestiveSeasonConfig(): Flow<FestiveSeason> =
        callbackFlow {
            // Reads the active value at call time, which is why it runs only after activate
            // completes.
            val emitSeason = {
                val season = getFestiveSeason()
                trySend(season)
            }

            // Emit initial value using the local logic
            emitSeason()

            // Listen for updates from Firebase
            val listener =
                object : ConfigUpdateListener {
                    override fun onUpdate(configUpdate: ConfigUpdate) {
                        // Updates to other keys emit nothing here, though the listener from init
                        // still activates them.
                        if (configUpdate.getUpdatedKeys().contains("festive_season")) {
                            remoteConfig
                                .activate()
                                .addOnCompleteListener {
                                    emitSeason()
                                }
                        }
                    }

                    // The flow emits a default season instead of closing, so collectors keep
                    // receiving later updates.
                    override fun onError(error: FirebaseRemoteConfigException) {
                        trySend(FestiveSeason())
                    }
                }

            val registration = remoteConfig.addOnConfigUpdateListener(listener)
            awaitClose { registration.remove() }
        }

    override fun getCoachMarksConfig(): List<CoachMarksConfigDTO> =
        try {
            val json = remoteConfig.getString("coachmark_config")
            // TypeToken preserves the List element type so Gson builds CoachMarksConfigDTO items;
            // a null result fails the cast and, like malformed JSON, ends in the empty list.
            gson.fromJson<List<CoachMarksConfigDTO>?>(
                json,
                object : TypeToken<List<CoachMarksConfigDTO>>() {}.type,
            ) as MutableList<CoachMarksConfigDTO>
        } catch (e: Throwable) {
            emptyList()
        }
}
