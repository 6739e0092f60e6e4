/*
 * Wraps a RecentlyViewedSliderVO with three string tags: banner type, index and position. It turns
 * the index and position strings into enums, falling back to UNKNOWN when they do not match. The
 * fields are private, so they are read only through the getters and the find methods. Equality,
 * hashing and toString all cover the same four fields, much like a data class.
 */
package com.zaldedex.mydeal.features.home.vo

import app.product.vo.RecentlyViewedSliderVO

class HomeRecentlyViewedSliderVO(
    private val recentlyViewedSliderVO: RecentlyViewedSliderVO,
    private val bannerType: String,
    private val index: String,
    private val position: String,
) {
    fun getRecentlyViewedSlider(): RecentlyViewedSliderVO {
        return recentlyViewedSliderVO
    }

    fun getBannerType(): String {
        return bannerType
    }

    /**
     * Matching is exact and case-sensitive. For example, "last" gives LAST, while "LAST" or "end"
     * gives UNKNOWN, as does the literal "unknown".
     */
    fun findBannerIndex() = SliderBannerIndex.values().find {
        it.value.equals(index, ignoreCase = false)
    } ?: SliderBannerIndex.UNKNOWN

    /**
     * Position follows the same rules: "bottom" gives Bottom, and "Top" gives UNKNOWN.
     */
    fun findPosition() = SliderPosition.values().find {
        it.value.equals(position, ignoreCase = false)
    } ?: SliderPosition.UNKNOWN

    enum class SliderBannerIndex(val value: String) {
        FIRST("first"),
        LAST("last"),
        UNKNOWN("unknown")
    }

    enum class SliderPosition(val value: String) {
        TOP("top"),
        Bottom("bottom"),
        UNKNOWN("unknown")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HomeRecentlyViewedSliderVO) return false

        if (recentlyViewedSliderVO != other.recentlyViewedSliderVO) return false
        if (bannerType != other.bannerType) return false
        if (index != other.index) return false
        if (position != other.position) return false

        return true
    }

    /**
     * This combines the fields with the multiplier 31 in declaration order. It stays consistent
     * with equals because both use the same four fields.
     */
    override fun hashCode(): Int {
        var result = recentlyViewedSliderVO.hashCode()
        result = 31 * result + bannerType.hashCode()
        result = 31 * result + index.hashCode()
        result = 31 * result + position.hashCode()
        return result
    }

    override fun toString(): String {
        return "HomeRecentlyViewedSliderVO(" +
            "recentlyViewedSliderVO=$recentlyViewedSliderVO, " +
            "bannerType=$bannerType, " +
            "index=$index, " +
            "position=$position)"
    }
}
