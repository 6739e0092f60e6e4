package app.analytics.request

/**
 * This class holds report add response related information.
 */
data class ReportAddResponse(
    val isSuccess: Boolean,
    val responseCode: Int = 200,
    val message: String? = "",
)
