/*
 * Lists initialization outcomes, each carrying a message equal to its constant name.
 */
package com.raltetia.core.models

public enum class InitState(public val message: String) {
    INIT_FAILED(message = "INIT_FAILED"),
    INITIALZED(message = "INITIALZED"),
    FONT_FAILED(message = "FONT_FAILED")
}
