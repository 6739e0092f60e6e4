/*
 * Base activity that gives MyAccountActivity its Hilt dependencies. A listener added in the
 * constructor calls injectIfNeeded once a context is available. That method sets the injected flag
 * and then asks the activity component, cast to MyAccountActivityGeneratedInjector, to inject this
 * instance. The component is obtained from one lazily built ActivityComponentManager. The default
 * ViewModel factory wraps the superclass factory through Hilt.
 */
package com.zaldedex.mydeal.account.myaccount;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltMyAccountActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards against a second injection; it belongs to this instance, so each new activity instance
   * injects anew.
   */
  private boolean injected = false;

  HiltMyAccountActivity() {
    registerInjectListener();
  }

  private void registerInjectListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        injectIfNeeded();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the first check skips the lock once the manager exists, and the
    // second stops two threads that both saw null from creating two managers.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  // Injects the activity only once, on the first available context.
  protected void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((MyAccountActivityGeneratedInjector) generatedComponent()).injectMyAccountActivity(((MyAccountActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
