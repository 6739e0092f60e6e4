package defaults

/**
 * In-app defaults for the remote-config keys the app reads. Each is empty, so every getter of
 * RemoteConfigSourceImpl falls back to its model's own defaults until a fetched value is active.
 */
object RemoteConfigDefaults {
    val DEFAULTS: Map<String, Any> = mapOf(
        "festive_season" to "",
        "recent_view_slider_config" to "",
        "recent_view_slider_home_config" to "",
        "bv_reviews_config" to "",
        "coachmark_config" to "",
    )
}
