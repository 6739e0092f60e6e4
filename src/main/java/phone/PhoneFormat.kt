package phone

/** What the mobile field keeps of the typed text: a leading + and the digits. */
fun formatMobileNumber(value: String): String =
    value.filterIndexed { i, c -> c.isDigit() || (i == 0 && c == '+') }
