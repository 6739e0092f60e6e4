package app.di3;

import kotlinx.coroutines.CoroutineDispatcher;

import si.B_2;

/**
 * Each get() reads its dispatcher provider and calls SdkModule again. The component hands it the
 * main dispatcher provider, not the IO one.
 */
public final class DiagnosticScopeFactory implements pg.c_2<B_2> {
    private final Qg.a_2<CoroutineDispatcher> dispatcherProvider;

    public DiagnosticScopeFactory(Qg.a_2<CoroutineDispatcher> provider) {
        this.dispatcherProvider = provider;
    }

    public static DiagnosticScopeFactory create(Qg.a_2<CoroutineDispatcher> provider) {
        return new DiagnosticScopeFactory(provider);
    }

    public static B_2 provideDiagnosticScope(CoroutineDispatcher coroutineDispatcher) {
        return pg.e_2.e(SdkModule.INSTANCE.provideDiagnosticScope(coroutineDispatcher));
    }

    @Override // pg.c_2
    public B_2 get() {
        return provideDiagnosticScope(this.dispatcherProvider.get());
    }
}
