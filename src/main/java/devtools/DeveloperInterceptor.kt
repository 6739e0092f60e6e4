package devtools

import localconfig.LocalConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Developer tools' hook in the HTTP chain. The release build adds nothing to the calls: each
 * request goes on unchanged.
 */
class DeveloperInterceptor(
    private val localConfig: LocalConfig,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
