package com.zaldedex.mydeal.utils

/**
 * Content is handed out once. Every later call returns null.
 */
class Event<out T>(private val content: T) {

    private var handled = false

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        return if (handled) {
            null
        } else {
            handled = true
            content
        }
    }
}
