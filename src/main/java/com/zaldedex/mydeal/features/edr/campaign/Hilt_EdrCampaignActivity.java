/*
 * Base activity that injects EdrCampaignActivity's dependencies as soon as a Context becomes
 * available. The constructor registers a listener that calls inject(), which gets the activity
 * component from a lazily created ActivityComponentManager and hands this activity to that
 * component as an EdrCampaignActivityInjector. The default ViewModel factory is also wrapped so
 * ViewModels can be resolved through that component.
 */
package com.zaldedex.mydeal.features.edr.campaign;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EdrCampaignActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
  /**
   * volatile so the unlocked null check in getComponentManager never sees a half-built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set to true before injecting, so a repeated context callback does nothing the second time.
   */
  private boolean injected = false;

  Hilt_EdrCampaignActivity() {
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

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Second null check inside the lock stops two threads that both saw null from each
          // creating a manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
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

  protected void inject() {
    if (!injected) {
      injected = true;
      // Throws ClassCastException if the component does not implement EdrCampaignActivityInjector;
      // the unchecked cast below assumes this object really is an EdrCampaignActivity.
      EdrCampaignActivityInjector injector = ((EdrCampaignActivityInjector) generatedComponent());
      EdrCampaignActivity unsafeActivity = UnsafeCasts.unsafeCast(this);
      injector.inject(unsafeActivity);
    }
  }
}
