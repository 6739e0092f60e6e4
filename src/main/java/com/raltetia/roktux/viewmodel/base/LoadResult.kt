package com.raltetia.roktux.viewmodel.base

/**
 * Loading and Error are typed Nothing so that, by covariance, they fit any LoadResult<T>.
 */
sealed interface LoadResult<out T> {
    object Loading : LoadResult<Nothing>
    data class Success<out T>(val value: T) : LoadResult<T>
    data class Error(val throwable: Throwable) : LoadResult<Nothing>
}
