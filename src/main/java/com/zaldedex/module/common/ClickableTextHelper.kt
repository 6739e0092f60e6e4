package com.zaldedex.module.common

import android.net.Uri

object ClickableTextHelper {
    /**
     * True for the app's own site (shop.example or any of its subdomains); "evilshop.example" is
     * not, because the suffix includes the dot.
     */
    fun isInAppUrl(url: String?): Boolean {
        val host = url?.let { Uri.parse(it).host }?.lowercase() ?: return false
        return host == "shop.example" || host.endsWith(".shop.example")
    }
}
