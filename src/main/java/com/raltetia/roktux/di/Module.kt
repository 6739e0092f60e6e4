package com.raltetia.roktux.di

/** Makes one instance for a scope that asks for it. */
fun interface ModuleProvider {
    fun provide(component: ModuleScope): Any
}

/**
 * The declarations of one part of a layout's graph, each under its class and an optional
 * qualifier: module-scoped ones are made once per scope, bound ones each time they are asked for.
 */
abstract class Module {
    internal class Declaration(val provider: ModuleProvider, val scoped: Boolean)

    internal val declarations = mutableMapOf<Pair<Class<*>, String?>, Declaration>()

    fun bind(type: Class<*>, provider: ModuleProvider, qualifier: String?) {
        declarations[type to qualifier] = Declaration(provider, scoped = false)
    }

    fun <T : Any> provideModuleScoped(type: Class<T>, qualifier: String? = null, create: ModuleScope.() -> T) {
        declarations[type to qualifier] = Declaration({ scope -> scope.create() }, scoped = true)
    }
}

/**
 * A scope over its modules: it answers from its own modules first, then from its parents.
 * Module-scoped instances live as long as the scope.
 */
open class ModuleScope(
    private val modules: List<Module>,
    private val parents: List<ModuleScope> = emptyList(),
) {
    private val instances = mutableMapOf<Pair<Class<*>, String?>, Any>()

    fun <T> get(type: Class<T>, qualifier: String? = null): T =
        find(type, qualifier) ?: throw IllegalStateException("No declaration of ${type.name} ($qualifier)")

    @Suppress("UNCHECKED_CAST")
    private fun <T> find(type: Class<T>, qualifier: String?): T? {
        val key = type to qualifier
        val declaration = modules.firstNotNullOfOrNull { it.declarations[key] }
            ?: return parents.firstNotNullOfOrNull { it.find(type, qualifier) }
        if (!declaration.scoped) return declaration.provider.provide(this) as T
        synchronized(instances) {
            return instances.getOrPut(key) { declaration.provider.provide(this) } as T
        }
    }
}
