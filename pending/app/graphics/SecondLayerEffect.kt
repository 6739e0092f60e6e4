/*
 * Declares SecondLayerEffect as a singleton implementing Layer, with no members.
 */
package app.graphics

object SecondLayerEffect : Layer
