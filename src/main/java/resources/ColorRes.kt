package resources

/** Colours of the vertical step view. */
object ColorRes {
    const val indicator = R.color.step_view_indicator
    const val title = R.color.step_view_title
}
