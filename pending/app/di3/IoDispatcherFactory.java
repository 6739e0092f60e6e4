package app.di3;

import kotlinx.coroutines.CoroutineDispatcher;

public final class IoDispatcherFactory implements pg.c_2<CoroutineDispatcher> {

    /**
     * The holder is initialised on the first create(). Its static field is set once, so every
     * create() returns this one instance.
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
        return pg.e_2.e(SdkModule.INSTANCE.provideIoDispatcher());
    }

    @Override
    public CoroutineDispatcher get() {
        return provideIoDispatcher();
    }
}
