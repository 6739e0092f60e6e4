package app.ui.extensions

/**
 * Always returns defaultVar; the settings receiver is not read.
 */
fun EnvironmentSettings.orDefault(defaultVar: String): String {
    return defaultVar
}
