/*
 * Exposes one shared instance whose getter returns a set of qualified names, built once from two
 * names through P_2.j.
 */
package app.typeannotations;

import java.util.Set;

import kotlin.collections.P_2;

import names.QualifiedName;

import org.jetbrains.annotations.NotNull;

public final class TypeAnnotations {
    @NotNull
    public static final TypeAnnotations INSTANCE;
    @NotNull
    private static final Set<QualifiedName> annotations;

    private TypeAnnotations() {
    }

    @NotNull
    public final Set<QualifiedName> getAnnotations() {
        return annotations;
    }

    static {
        // Assigned in the static block, so INSTANCE and the set both exist before any caller can
        // read them.
        TypeAnnotations instance = new TypeAnnotations();
        INSTANCE = instance;
        annotations = P_2.j( new QualifiedName[]{new QualifiedName("kotlin.internal.NoInfer"), new QualifiedName("kotlin.internal.Exact")});
    }
}
