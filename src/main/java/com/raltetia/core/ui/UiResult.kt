/*
 * Sealed set of UI states: loading, idle, failed with a throwable, or succeeded with a model.
 */
package com.raltetia.core.ui

sealed interface UiResult<out T> {
    object Loading : UiResult<Nothing>
    data class Error(val throwable: Throwable) : UiResult<Nothing>
    object Idle : UiResult<Nothing>
    data class Success<T>(val model: T) : UiResult<T>
}
