/*
 * Creates a LifeCycleObserver for injection from a Lifecycle and a Context, each fetched from its
 * own provider when get() runs. The static provide method forwards both to SdkModule.INSTANCE and
 * rejects a null result.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.raltetia.core.lifecycle.LifeCycleObserver;

public final class LifeCycleObserverFactory implements Factory<LifeCycleObserver> {
    private final javax.inject.Provider<Context> contextProvider;
    private final javax.inject.Provider<Lifecycle> lifecycleProvider;

    /**
     * Parameters come in lifecycle-then-context order, matching the argument order of
     * provideLifeCycleObserver.
     */
    public LifeCycleObserverFactory(javax.inject.Provider<Lifecycle> lifecycleProvider, javax.inject.Provider<Context> contextProvider) {
        this.lifecycleProvider = lifecycleProvider;
        this.contextProvider = contextProvider;
    }

    public static LifeCycleObserverFactory create(javax.inject.Provider<Lifecycle> lifecycleProvider, javax.inject.Provider<Context> contextProvider) {
        return new LifeCycleObserverFactory(lifecycleProvider, contextProvider);
    }

    public static LifeCycleObserver provideLifeCycleObserver(Lifecycle lifecycle, Context context) {
        return Preconditions.checkNotNullFromProvides(SdkModule.INSTANCE.provideLifeCycleObserver(lifecycle, context));
    }

    @Override
    public LifeCycleObserver get() {
        // Both providers are queried on each call; in SdkComponentProvider they are a memoised
        // Lifecycle provider and a fixed-instance Context provider, so repeated calls see the same
        // inputs.
        return provideLifeCycleObserver(this.lifecycleProvider.get(), this.contextProvider.get());
    }
}
