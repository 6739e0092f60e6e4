/*
 * Implements JavaClassResolver by passing each lookup to a resolver assigned after construction,
 * so resolveClass throws if called before resolver is set.
 */
package app.pelrivan

import declarations.CartDetailsLocalSource
import structure.BorderStyle2
import synthetic.BackgroundImage2

class DelegatingClassResolver : JavaClassResolver {
    lateinit var resolver: BackgroundImage2

    override fun resolveClass(javaClass: BorderStyle2): CartDetailsLocalSource? {
        return resolver.resolveClass(javaClass)
    }
}
