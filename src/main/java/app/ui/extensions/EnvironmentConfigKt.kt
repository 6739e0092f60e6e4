@file:JvmName("EnvironmentConfigKt")

package app.ui.extensions

/**
 * Name of the system property that points every backend host at another server, e.g.
 * `-Dapp.backend.url=http://127.0.0.1:8080` for the loopback stand-in. Unset, the hosts stay as built.
 */
const val BACKEND_URL_PROPERTY = "app.backend.url"

/**
 * Returns defaultVar; when the backend URL setting is given, its scheme and host take the place of
 * defaultVar's and the path is kept. The settings receiver is not read.
 */
fun EnvironmentSettings.orDefault(defaultVar: String): String {
    val backend = System.getProperty(BACKEND_URL_PROPERTY)?.trimEnd('/') ?: return defaultVar
    return defaultVar.replaceFirst(Regex("^https?://[^/]+"), backend)
}
