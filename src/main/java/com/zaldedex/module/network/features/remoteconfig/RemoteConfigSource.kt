/*
 * Declares read access to remotely configured feature settings: getters that each return one
 * parsed config object or a list, plus a Flow that streams festive-season values.
 */
package com.zaldedex.module.network.features.remoteconfig

import com.zaldedex.module.network.features.remoteconfig.model.BVReviewsConfigDTO
import com.zaldedex.module.network.features.remoteconfig.model.CoachMarksConfigDTO
import com.zaldedex.module.network.features.remoteconfig.model.FestiveSeason
import com.zaldedex.module.network.features.remoteconfig.model.RecentlyViewConfigDTO
import com.zaldedex.module.network.features.remoteconfig.model.RecentlyViewHomeConfigDTO
import kotlinx.coroutines.flow.Flow

interface RemoteConfigSource {
    fun getFestiveSeason(): FestiveSeason

    fun getRecentlyViewConfig(): RecentlyViewConfigDTO

    fun getRecentlyViewHomeConfig(): RecentlyViewHomeConfigDTO

    fun getBVReviewsConfig(): BVReviewsConfigDTO

    /**
     * Unlike getFestiveSeason, which returns a single read, this returns a stream whose emission
     * timing is left to the implementation.
     */
    fun getFestiveSeasonConfig(): Flow<FestiveSeason>

    fun getCoachMarksConfig(): List<CoachMarksConfigDTO>

    companion object
}
