/*
 * Pairs a URL with a response flag and an atomic closed flag.
 */
package app.event

import java.util.concurrent.atomic.AtomicBoolean

data class UrlEventState(
    val url: String,
    val responseUrl: Boolean,
    val isClosed: AtomicBoolean = AtomicBoolean(false),
)
