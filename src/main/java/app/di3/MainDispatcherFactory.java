/*
 * Supplies the main coroutine dispatcher from SdkModule.INSTANCE; as a factory without inputs it
 * is a lazily built single instance reached through the nested holder class.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class MainDispatcherFactory implements Factory<CoroutineDispatcher> {

    private static final class MainDispatcherHolder {
        private static final MainDispatcherFactory INSTANCE = new MainDispatcherFactory();

        static MainDispatcherFactory getInstance() {
            return INSTANCE;
        }
    }

    public static MainDispatcherFactory create() {
        return MainDispatcherHolder.getInstance();
    }

    public static CoroutineDispatcher provideMainDispatcher() {
        // Each call asks the module again; any caching comes from the DoubleCheck wrapper that the
        // component applies.
        return Preconditions.checkNotNullFromProvides(SdkModule.INSTANCE.provideMainDispatcher());
    }

    @Override
    public CoroutineDispatcher get() {
        return provideMainDispatcher();
    }
}
