/*
 * Supplies OkHttp network interceptors; the release implementation returns an empty list.
 */
package com.raltetia.core.debug

import okhttp3.Interceptor

interface DebugUtils {
    fun getNetworkInterceptors(): List<Interceptor>
}
