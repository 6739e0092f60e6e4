package app.util

/**
 * The suburb field holds the suburb or postcode picked from the suggestions; it only has to be
 * filled.
 */
fun String.isValidSuburbOrPostcode(): Boolean = isFilled()

/**
 * The address search starts from the street number, so the text must start with a digit.
 */
fun String.isValidAutoCompleteAddress(): Boolean = isValidStreetNumber()

/**
 * Optional text goes to the server trimmed; blank becomes empty.
 */
fun normalizeOptionalField(value: String): String = value.trim()
