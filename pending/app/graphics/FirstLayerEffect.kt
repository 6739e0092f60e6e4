/*
 * Declares FirstLayerEffect as a singleton implementing Layer, with no members.
 */
package app.graphics

object FirstLayerEffect : Layer
