/*
 * Supplies the I/O coroutine dispatcher from SdkModule.INSTANCE. The factory has no inputs, so
 * every create() call returns one shared instance.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

public final class IoDispatcherFactory implements Factory<CoroutineDispatcher> {

    /**
     * The holder class is initialised only on first access to getInstance(), so the shared factory
     * is built lazily and once, under the JVM's class-initialisation locking.
     */
    private static final class IoDispatcherHolder {
        private static final IoDispatcherFactory INSTANCE = new IoDispatcherFactory();

        static IoDispatcherFactory getInstance() {
            return INSTANCE;
        }
    }

    public static IoDispatcherFactory create() {
        return IoDispatcherHolder.getInstance();
    }

    public static CoroutineDispatcher provideIoDispatcher() {
        return Preconditions.checkNotNullFromProvides(SdkModule.INSTANCE.provideIoDispatcher());
    }

    @Override
    public CoroutineDispatcher get() {
        return provideIoDispatcher();
    }
}
