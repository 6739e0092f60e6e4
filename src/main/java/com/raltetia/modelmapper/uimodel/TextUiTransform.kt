/*
 * Lists the text case transforms, each paired with a lowercase string value.
 */
package com.raltetia.modelmapper.uimodel

internal enum class TextUiTransform(private val value: String) {
    Capitalize("capitalize"),
    Uppercase("uppercase"),
    Lowercase("lowercase"),
    None("none"),
}
