package app.util

import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter

/**
 * Removes every '+' past the start and every character other than digits and '+';
 * then drops a leading '+' or trims
 */
fun String.normalizePhoneNumber(): String {
    // Example: "+61412345678" becomes "61412345678". "04 1234" contains a space, which is removed,
    // giving "041234".
    val regex = "(?<=.)\\+|[^0-9+]+".toRegex()
    return when {
        regex.containsMatchIn(this) -> {
            this.replace(regex, "").normalizePhoneNumber()
        }
        // The length guard keeps a lone "+" as it is, apart from trimming.
        length > 1 && this[0] == '+' -> {
            this.substring(1)
        }
        else -> {
            this.trim()
        }
    }
}

/**
 * 2 <= [length] <= 100
 */
fun String.isNameLengthValid(): Boolean {
    return length in 2..100
}

fun String.isTextLengthValid(): Boolean {
    return length in 2..100
}

/**
 * Only letters, digits, whitespace, dots and apostrophes
 */
fun String.hasOnlyNameCharacters(): Boolean {
    val regex = "[^a-zA-Z0-9\\s.\']".toRegex()
    return !regex.containsMatchIn(this)
}

fun String.isValidAddress(): Boolean = isNotBlank() && length <= 200

fun String.isWithinMaxLength100(): Boolean = length <= 100

/**
 * Check if the string is not empty and starts with a number
 */
fun String.isValidStreetNumber(): Boolean {
    return isNotBlank() && this[0].isDigit()
}

fun String.isValidFreeText(): Boolean =
    length <= 200 && !hasInvalidCharacters()

fun String.isAdult(): Boolean {
    // Accepts "dd/MM/yyyy" or "ddMMyyyy". Slashes are removed first, so "05/03/2000" is parsed as
    // "05032000". Any parse failure gives false.
    if (isBlank()) return false
    return try {
        val sb = StringBuilder()
        for (i in 0 until length) {
            val c = this[i]
            if (c != '/') {
                sb.append(c)
            }
        }
        val dateString = sb.toString()
        val dob = LocalDate.parse(dateString, DateTimeFormatter.ofPattern("ddMMyyyy"))
        val now = LocalDate.now()
        // Period counts whole years, so the 18th birthday itself already passes.
        val period = Period.between(dob, now)
        dob.year <= now.year && period.years >= 18
    } catch (ignore: Exception) {
        false
    }
}

fun String.isValidFirstName() = isNameLengthValid() && hasOnlyNameCharacters()

fun String.isValidLastName() = isTextLengthValid() && hasOnlyNameCharacters()

fun String.isValidAuPhone(): Boolean {
    return if (startsWith("+") || startsWith("61") || startsWith("0")) {
        // after the optional prefix (+61, 61 or 0) there are 9 digits left,
        // starting with 2, 3, 4, 7 or 8
        val regex = "^(?:\\+61|61|0)?([23748]\\d{8})$".toRegex()
        regex.matches(this)
    } else {
        // without a prefix there are 8 digits, the first one between 2 and 9
        val regex = "^([2-9]\\d{7})$".toRegex()
        regex.matches(this)
    }
}

fun String.isFilled() = isNotBlank()
