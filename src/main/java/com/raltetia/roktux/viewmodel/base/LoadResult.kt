package com.raltetia.roktux.viewmodel.base

/**
 * Loading and Failure are typed Nothing so that, by covariance, they fit any LoadResult<T>.
 */
sealed interface LoadResult<out T> {
    object Loading : LoadResult<Nothing>
    data class Success<out T>(val value: T) : LoadResult<T>
    data class Failure(val throwable: Throwable) : LoadResult<Nothing>
}
