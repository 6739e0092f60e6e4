/*
 * Answers UI feature questions by reading sections from a remote configuration source on every
 * call, with nothing cached here. Recently-viewed visibility needs both the enabled flag and the
 * screen key in the screens list, and coach-mark flags come from the first entry whose screen name
 * matches. Festive-season data is converted to an Outcome through toSeasonType, once for a one-off
 * read and per emission for the Flow. Missing nullable values fall back to false.
 */
package com.zaldedex.module.data.features.remoteconfig

import app.festive.toSeasonType
import app.outcome.Outcome
import remoteconfig.RemoteConfigRepository
import com.zaldedex.module.network.features.remoteconfig.RemoteConfigSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class RemoteConfigRepositoryImpl(
    private val remoteConfig: RemoteConfigSource
) : RemoteConfigRepository {

    override fun getRecentlyViewHomeTitle() = remoteConfig.getRecentlyViewHomeConfig().title

    override fun getRecentlyViewHomeSubtitle() = remoteConfig.getRecentlyViewHomeConfig().subtitle

    /**
     * The action text comes from the config's deepLink field, not a separate text field.
     */
    override fun getRecentlyViewHomeActionText() = remoteConfig.getRecentlyViewHomeConfig().deepLink

    /**
     * For example, isEnabled true with screens ["home"] gives true, while null screens makes the
     * comparison null == true and gives false.
     */
    override fun isRecentlyViewHomeVisible() =
        remoteConfig.getRecentlyViewConfig().isEnabled && remoteConfig.getRecentlyViewConfig().screens?.contains(
            "home"
        ) == true

    /**
     * This gives the same result as isShopByRecentlyViewed, because a null from contains becomes
     * false through the elvis operator.
     */
    override fun isRecentlyViewShopByVisible() =
        remoteConfig.getRecentlyViewConfig().isEnabled && remoteConfig.getRecentlyViewConfig().screens?.contains(
            "shopby"
        ) ?: false

    override fun getRecentlyViewTitle() = remoteConfig.getRecentlyViewConfig().title

    /**
     * If several entries share a screen name, only the first counts. A missing entry or a null
     * showCoachMarks gives false.
     */
    override fun shouldShowWishlistCoachMarks() =
        remoteConfig.getCoachMarksConfig().firstOrNull { it.screenName == "wishlist" }?.showCoachMarks
            ?: false

    override fun shouldShowShopByCategoryCoachMarks() =
        remoteConfig.getCoachMarksConfig().firstOrNull { it.screenName == "shopByCategory" }?.showCoachMarks
            ?: false

    override fun getFestiveSeason(): Outcome = remoteConfig.getFestiveSeason().toSeasonType()

    override fun getPromotionalThemeConfigFlow(): Flow<Outcome> =
        remoteConfig.getFestiveSeasonConfig().map { it.toSeasonType() }

    /**
     * Each festive flag reads the season config again and treats a missing value as disabled.
     */
    override fun isBlackFridayEnabled(): Boolean =
        remoteConfig.getFestiveSeason().isBlackFriday ?: false

    override fun isClickFrenzyEnabled(): Boolean =
        remoteConfig.getFestiveSeason().isClickFrenzy ?: false

    override fun isChristmasSeason(): Boolean =
        remoteConfig.getFestiveSeason().isChristmasSeason ?: false
    override fun isShopByRecentlyViewed(): Boolean =
        remoteConfig.getRecentlyViewConfig().isEnabled
                && remoteConfig.getRecentlyViewConfig().screens?.contains("shopby") == true

    override fun getBVReviewsConfig() = remoteConfig.getBVReviewsConfig()
}
