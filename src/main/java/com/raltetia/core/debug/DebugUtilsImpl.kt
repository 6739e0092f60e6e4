package com.raltetia.core.debug

import javax.inject.Inject
import okhttp3.Interceptor

/**
 * Release build: no debug interceptors.
 */
class DebugUtilsImpl @Inject constructor() : DebugUtils {
    override fun getNetworkInterceptors(): List<Interceptor> = emptyList()
}
