/*
 * Supplies Hilt injection for AccountWebViewActivity. Construction registers a listener that calls
 * inject once the activity's context exists. inject asks the lazily built ActivityComponentManager
 * for its component, casts it to AccountWebViewActivityInjector and passes the activity in, and
 * the injected flag makes later calls do nothing. The default ViewModel factory is wrapped by
 * Hilt's activity factory.
 */
package com.zaldedex.mydeal.account;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class AccountWebViewActivityBase extends AppCompatActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Volatile so that the unlocked first null check in getComponentManager sees a fully constructed
   * manager published by another thread.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can extend it.
   */
  AccountWebViewActivityBase() {
    registerContextListener();
  }

  // Injects the activity's members once its context becomes available.
  private void registerContextListener() {
    this.addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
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
    // Wraps the superclass factory so that Hilt can supply view models while the default factory
    // remains available as the fallback.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  // Lazily creates the component manager, guarded by double-checked locking.
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before the injection call, so a second call to inject, even one made
      // during injection, returns without injecting again.
      injected = true;
      ((AccountWebViewActivityInjector) generatedComponent()).injectAccountWebViewActivity((AccountWebViewActivity) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
