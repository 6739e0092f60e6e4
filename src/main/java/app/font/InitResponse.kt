/*
 * Holds startup settings: a launch delay, a client timeout and an optional session timeout in
 * milliseconds, an optional font list and named feature flags.
 */
package app.font

data class InitResponse(
    val defaultLaunchDelayMilliseconds: Int,
    val clientTimeoutMilliseconds: Int,
    val clientSessionTimeoutMilliseconds: Int?,
    val fonts: List<FontItem>?,
    val featureFlags: Map<String, Boolean>
) {
    /**
     * The text is labelled InitResponseModel, not InitResponse.
     */
    override fun toString(): String =
        "InitResponseModel(defaultLaunchDelayMilliseconds=$defaultLaunchDelayMilliseconds, " +
            "clientTimeoutMilliseconds=$clientTimeoutMilliseconds, " +
            "clientSessionTimeoutMilliseconds=$clientSessionTimeoutMilliseconds, fonts=$fonts, " +
            "featureFlags=$featureFlags)"
}
