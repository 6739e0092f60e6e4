package com.zaldedex.mydeal.features.cart.webview

/** What the cart web view shows: the page with the signed-in headers, or an error message. */
sealed class CartWebViewState {
    data class UrlState(val headers: Map<String, String>) : CartWebViewState()
    data class ErrorState(val message: String) : CartWebViewState()
}
