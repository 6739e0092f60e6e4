package com.zaldedex.mydeal.features.splash;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.base.BaseSchedulerActivity;

/**
 * Hilt base for the splash screen. The constructor registers a listener so that, once the activity
 * has a context, inject casts the activity component to SplashActivityInjector and fills
 * SplashActivity's fields. The injected flag makes this happen at most once. The component manager
 * is created lazily on first use and shared by generatedComponent and inject.
 */
public abstract class BaseSplashActivity extends BaseSchedulerActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private boolean injected = false;
    /**
     * Package-private, so only classes in this package can extend it. Registration happens before
     * any context exists.
     */
    BaseSplashActivity() {
        setupInjection();
    }
    private void setupInjection() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the default one so that Hilt view models can be built with injected
        // dependencies.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
    /**
     * Lazily creates the component manager, guarded by double-checked locking.
     */
    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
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
    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }
    protected void inject() {
        // The flag stops a repeated context callback from injecting twice. The cast below assumes
        // the concrete activity is a SplashActivity.
        if (!injected) {
            injected = true;
            // generated component
            ((SplashActivityInjector) generatedComponent())
                    .injectActivity((SplashActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
        }
    }
}
