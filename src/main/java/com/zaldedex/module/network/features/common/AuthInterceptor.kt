/*
 * Adds a bearer Authorization header to each outgoing request lacking a No-Authentication header,
 * blocking the calling thread while it reads the token from local storage.
 */
package com.zaldedex.module.network.features.common

import auth.AuthLocalSourceBridge
import okhttp3.Interceptor
import okhttp3.Response

import kotlinx.coroutines.runBlocking

class AuthInterceptor(
    private val authLocalSource: AuthLocalSourceBridge,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        if (request.header("No-Authentication") == null) {
            runBlocking {
                // A missing or blank token sends the request on without an Authorization header.
                val token = authLocalSource.getToken()?.token.orEmpty()
                if (token.isNotBlank()) {
                    request =
                        request
                            .newBuilder()
                            .addHeader("Authorization", "Bearer $token")
                            .build()
                }
            }
        }

        return chain.proceed(request)
    }
}
