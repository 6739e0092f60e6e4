package recent

/**
 * A search the user ran, with the link it resolved to, if any.
 */
data class RecentSearch(
    val value: String,
    val linkType: String?,
    val linkID: Long?,
    val filter: String?
)
