/*
 * Maps a link-type string to LinkType by lowercasing it before matching, so "AppSalePage" and
 * "appsalepage" both give APP_SALE_PAGE.
 */
package app.sale.model

import com.zaldedex.module.domain.features.common.LinkType

/**
 * A null receiver skips lowercase and matches no branch, as does any unlisted string. Either way
 * the else branch returns NONE, so the result is never null.
 */
fun String?.toLinkType() : LinkType =
  when(this?.lowercase()) {
    "cart" -> LinkType.CART
    "appsalepage" -> LinkType.APP_SALE_PAGE
    "externalurl" -> LinkType.EXTERNAL_URL
    "sellerprofile" -> LinkType.SELLER_PROFILE
    "track" -> LinkType.TRACK
    "soltavel" -> LinkType.SHOP_BY_ROOM
    "sellerlisting" -> LinkType.SELLER_LISTING
    "searchlisting" -> LinkType.SEARCH_LISTING
    "url" -> LinkType.URL
    "deal" -> LinkType.DEAL
    "brandlisting" -> LinkType.BRAND_LISTING
    "categorylisting" -> LinkType.CATEGORY_LISTING
    "contactnumber" -> LinkType.CONTACT_NUMBER
    "none" -> LinkType.NONE
    "mypurchases" -> LinkType.MY_PURCHASES
    else -> LinkType.NONE
  }
