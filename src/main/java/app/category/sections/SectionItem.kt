/*
 * Common contract for category section items, each exposing a string key.
 */
package app.category.sections

interface SectionItem {
    val key: String
}
