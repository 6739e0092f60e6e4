package resources

/** View ids inside one step of the vertical step view. */
object ViewIdRes {
    const val contentLayout = R.id.step_view_content_layout
    const val indicator = R.id.step_view_indicator
}
