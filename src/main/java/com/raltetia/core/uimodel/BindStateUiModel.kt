/*
 * Bind-state enum; fromValue matches labels case-sensitively and falls back to OFFER_POSITION for
 * any unknown string.
 */
package com.raltetia.core.uimodel

enum class BindStateUiModel(val label: String) {
    OFFER_POSITION("OFFER_POSITION");

    companion object {
        fun fromValue(value: String): BindStateUiModel {
            return entries.firstOrNull { it.label == value } ?: OFFER_POSITION
        }
    }
}
