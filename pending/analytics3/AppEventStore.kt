/*
 * Keeps one ImageAsset per AccessTokenAppIdPair in a map and routes events into it, either one at
 * a time or as persisted batches, creating each entry lazily on first use. Every member is
 * synchronized on the store instance, so that lock guards the map. Both adding paths go through
 * getOrCreateState, and events are dropped whenever no ImageAsset can be built.
 */
package analytics3

import android.content.Context
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.PersistedEvents
import identifiers.ContextIdentifiers
import sdk.FeatureManager

class AppEventStore {
    private val stateMap: HashMap<AccessTokenAppIdPair, ImageAsset> = HashMap()

    @Synchronized
    private fun getOrCreateState(accessTokenAppId: AccessTokenAppIdPair): ImageAsset? {
        var state = stateMap[accessTokenAppId]
        if (state == null) {
            val context = FeatureManager.getApplicationContext()
            val flushPeriodMetadata = ContextIdentifiers.factory.fromContext(context)

            if (flushPeriodMetadata != null) {
                state = ImageAsset(flushPeriodMetadata, AppEventsLogger.b.b(context))
            }

            // If unable to set up flush state, drop events
            if (state == null) {
                return null
            }
            stateMap[accessTokenAppId] = state
        }
        return state
    }

    @Synchronized
    fun addEvent(accessTokenAppIdPair: AccessTokenAppIdPair, appEvent: AppEvent) {
        val state = getOrCreateState(accessTokenAppIdPair)
        state?.addEvent(appEvent)
    }

    @Synchronized
    fun addPersistedEvents(persistedEvents: PersistedEvents?) {
        if (persistedEvents == null) {
            return
        }
        // Pairs for which no ImageAsset can be created are skipped, and their events are lost.
        for (entrySet: Map.Entry<AccessTokenAppIdPair, List<AppEvent>> in persistedEvents.b()) {
            val state = getOrCreateState(entrySet.key)
            if (state != null) {
                for (event in entrySet.value) {
                    state.addEvent(event)
                }
            }
        }
    }

    @Synchronized
    fun getState(accessTokenAppIdPair: AccessTokenAppIdPair): ImageAsset? {
        return stateMap[accessTokenAppIdPair]
    }

    @get:Synchronized
    val eventCount: Int
        get() {
            // Sums eventCount() over all stored ImageAsset entries; an empty map gives 0.
            var count = 0
            for (state in stateMap.values) {
                count += state.eventCount()
            }
            return count
        }

    @get:Synchronized
    val accessTokenAppIdPairs: Set<AccessTokenAppIdPair>
        get() = stateMap.keys
}
