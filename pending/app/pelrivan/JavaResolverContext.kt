/*
 * Bundles shared resolver components, a type parameter resolver and lazily computed default type
 * qualifiers. The type resolver is built once from this context at construction, while the cache
 * and module are read from components on every access.
 */
package app.pelrivan

import cache.LayoutIds
import declarations.ModifierModel
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import kotlin.reflect.jvm.internal.impl.load.java.lazy.types.JavaTypeResolver
import qualifiers.JavaTypeQualifiers

class JavaResolverContext(
    val components: JavaResolverComponents,
    val typeParameterResolver: TypeParameterResolver,
    val delegateForDefaultTypeQualifiers: Lazy<JavaTypeQualifiers?>
) {
    /**
     * Forces the lazy delegate on the first read; later reads reuse that value.
     */
    val defaultTypeQualifiers: JavaTypeQualifiers?
        get() = delegateForDefaultTypeQualifiers.value

    val typeResolver: JavaTypeResolver

    init {
        typeResolver = JavaTypeResolver(this, typeParameterResolver)
    }

    val javaResolverCache: LayoutIds
        get() = components.javaResolverCache

    val module: ModifierModel
        get() = components.module
}
