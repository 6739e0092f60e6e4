/*
 * Lists the places a navigation can start from, and getScreenName maps each one to a fixed
 * screen-name string. The when in getScreenName covers every constant with no else branch. Adding
 * a constant without a matching branch therefore fails compilation rather than returning a
 * default.
 */
package com.zaldedex.module.domain.core

enum class NavigationOrigin {
    ORIGIN_BOTTOM_NAV_MENU_CART,
    ORIGIN_HOME,
    ORIGIN_SALE_PAGE,
    ORIGIN_PDP,
    ORIGIN_PDP_ADD_TO_CART,
    ORIGIN_PDP_CART_ICON,
    ORIGIN_PDP_BUY_NOW,
    ORIGIN_PLP,
    ORIGIN_CATEGORY_LISTING,
    ORIGIN_SEARCH_LISTING,
    ORIGIN_BRAND_LISTING,
    ORIGIN_SELLER_LISTING,
    ORIGIN_DEEP_LINK,
    ORIGIN_INBOX,
    ORIGIN_CHECKOUT,
    ORIGIN_SHOP_BY_CATEGORY,
    ORIGIN_SHOP_BY_ROOM,
    ORIGIN_SEARCH,
    ORIGIN_SELLER_PROFILE,
    ORIGIN_CART,
    ORIGIN_PAYMENT_METHOD,
    ORIGIN_ORDER_SUCCESS,
    ORIGIN_ORDER_DECLINED,
    ORIGIN_MY_PURCHASE,
    ORIGIN_EDR,
    ORIGIN_REVIEW;

    /**
     * The labels differ from the constant names: for example, ORIGIN_PDP_BUY_NOW returns BuyNow
     * and ORIGIN_BOTTOM_NAV_MENU_CART returns CartIconOnNavBar. Callers receive these exact
     * strings, so editing a label changes what they get, while reordering the constants does not.
     */
    fun getScreenName(): String {
        return when (this) {
            ORIGIN_BOTTOM_NAV_MENU_CART -> "CartIconOnNavBar"
            ORIGIN_HOME -> "Home"
            ORIGIN_SALE_PAGE -> "SalePage"
            ORIGIN_PDP -> "PDP"
            ORIGIN_PDP_ADD_TO_CART -> "AddToCart"
            ORIGIN_PDP_CART_ICON -> "CartIconOnPDP"
            ORIGIN_PDP_BUY_NOW -> "BuyNow"
            ORIGIN_PLP -> "PLP"
            ORIGIN_DEEP_LINK -> "DeepLink"
            ORIGIN_INBOX -> "Inbox"
            ORIGIN_CHECKOUT -> "CheckOut"
            ORIGIN_SHOP_BY_CATEGORY -> "ShopByCategory"
            // Unlike most entries, this label is not formed from the constant's own name.
            ORIGIN_SHOP_BY_ROOM -> "SoltaVel"
            ORIGIN_SEARCH -> "Search"
            ORIGIN_SELLER_PROFILE -> "SellerProfile"
            ORIGIN_CART -> "Cart"
            ORIGIN_PAYMENT_METHOD -> "PaymentMethod"
            ORIGIN_ORDER_SUCCESS -> "OrderSuccess"
            ORIGIN_ORDER_DECLINED -> "OrderDeclined"
            ORIGIN_MY_PURCHASE -> "MyPurchase"
            ORIGIN_EDR -> "EDR"
            ORIGIN_CATEGORY_LISTING -> "CategoryListing"
            ORIGIN_SEARCH_LISTING -> "SearchListing"
            ORIGIN_BRAND_LISTING -> "BrandListing"
            ORIGIN_SELLER_LISTING -> "SellerListing"
            ORIGIN_REVIEW -> "Review"
        }
    }
}
