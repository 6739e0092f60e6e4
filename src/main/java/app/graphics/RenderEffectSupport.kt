/*
 * Reports render effects as supported unconditionally, without any platform check.
 */
package app.graphics

object RenderEffectSupport {
    fun isSupported(): Boolean = true
}
