package resources

/** Dimensions of the app bar. */
object Dimens {
    const val appBarPadding = R.dimen.app_bar_padding
}
