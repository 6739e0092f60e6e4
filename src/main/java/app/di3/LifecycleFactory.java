/*
 * Supplies a Lifecycle from SdkModule.INSTANCE with no inputs, through one lazily created factory
 * instance shared by every create() call.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import androidx.lifecycle.Lifecycle;

public final class LifecycleFactory implements Factory<Lifecycle> {

    private static final class LifecycleHolder {
        private static final LifecycleFactory INSTANCE = new LifecycleFactory();

        static LifecycleFactory getInstance() {
            return INSTANCE;
        }
    }

    public static LifecycleFactory create() {
        return LifecycleHolder.getInstance();
    }

    public static Lifecycle provideLifecycle() {
        // Throws instead of returning null if the module yields no Lifecycle.
        return Preconditions.checkNotNullFromProvides(SdkModule.INSTANCE.provideLifecycle());
    }

    @Override
    public Lifecycle get() {
        return provideLifecycle();
    }
}
