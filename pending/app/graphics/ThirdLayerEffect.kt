/*
 * Declares ThirdLayerEffect as a singleton implementing Layer, with no members.
 */
package app.graphics

object ThirdLayerEffect : Layer
