/*
 * Four breakpoints; fromValue matches labels ignoring case, so "mobile" gives Mobile, and unknown
 * strings give null.
 */
package com.raltetia.core.uimodel

enum class BreakPointUiModel(val label: String) {
    Landscape("Landscape"),
    Portrait("Portrait"),
    Mobile("Mobile"),
    Desktop("Desktop");

    companion object {
        fun fromValue(value: String): BreakPointUiModel? {
            return entries.firstOrNull { it.label.equals(value, ignoreCase = true) }
        }
    }
}
