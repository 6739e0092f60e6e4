package resources

/** Text styles of the vertical step view. */
object StyleRes {
    const val title = R.style.StepViewTitle
    const val description = R.style.StepViewDescription
}
