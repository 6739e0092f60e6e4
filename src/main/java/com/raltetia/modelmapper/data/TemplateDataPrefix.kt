/*
 * Template data prefixes, each holding its uppercase string as value.
 */
package com.raltetia.modelmapper.data

internal enum class TemplateDataPrefix(val value: String) {
    DATA(value = "DATA"),
    STATE(value = "STATE"),
}
