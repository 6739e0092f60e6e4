package resources

/** Drawables of the app bar. */
object Drawables {
    const val backIcon = R.drawable.app_bar_back
}
