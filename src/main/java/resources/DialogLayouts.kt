package resources

/** Layouts shown inside dialogs. */
object DialogLayouts {
    const val progress = R.layout.dialog_loading
}
