package com.raltetia.network

import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract
import kotlin.math.pow
import kotlinx.coroutines.delay
import retrofit2.HttpException

/**
 * Calls block up to maxAttempts times. With the defaults it waits 100 ms, then 200 ms, between
 * three attempts.
 */
@OptIn(ExperimentalContracts::class)
internal suspend fun <T> retrying(
    fallbackValue: T? = null,
    maxAttempts: Int = 3,
    intervalMillis: (attempt: Int) -> Long = { (100L * 2.0.pow(it - 1)).toLong() },
    retryCheck: (Throwable) -> Boolean = { throwable -> isRetryableError(throwable) },
    block: suspend () -> T
): T? {
    contract {
        callsInPlace(block, InvocationKind.AT_LEAST_ONCE)
    }
    try {
        // The last attempt runs outside this loop, so its failure is never retried. A maxAttempts
        // of one or less calls block exactly once.
        repeat(maxAttempts - 1) { times ->
            try {
                return block()
            } catch (e: Exception) {
                // Cancellation is rethrown so it is never retried or replaced by the fallback.
                if (e is CancellationException || !retryCheck(e)) {
                    throw e
                } else {
                    delay(intervalMillis(times + 1))
                }
            }
        }
        return block()
    } catch (e: Exception) {
        // Failures that are not retried fall back to the given value when there is one
        when (e) {
            is CancellationException -> throw e
            else -> {
                // A null fallbackValue means the failure is rethrown.
                fallbackValue?.let {
                    return@retrying fallbackValue
                } ?: throw e
            }
        }
    }
}

/**
 * Only timeouts and HTTP 500, 502 and 503 are retried.
 */
fun isRetryableError(throwable: Throwable): Boolean {
    if (throwable is TimeoutException) {
        return true
    }
    if (throwable is HttpException) {
        return when (throwable.code()) {
            HttpURLConnection.HTTP_INTERNAL_ERROR,
            HttpURLConnection.HTTP_BAD_GATEWAY,
            HttpURLConnection.HTTP_UNAVAILABLE -> true
            else -> false
        }
    }
    return false
}
