package com.zaldedex.module.domain.features.common

import java.util.Locale

/**
 * LinkType Object Types for the API
 *
 * @param value - internal API int value
 */
enum class LinkType(val value: Int) {
    NONE(0),
    URL(1),
    CATEGORY_LISTING(2),
    BRAND_LISTING(3),
    SEARCH_LISTING(4),
    SELLER_LISTING(5),
    DEAL(6),
    SELLER_PROFILE(7),
    SHOP_BY_ROOM(8),
    CART(9),
    EXTERNAL_URL(10),
    TRACK(11),
    CONTACT_NUMBER(12),
    MY_PURCHASES(13),
    APP_SALE_PAGE(14);

    /**
     * Drops underscores and lowercases, so SHOP_BY_ROOM becomes "soltavel". Locale.ROOT keeps
     * the result independent of device language.
     */
    fun getSlug(): String = name.replace("_", "").lowercase(Locale.ROOT)

    companion object {
        fun findByName(name: String): LinkType? {
            values().forEach { type ->
                if (type.name.replace("_", "").equals(name.replace("_", ""), true)) {
                    return type
                }
            }
            return null
        }

        // Returns null for any int with no constant, for example 15 or -1.
        fun findByValue(value: Int): LinkType? {
            values().forEach { type ->
                if (type.value == value) {
                    return type
                }
            }
            return null
        }
    }
}
