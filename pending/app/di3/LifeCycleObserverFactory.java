package app.di3;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import core.LifeCycleObserver;

public final class LifeCycleObserverFactory implements pg.c_2<LifeCycleObserver> {
    private final Qg.a_2<Context> contextProvider;
    private final Qg.a_2<Lifecycle> lifecycleProvider;

    /**
     * Takes the lifecycle provider first, then the context provider. This order matches
     * provideLifeCycleObserver and SdkModule's call.
     */
    public LifeCycleObserverFactory(Qg.a_2<Lifecycle> lifecycleProvider, Qg.a_2<Context> contextProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
    }

    public static LifeCycleObserverFactory create(Qg.a_2<Lifecycle> lifecycleProvider, Qg.a_2<Context> contextProvider) {
        return new LifeCycleObserverFactory(lifecycleProvider, contextProvider);
    }

    public static LifeCycleObserver provideLifeCycleObserver(Lifecycle lifecycle, Context context) {
        return pg.e_2.e(SdkModule.INSTANCE.provideLifeCycleObserver(lifecycle, context));
    }

    @Override // pg.c_2
    public LifeCycleObserver get() {
        // Both providers are read on every get(), lifecycle before context.
        return provideLifeCycleObserver(this.lifecycleProvider.get(), this.contextProvider.get());
    }
}
