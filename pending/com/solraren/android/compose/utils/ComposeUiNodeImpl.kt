/*
 * Adapts a LayoutNode to the ComposeUiNode interface. Bounds come from the first coordinator's
 * coordinates, or from the node's own when none exist. Children are filtered, wrapped and sorted
 * by top edge. Z-index and alpha are read by reflection from modifiers of type C_2. The semantics
 * node is built only when a semantics modifier node with a non-null r0() exists, and it is cached
 * per wrapper.
 */
package com.solraren.android.compose.utils

import D0.n_2
import D0.q_2
import F0.C_2
import F0.I_2
import F0.U_2
import F0.g_2
import J0.o_2
import X.b_2
import X0.s_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.k_2
import androidx.compose.ui.semantics.SemanticsNode
import com.solraren.android.compose.ComposeUiNode
import n0.j_2
import n0.i_2

internal class ComposeUiNodeImpl(
    private val layoutNode: LayoutNode,
) : ComposeUiNode {

    /**
     * Evaluated at most once, on the first getSemanticsNode call, so the modifier chain walk is
     * not repeated for the same wrapper.
     */
    private val semanticsNodeLazy by lazy {
        val semanticsModifierNode = findSemanticsModifierNode()
        if (semanticsModifierNode?.r0() != null) o_2.a(layoutNode, false) else null
    }

    // Walks the modifier node chain, including delegated nodes, to find the first semantics modifier node
    private fun findSemanticsModifierNode(): U_2? {
        val nodeChain = layoutNode.m0()
        val semanticsMask = I_2.a(8)
        // The chain-wide flags are checked first, so a chain with no semantics bit returns null
        // without visiting any node.
        if ((k_2.c(nodeChain) and semanticsMask) == 0) {
            return null
        }
        var node: Modifier.Node? = nodeChain.k()
        while (node != null) {
            if ((node.Y1() and semanticsMask) != 0) {
                var current: Modifier.Node? = node
                var stack: b_2<Modifier.Node>? = null
                while (current != null) {
                    if (current is U_2) {
                        return current
                    }
                    // In a delegating node, the first matching delegate becomes current directly;
                    // on a second match, the pending current and each further match go onto a
                    // stack with room for 16.
                    if ((current.Y1() and semanticsMask) != 0 && current is F0.i_2) {
                        var matchCount = 0
                        var delegate = current.x2()
                        while (delegate != null) {
                            if ((delegate.Y1() and semanticsMask) != 0) {
                                matchCount++
                                if (matchCount == 1) {
                                    current = delegate
                                } else {
                                    if (stack == null) {
                                        stack = b_2(arrayOfNulls<Modifier.Node>(16), 0)
                                    }
                                    if (current != null) {
                                        stack.d(current)
                                        current = null
                                    }
                                    stack.d(delegate)
                                }
                            }
                            delegate = delegate.U1()
                        }
                        // With exactly one match the loop descends straight into that delegate; in
                        // every other case the next node comes from g_2.b(stack).
                        if (matchCount == 1) {
                            continue
                        }
                    }
                    current = g_2.b(stack)
                }
            }
            // The outer scan stops as soon as T1() of the visited node lacks the semantics bit,
            // even if later nodes remain.
            if ((node.T1() and semanticsMask) == 0) {
                break
            }
            node = node.U1()
        }
        return null
    }

    override fun getLayoutInfo(): q_2 {
        return layoutNode
    }

    override fun getBounds(): i_2 {
        // If y() is empty, the node's own z() coordinates are used instead.
        val nodeCoordinator = layoutNode.y().firstOrNull()
        val coordinates = nodeCoordinator?.a() ?: layoutNode.z()

        return j_2.c(n_2.f(coordinates), s_2.e(coordinates.a()))
    }

    override fun getChildren(): List<ComposeUiNode> {
        return layoutNode.K()
            .filter { it.w() }
            .map { mapLayoutNodeToUiNode(it) }
            .sortedBy {
                // The sort is ascending by the l() edge, which applyValues stores as posY. The
                // sort is stable, so children with equal tops keep their order from K().
                it.getBounds().l()
            }
    }

    override fun getPosZ(): Float {
        // When several C_2 modifiers have a readable zIndex, the last one wins; with none, the
        // result is 0.
        var posZ = 0f
        layoutNode.y().forEach {
            val modifier = it.b()
            if (modifier is C_2) {
                getFloatField(modifier, "zIndex")?.let { value -> posZ = value }
            }
        }
        return posZ
    }

    override fun getSemanticsNode(): SemanticsNode? {
        return semanticsNodeLazy
    }

    override fun getViewAlpha(): Float {
        // Alpha values multiply, so modifiers with 0.5 and 0.8 give 0.4; with none, the result
        // stays 1.
        var alpha = 1f
        layoutNode.y().forEach {
            val modifier = it.b()
            if (modifier is C_2) {
                getFloatField(modifier, "alpha")?.let { value -> alpha *= value }
            }
        }
        return alpha
    }

    override fun isVisible(): Boolean {
        return !getBounds().q()
    }

    companion object {
        /**
         * getDeclaredField searches only the runtime class itself, not its superclasses. A missing
         * field, denied access or an unconvertible type returns null, and the caller then keeps
         * its default.
         */
        private fun getFloatField(obj: C_2, fieldName: String): Float? {
            return try {
                val modifierField = obj.javaClass.getDeclaredField(fieldName)
                modifierField.isAccessible = true
                modifierField.getFloat(obj)
            } catch (e: NoSuchFieldException) {
                null
            } catch (e: IllegalAccessException) {
                null
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
