/*
 * Turns deep-link conversion data from the analytics tracker into NavLink values for a callback
 * supplied by the caller. registerListener installs a ConversionCallback on the tracker, and each
 * map it delivers goes through parseDeepLink before the callback is invoked. Parsing switches on
 * the "deep_link_value" entry and reads the target from "deep_link_sub1" or from a key specific to
 * that type. Unknown types, blank required values and non-numeric ids produce null, and that null
 * is still forwarded.
 */
package app.deeplink2

import analytics.appsflyer.AnalyticsTracker
import analytics.appsflyer.ConversionCallback
import app.deeplink.DeeplinkRegistrar
import com.zaldedex.module.domain.features.common.LinkType
import com.zaldedex.module.domain.features.common.NavLink

class DeepLinkNavigator(
    private val appsFlyerRepository: AnalyticsTracker
) : DeeplinkRegistrar {

    override fun registerListener(onReceivedDeeplink: (NavLink?) -> Unit) {
        appsFlyerRepository.setConversionListener(object : ConversionCallback {

            override fun onConversionData(deepLinkResultMap: Map<String, String>) {
                val navLink = parseDeepLink(deepLinkResultMap)
                // Invoked even when parsing yields null, so the callback must accept a missing
                // link.
                onReceivedDeeplink.invoke(navLink)
            }
        })
    }

    // "deep_link_sub1" takes precedence over the link type's own key.
    private fun parseDeepLink(deepLinkResultMap: Map<String, String?>): NavLink? {
        val sub1 = deepLinkResultMap["deep_link_sub1"]
        return when (deepLinkResultMap["deep_link_value"]) {
            "view_deal" -> {
                // The elvis operator only falls back on null, so an empty sub1 is kept, fails the
                // check below and yields null without "url" being consulted.
                val dealUrl = sub1 ?: deepLinkResultMap["url"]
                return if (!dealUrl.isNullOrEmpty()) NavLink(
                    LinkType.DEAL,
                    0,
                    dealUrl,
                    null
                ) else
                    null
            }

            "view_cart" -> {
                val cartId = sub1 ?: deepLinkResultMap["cart_id"]
                // There is no presence check here, so a cart link can carry a null id.
                NavLink(LinkType.CART, 0, null, cartId)
            }

            "brand_listing" -> {
                try {
                    // A sub1 of "12" gives id 12, while a sub1 of "abc" throws, so the result is
                    // null rather than a fallback to "brand_id".
                    val brandId = (sub1 ?: deepLinkResultMap["brand_id"])?.toInt()
                    return brandId?.let {
                        NavLink(LinkType.BRAND_LISTING, it, null, null)
                    }
                } catch (e: NumberFormatException) {
                    return null
                }
            }

            "seller_profile" -> {
                val sellerId = sub1 ?: deepLinkResultMap["store_url"]
                // Reuses the SELLER_LISTING type but puts the store URL in the third argument with
                // id 0.
                return sellerId?.let { NavLink(LinkType.SELLER_LISTING, 0, it, null) }
            }
            "seller_listing" -> {
                try {
                    val sellerId = (sub1 ?: deepLinkResultMap["store_id"])?.toInt()
                    return sellerId?.let {
                        NavLink(LinkType.SELLER_LISTING, it, null, null)
                    }
                } catch (e: NumberFormatException) {
                    return null
                }
            }

            "shop_by_room" -> {
                val roomName = sub1 ?: deepLinkResultMap["roomname"]
                return if (!roomName.isNullOrEmpty()) NavLink(
                    LinkType.SHOP_BY_ROOM,
                    0,
                    null,
                    roomName
                ) else
                    null
            }


            "search_listing" -> NavLink(
                LinkType.SEARCH_LISTING, 0, null, sub1 ?: deepLinkResultMap["q"]
            )

            "track" -> {
                try {
                    // Each source is converted separately, and any conversion error is caught
                    // below, so an unparsable sub1 yields null.
                    val orderId = sub1?.toInt() ?: deepLinkResultMap["orderId"]?.toInt()
                    orderId?.let { id -> NavLink(linkType = LinkType.TRACK, id = id, null, null) }
                } catch (ex: Exception) {
                    null
                }

            }

            "category_listing" -> {
                try {
                    val categoryId = sub1?.toInt() ?: deepLinkResultMap["tag_id"]?.toInt()
                    categoryId?.let { NavLink(LinkType.CATEGORY_LISTING, it, null, null) }
                } catch (ex: Exception) {
                    null
                }
            }



            else -> null
        }
    }
}
