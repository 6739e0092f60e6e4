/*
 * Supplies a coroutine scope for injection by taking a dispatcher from the injected provider and
 * passing it to SdkModule.INSTANCE.provideDiagnosticScope. get() fetches the dispatcher on each
 * call and routes it through the static provide method.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class DiagnosticScopeFactory implements Factory<kotlinx.coroutines.CoroutineScope> {
    private final javax.inject.Provider<CoroutineDispatcher> dispatcherProvider;

    public DiagnosticScopeFactory(javax.inject.Provider<CoroutineDispatcher> provider) {
        this.dispatcherProvider = provider;
    }

    public static DiagnosticScopeFactory create(javax.inject.Provider<CoroutineDispatcher> provider) {
        return new DiagnosticScopeFactory(provider);
    }

    public static kotlinx.coroutines.CoroutineScope provideDiagnosticScope(CoroutineDispatcher coroutineDispatcher) {
        // checkNotNullFromProvides throws if the module returns null, so a null scope is never
        // handed out.
        return Preconditions.checkNotNullFromProvides(SdkModule.INSTANCE.provideDiagnosticScope(coroutineDispatcher));
    }

    @Override
    public kotlinx.coroutines.CoroutineScope get() {
        return provideDiagnosticScope(this.dispatcherProvider.get());
    }
}
