package com.zaldedex.module.domain.utils

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * A date from the backend (ISO "yyyy-MM-dd", optionally followed by a time, or already
 * "dd/MM/yyyy") as the app shows it, "dd/MM/yyyy"; null when the text is no such date.
 */
fun String.toDisplayDate(): String? {
    val display = DateTimeFormatter.ofPattern("dd/MM/yyyy")
    return try {
        LocalDate.parse(take(10)).format(display)
    } catch (e: Exception) {
        try {
            LocalDate.parse(this, display).format(display)
        } catch (e: Exception) {
            null
        }
    }
}
