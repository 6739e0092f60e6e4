/*
 * An interface whose methods each take a JavaResolverContext and a ClassSymbol. The get*Names
 * methods return lists of SymbolName for functions, nested classifiers and properties. The add*
 * methods return nothing and put constructors, functions, nested classifiers or properties into
 * the list or collection the caller passes in, so those collections are their only output.
 * Companion gives a shared Defaults object, whose getEmpty always returns one
 * SyntheticClassProvider that is created once.
 */
package synthetic;

import app.pelrivan.JavaResolverContext;
import java.util.Collection;
import java.util.List;

import kotlin.collections.p_2;
import kotlin.reflect.jvm.internal.impl.descriptors.c_2;
import kotlin.reflect.jvm.internal.impl.descriptors.h_2;

import naming.SymbolName;
import symbols.ClassSymbol;

import org.jetbrains.annotations.NotNull;

public interface SyntheticClassGenerator {
    /**
     * Refers to the single Defaults instance, so callers reach getEmpty through this interface.
     */
    @NotNull
    public static final Defaults Companion = Defaults.INSTANCE;

    void addConstructors(
            @NotNull JavaResolverContext javaResolverContext, @NotNull ClassSymbol classSymbol, @NotNull List<c_2> list
    );

    void addFunctions(
            @NotNull JavaResolverContext javaResolverContext, @NotNull ClassSymbol classSymbol, @NotNull SymbolName name,
            @NotNull Collection<h_2> collection
    );

    void addNestedClassifiers(
            @NotNull JavaResolverContext javaResolverContext, @NotNull ClassSymbol classSymbol, @NotNull SymbolName name,
            @NotNull List<ClassSymbol> list
    );

    void addProperties(
            @NotNull JavaResolverContext javaResolverContext, @NotNull ClassSymbol classSymbol, @NotNull SymbolName name,
            @NotNull Collection<h_2> collection
    );

    @NotNull
    List<SymbolName> getFunctionNames(@NotNull JavaResolverContext javaResolverContext, @NotNull ClassSymbol classSymbol);

    @NotNull
    List<SymbolName> getNestedClassifierNames(@NotNull JavaResolverContext javaResolverContext, @NotNull ClassSymbol classSymbol);

    @NotNull
    List<SymbolName> getPropertyNames(@NotNull JavaResolverContext javaResolverContext, @NotNull ClassSymbol classSymbol);

    public static final class Defaults {
        static final Defaults INSTANCE = new Defaults();

        @NotNull
        private static final SyntheticClassProvider EMPTY = new SyntheticClassProvider(p_2.m());

        /**
         * The constructor is private, so INSTANCE is the only Defaults that can exist.
         */
        private Defaults() {
        }

        @NotNull
        public final SyntheticClassProvider getEmpty() {
            return EMPTY;
        }
    }
}
