/*
 * Lists the About and Legal web pages, each as an absolute address paired with a title string
 * resource. AboutActivity uses titleRes both as the web view title and, lowercased, as the
 * analytics link text. Unlike AccountURL, the title comes first in each entry.
 */
package com.zaldedex.mydeal.account.about

import androidx.annotation.StringRes
import com.zaldedex.mydeal.account.R

enum class MyDealURL(
    @StringRes val titleRes: Int,
    val url: String
) {
    ABOUT_US(R.string.about, "https://www.shop.example/info/aboutus"),
    PRIVACY_POLICY(R.string.account_privacy_policy, "https://www.shop.example/info/privacypolicy"),
    TERMS_AND_CONDITION(R.string.account_terms_and_conditions, "https://www.shop.example/info/tnc"),
    SHOP_WITH_PEACE_OF_MIND(R.string.shop_with_peace_of_mind, "https://www.shop.example/shop-with-peace-of-mind"),
    REFUND_GUARANTEE(R.string.refund_voucher_guarantee, "https://www.shop.example/shop-refund-guarantee"),
    /**
     * This entry and the next point to the help host instead of the main site.
     */
    INTELLECTUAL_PROPERTY_COMPLAINTS(R.string.intellectual_property_complaints, "https://help.shop.example/hc/en-us/articles/5748012100623-IP-Complaints"),
    COMPETITION_TERMS(R.string.competition_terms, "https://help.shop.example/hc/en-us/categories/333756974716-General-Technical-Issues")
}
