package com.zaldedex.module.data.features.remoteconfig

import promotionalthememapper.toSeasonType
import app.outcome.Outcome
import remoteconfigrepository.RemoteConfigRepository
import com.zaldedex.module.network.features.remoteconfig.RemoteConfigSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RemoteConfigRepositoryImpl(
    private val remoteConfig: RemoteConfigSource
) : RemoteConfigRepository {

    override fun getRecentlyViewHomeTitle() = remoteConfig.recentlyViewHomeConfig.title

    override fun getRecentlyViewHomeSubtitle() = remoteConfig.recentlyViewHomeConfig.subtitle

    override fun getRecentlyViewHomeActionText() = remoteConfig.recentlyViewHomeConfig.deepLink

    /**
     * True only when enabled and screens contains the exact string "home"; a null screens list
     * counts as hidden.
     */
    override fun isRecentlyViewHomeVisible() =
        remoteConfig.recentlyViewConfig.enabled && remoteConfig.recentlyViewConfig.screens?.contains(
            "home"
        ) == true

    /**
     * Same rule for "shopby"; the elvis turns a null screens list into false.
     * isShopByRecentlyViewed repeats this check, so keep both in step.
     */
    override fun isRecentlyViewShopByVisible() =
        remoteConfig.recentlyViewConfig.enabled && remoteConfig.recentlyViewConfig.screens?.contains(
            "shopby"
        ) ?: false

    override fun getRecentlyViewTitle() = remoteConfig.recentlyViewConfig.title

    /**
     * The first entry named "wishlist" wins if there are several. A missing entry or null flag
     * means no coach marks.
     */
    override fun shouldShowWishlistCoachMarks() =
        remoteConfig.coachMarksConfig.firstOrNull { it.screenName == "wishlist" }?.showCoachMarks
            ?: false

    override fun shouldShowShopByCategoryCoachMarks() =
        remoteConfig.coachMarksConfig.firstOrNull { it.screenName == "shopByCategory" }?.showCoachMarks
            ?: false

    override fun getFestiveSeason(): Outcome = remoteConfig.festiveSeason.toSeasonType()

    /**
     * Maps every emitted value with the same toSeasonType as getFestiveSeason, so both agree.
     */
    override fun getPromotionalThemeConfigFlow(): Flow<Outcome> =
        remoteConfig.observeFestiveSeason().map { it.toSeasonType() }

    /**
     * Absent flags read as disabled.
     */
    override fun isBlackFridayEnabled(): Boolean =
        remoteConfig.bVReviewsConfig.isBlackFriday ?: false

    override fun isClickFrenzyEnabled(): Boolean =
        remoteConfig.bVReviewsConfig.isClickFrenzy ?: false

    override fun isChristmasSeason(): Boolean =
        remoteConfig.bVReviewsConfig.isChristmasSeason ?: false
    override fun isShopByRecentlyViewed(): Boolean =
        remoteConfig.recentlyViewConfig.enabled
                && remoteConfig.recentlyViewConfig.screens?.contains("shopby") == true
}
