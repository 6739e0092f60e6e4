/*
 * Declares synchronous getters for remote-config values, plus getPromotionalThemeConfigFlow, which
 * returns a Flow to collect rather than a single read.
 */
package remoteconfig

import app.outcome.Outcome
import com.zaldedex.module.network.features.remoteconfig.model.BVReviewsConfigDTO
import kotlinx.coroutines.flow.Flow

/**
 * Remote-config values as the screens read them (recently viewed, coach marks, festive season).
 */
interface RemoteConfigRepository {
    /**
     * Text values are nullable, while the visibility flags are plain Booleans.
     */
    fun getRecentlyViewHomeTitle(): String?

    fun getRecentlyViewHomeSubtitle(): String?

    fun getRecentlyViewHomeActionText(): String?

    fun isRecentlyViewHomeVisible(): Boolean

    fun isRecentlyViewShopByVisible(): Boolean

    fun getRecentlyViewTitle(): String?

    fun shouldShowWishlistCoachMarks(): Boolean

    fun shouldShowShopByCategoryCoachMarks(): Boolean

    /**
     * getFestiveSeason returns one Outcome now; the Flow variant below can deliver several.
     */
    fun getFestiveSeason(): Outcome

    fun getPromotionalThemeConfigFlow(): Flow<Outcome>

    fun isBlackFridayEnabled(): Boolean

    fun isClickFrenzyEnabled(): Boolean

    fun isChristmasSeason(): Boolean

    fun isShopByRecentlyViewed(): Boolean

    fun getBVReviewsConfig(): BVReviewsConfigDTO
}
