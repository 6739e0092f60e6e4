package model

/** One step of a vertical progress bar: its title and the line under it. */
data class VerticalStepItem(
    val title: String,
    val subtitle: String = "",
)
