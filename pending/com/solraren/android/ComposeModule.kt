/*
 * Routes Android views into Compose-specific processing. Each entry point acts only when the view
 * is an AndroidComposeView, turning it into a Compose node for a processor or for a scroller
 * lookup. Other views give null or no work. The two processComposeTree overloads feed different
 * processors, one for analytics ViewNodes and one for session-replay ViewLights. The module keeps
 * no state, and start and stop do nothing, so calls need no set order.
 */
package com.solraren.android

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidViewsHandler
import androidx.core.view.children
import com.solraren.android.compose.analytics.ViewNodeProcessor
import com.solraren.android.compose.analytics.scroller.findComposeScroller
import com.solraren.android.compose.sessionreplay.ViewLightProcessor
import com.solraren.android.compose.utils.toSemanticsNode
import com.solraren.android.compose.utils.toUiNode
import com.solraren.android.core.communication.StartableModule
import com.solraren.android.core.communication.compose.ComposeInterface
import com.solraren.android.core.communication.compose.ComposeScroller
import com.solraren.android.core.communication.compose.ViewNode
import com.solraren.android.core.communication.sessionreplay.ViewLight

internal class ComposeModule(
    val viewNodeProcessor: ViewNodeProcessor,
    val viewLightProcessor: ViewLightProcessor,
) : StartableModule, ComposeInterface {

    /**
     * Gives the module its own default pair of processors, while the primary constructor accepts
     * any other pair instead.
     */
    constructor() : this(
        viewNodeProcessor = ViewNodeProcessor(),
        viewLightProcessor = ViewLightProcessor(),
    )

    override fun processComposeTree(
        view: View,
        captureBitmaps: Boolean,
        bitmapProvider: (Rect) -> String,
    ): ViewNode? =
        when (view) {
            is AndroidComposeView -> {
                val composeUiNode = view.toUiNode()
                viewNodeProcessor.process(
                    composeUiNode,
                    captureBitmaps,
                    bitmapProvider,
                )
            }
            else -> null
        }

    override fun processComposeTree(
        view: View,
        nativeViewLight: ViewLight,
        captureBitmaps: Boolean,
    ) {
        // Nothing is returned here; a non-Compose view never reaches the processor, so
        // nativeViewLight is not passed on.
        when (view) {
            is AndroidComposeView -> {
                val composeUiNode = view.toUiNode()
                viewLightProcessor.process(composeUiNode, nativeViewLight, captureBitmaps)
            }
            else -> Unit
        }
    }

    override fun getComposeScroller(view: View, position: Pair<Int, Int>?): ComposeScroller? {
        // The AndroidComposeView case must precede ViewGroup because a Compose root is itself a
        // ViewGroup; children is a lazy sequence, so the depth-first search stops at the first
        // child subtree that yields a scroller.
        return when (view) {
            is AndroidComposeView -> {
                // A position such as (120, 40) becomes Offset(120f, 40f), while a null position
                // stays null.
                view.toSemanticsNode().findComposeScroller(
                    position?.let { Offset(it.first.toFloat(), it.second.toFloat()) }
                )
            }
            is ViewGroup -> {
                // Looks through the children recursively and returns the first scroller found
                view.children.mapNotNull { child ->
                    getComposeScroller(child, position)
                }.firstOrNull()
            }
            else -> null
        }
    }

    override fun isAndroidViewsHandler(view: View): Boolean {
        return view is AndroidViewsHandler
    }

    override fun isComposeRootView(view: View): Boolean {
        return view is AndroidComposeView
    }

    override fun start(context: Context) {
        // NO-OP
    }

    override fun stop(context: Context) {
        // NO-OP
    }
}
