/*
 * Lists the one-off events a layout emits: opening a URL in a dialog or a web view, or requesting
 * close.
 */
package com.raltetia.roktux.viewmodel.layout

sealed interface LayoutEvent {

    /**
     * Both callbacks are passed back this event's id.
     */
    class OpenWebViewDialog(
        val url: String,
        val id: String,
        val onClose: (id: String) -> Unit,
        val onError: (id: String, Throwable) -> Unit
    ) : LayoutEvent

    class OpenWebView(
        val url: String,
        val id: String,
        val onClose: (id: String) -> Unit,
        val onError: (id: String, Throwable) -> Unit
    ) : LayoutEvent

    class CloseRequested(val onClose: () -> Unit) : LayoutEvent
}
