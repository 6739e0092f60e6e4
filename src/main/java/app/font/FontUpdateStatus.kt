/*
 * Marks whether a font changed; because it is sealed, a when over both objects needs no else.
 */
package app.font

sealed interface FontUpdateStatus {
    object NotModified: FontUpdateStatus
    object Modified: FontUpdateStatus
}
