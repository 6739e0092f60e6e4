package resources

/** View ids of the labelled button and icon rows. */
object ResourceIds {
    const val fabButton = R.id.fab_button
    const val fabLabel = R.id.fab_label
    const val icon = R.id.icon
    const val iconLabel = R.id.icon_label
}
