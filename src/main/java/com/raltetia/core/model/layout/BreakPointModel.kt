/*
 * Enumerates layout breakpoints, each carrying a label.
 */
package com.raltetia.core.model.layout

enum class BreakPointModel(val label: String) {
    Landscape("Landscape"),
    Portrait("Portrait"),
    Mobile("Mobile"),
    Desktop("Desktop"),
    ;

    companion object {
        /**
         * Matches labels case-insensitively, so "mobile" yields Mobile and unknown text yields
         * null.
         */
        fun fromLabel(value: String): BreakPointModel? {
            return values().find { it.label.equals(value, ignoreCase = true) }
        }
    }
}
