/*
 * Null-safe Boolean tests; a null flag counts as not true.
 */
package extensions

fun Boolean?.isTrue(): Boolean = this == true

fun isDisabled(flag: Boolean?): Boolean = flag != true
