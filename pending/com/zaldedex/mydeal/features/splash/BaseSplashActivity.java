package com.zaldedex.mydeal.features.splash;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseSchedulerActivity;

/**
 * Base activity that injects its fields through a lazily built component manager. Injection
 * happens once, as soon as a context is available.
 */
public abstract class BaseSplashActivity extends BaseSchedulerActivity implements og.b_2 {
    private final Object componentLock = new Object();
    private volatile lg.a_2 componentManager;
    private boolean injected = false;
    /**
     * Registered in the constructor so that injection runs when the context becomes available,
     * before the activity uses its fields.
     */
    BaseSplashActivity() {
        setupInjection();
    }
    private void setupInjection() {
        addOnContextAvailableListener(new d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }
    @Override
    public final Object F() {
        return getComponentManager().F();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return kg.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
    /**
     * Lazily creates the component manager, guarded by double-checked locking.
     */
    public final lg.a_2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second check stops two threads that both saw null from each creating a
                // manager. volatile publishes the assigned reference.
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    /**
     * Returns a new component manager to be assigned in {@link #getComponentManager()}.
     */
    protected lg.a_2 createComponentManager() {
        return new lg.a_2(this);
    }
    protected void inject() {
        // Only the first call injects. Later calls do nothing.
        if (!injected) {
            injected = true;
            // generated component
            ((SplashActivityInjector) F())
                    .injectActivity((SplashActivity) og.d_2.a(this));
        }
    }
}
