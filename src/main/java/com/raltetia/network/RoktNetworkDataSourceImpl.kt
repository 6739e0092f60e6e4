/*
 * Wraps a lazily obtained Retrofit API behind suspend calls that each switch to the injected
 * dispatcher before calling it. The init and experience calls go through `retrying`, which reruns
 * a call after timeouts or HTTP 500, 502 or 503 with doubling delays. It rethrows cancellation and
 * other failures unless a fallback value is given. The experience call also checks the response
 * and copies a header onto the returned body.
 */
package com.raltetia.network

import com.raltetia.data.datasource.DiagnosticDatasource
import com.raltetia.network.api.RoktApi
import okhttp3.ResponseBody
import com.raltetia.network.api.LayoutRequest
import com.raltetia.network.api.NetworkInitResponse
import com.raltetia.network.model.NetworkExperienceResponse
import com.raltetia.network.model.diagnostic.NetworkDiagnosticRequest
import com.raltetia.network.model.event.NetworkEventRequest
import com.raltetia.network.model.timings.TimingsRequest
import dagger.Lazy
import retrofit2.Response
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.InvocationKind
import kotlin.contracts.contract
import kotlin.math.pow
import kotlinx.coroutines.delay
import retrofit2.HttpException

/**
 * `roktApi` is a dagger `Lazy`, so the API instance is created on the first `get()`, which each
 * method makes inside the dispatcher context.
 */
internal class RoktNetworkDataSourceImpl internal constructor(
    private val ioDispatcher: CoroutineDispatcher,
    private val roktApi: Lazy<RoktApi>
) : DiagnosticDatasource {

    override suspend fun getCustomFont(toRequestString: String): ResponseBody {
        return withContext(ioDispatcher) {
            roktApi.get().getCustomFont(toRequestString)
        }
    }

    override suspend fun init(): NetworkInitResponse {
        return withContext(ioDispatcher) {
            retrying { roktApi.get().init() }
        }
    }

    override suspend fun getRoktIcons(toRequestString: String): Response<Void> {
        return withContext(ioDispatcher) {
            roktApi.get().getRoktIcons(toRequestString)
        }
    }

    override suspend fun postDiagnostics(diagnostics: NetworkDiagnosticRequest, token: String?) {
        withContext(ioDispatcher) { roktApi.get().postDiagnostics(token, diagnostics) }
    }

    override suspend fun getExperience(
        payload: LayoutRequest,
        token: String?
    ): NetworkExperienceResponse {
        return withContext(ioDispatcher) {
            val response = retrying {
                roktApi.get().getExperience(
                    token, payload
                )
            }
            val body = response.body()
            // An unsuccessful response or a missing body fails with the response message
            if (!response.isSuccessful || body == null) {
                throw IllegalStateException(response.message())
            }
            // OkHttp header lookup ignores case; when the header is absent, null is stored on the
            // body.
            body.experienceTypeHeader = response.headers()[EXPERIENCE_TYPE_HEADER]
            body
        }
    }

    override suspend fun postEvents(networkEvents: List<NetworkEventRequest>, token: String?) {
        withContext(ioDispatcher) { roktApi.get().postEvents(token, networkEvents) }
    }

    override suspend fun postTimings(
        timings: TimingsRequest,
        token: String?,
        sessionId: String?,
        pageInstanceGuid: String?
    ) {
        withContext(ioDispatcher) {
            roktApi.get().postTimings(
                token, sessionId, pageInstanceGuid, timings
            )
        }
    }

    companion object {
        private const val EXPERIENCE_TYPE_HEADER = "rokt-experience-type"
    }
}


@OptIn(ExperimentalContracts::class)
internal suspend fun <T> retrying(
    fallbackValue: T? = null,
    maxAttempts: Int = 3,
    intervalMillis: (attempt: Int) -> Long = { (100L * 2.0.pow(it - 1)).toLong() },
    retryCheck: (Throwable) -> Boolean = { throwable -> isRetryableError(throwable) },
    block: suspend () -> T
): T {
    // The contract tells the compiler that `block` runs at least once, so callers may assign
    // `val`s inside it.
    contract {
        callsInPlace(block, InvocationKind.AT_LEAST_ONCE)
    }
    try {
        // With the default of 3 attempts, two guarded tries wait 100 ms and then 200 ms after a
        // retryable failure (100 × 2^0, 100 × 2^1), and a final unguarded try follows. With
        // `maxAttempts` of 1 or less, `block` runs exactly once.
        repeat(maxAttempts - 1) { times ->
            try {
                return block()
            } catch (e: Exception) {
                // kotlinx coroutine cancellation uses this same `CancellationException` type on
                // the JVM, so cancelling the coroutine is never retried or swallowed.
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
                // Non-retryable errors rethrown inside the loop also land here, so any failure
                // other than cancellation returns `fallbackValue` when it is non-null.
                fallbackValue?.let {
                    return@retrying it
                } ?: throw e
            }
        }
    }
}

/**
 * Any other throwable, including non-timeout I/O errors, is not retried.
 */
fun isRetryableError(throwable: Throwable): Boolean {
    if (throwable is TimeoutException || throwable is SocketTimeoutException) {
        return true
    }
    if (throwable is HttpException) {
        // Only server errors 500, 502 and 503 are retried; 4xx codes and 504 fail at once.
        return when (throwable.code()) {
            HttpURLConnection.HTTP_INTERNAL_ERROR,
            HttpURLConnection.HTTP_BAD_GATEWAY,
            HttpURLConnection.HTTP_UNAVAILABLE -> true
            else -> false
        }
    }
    return false
}
