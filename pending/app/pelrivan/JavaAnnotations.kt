/*
 * Builds lazily evaluated annotations for an annotation owner, tying them to the receiving
 * resolver context.
 */
package app.pelrivan

import descriptors.ChangeSizeTransition
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaAnnotations
import structure.AnnotationsOwner

fun JavaResolverContext.createLazyAnnotations(
    annotationsOwner: AnnotationsOwner
): ChangeSizeTransition {
    return LazyJavaAnnotations(this, annotationsOwner)
}
