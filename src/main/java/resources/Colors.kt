package resources

/** Colours of the app bar. */
object Colors {
    const val navIconColor = R.color.app_bar_nav_icon
}
