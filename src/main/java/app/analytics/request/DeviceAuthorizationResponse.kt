package app.analytics.request

/**
 * This is a class holding device authorization related information.
 */

data class DeviceAuthorizationResponse(
    val isSuccess: Boolean,
    val token: String?,
    val responseCode: Int,
)
