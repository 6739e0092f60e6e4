package app.richpush

/**
 * The rich push template information that holds booleans to verify for custom collapsed and expanded
 * default template.
 */
internal data class RichPushTemplateState(
    val hasCustomCollapsedTemplate: Boolean = false,
    val hasCustomExpandedTemplate: Boolean = false,
    val shouldReRenderBackupTemplate: Boolean = true,
)
