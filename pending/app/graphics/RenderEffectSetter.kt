/*
 * Sets or clears a RenderNode's render effect from a nullable holder.
 */
package app.graphics

import android.graphics.RenderNode
import app.graphics.core.RenderEffectHolder

object RenderEffectSetter {
    fun applyRenderEffect(renderNode: RenderNode, renderEffect: RenderEffectHolder?) {
        // A null holder passes null, which clears any effect on the node.
        renderNode.setRenderEffect(renderEffect?.asAndroidRenderEffect())
    }
}
