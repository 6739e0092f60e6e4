/*
 * Base activity that injects OnboardingActivity's fields when a Context becomes available. Its
 * constructor registers a listener that calls inject(); inject() gets the component from an
 * ActivityComponentManager created on first use and passes this activity to it as an
 * OnboardingActivityInjector. The ViewModel factory is wrapped so ViewModels are built through the
 * same component.
 */
package com.zaldedex.mydeal.features.onboarding;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_OnboardingActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * volatile so the first, unlocked null check in getComponentManager sees a fully built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped before injection, so later context callbacks skip injection.
   */
  private boolean injected = false;

  Hilt_OnboardingActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(@NonNull Context context) {
        inject();
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock so concurrent first calls create only one manager.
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

  protected void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component lacks OnboardingActivityInjector; the unchecked
      // cast below assumes this object is an OnboardingActivity.
      OnboardingActivityInjector injector = ((OnboardingActivityInjector) generatedComponent());
      OnboardingActivity unsafeActivity = UnsafeCasts.unsafeCast(this);
      injector.inject(unsafeActivity);
    }
  }
}
