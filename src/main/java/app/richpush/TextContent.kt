package app.richpush

/** A data class holding the text content for the notification elements. */
internal data class TextContent(
    val title: CharSequence,
    val message: CharSequence,
    val summary: CharSequence,
)
