/*
 * The constructor registers a listener that calls inject() when the context becomes available.
 * inject() casts the lazily built activity component to LandingActivityInjector and passes this
 * activity to it. A per-instance flag stops later calls from injecting again. The same lazily
 * built component manager backs generatedComponent, and the default view-model factory is wrapped
 * so Hilt can supply view models.
 */
package com.zaldedex.mydeal.features.auth.landing;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseViewModelActivity;
import com.zaldedex.module.common.base.BaseViewModel;

/**
 * Hilt base class of LandingActivity; injects it once a context is available.
 */
public abstract class Hilt_LandingActivity<B extends ViewDataBinding, VM extends BaseViewModel>
  extends BaseViewModelActivity<B, VM>
  implements dagger.hilt.internal.GeneratedComponentManager<Object>
{
  private final Object componentLock = new Object();
  /**
   * Volatile, so threads that read it without holding componentLock see a fully built manager.
   */
  private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
  
  private void registerContextListener() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener()
    {
      @Override
      public void onContextAvailable(Context context) {
        // This calls the outer class's inject(), so any subclass override of inject() runs here.
        Hilt_LandingActivity.this.inject();
      }
    });
  }
  
  Hilt_LandingActivity() {
    registerContextListener();
  }
  
  private boolean injected = false;
  
  @Override
  public final Object generatedComponent() {
    
    return getComponentManager().generatedComponent();
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    
    // Hilt's factory handles the view models it knows, and the superclass factory handles the
    // rest.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
  
  public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
    
    // The first null check avoids locking after creation. The second, under the lock, ensures only
    // one manager is ever stored.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }
  
  /**
   * getComponentManager calls this at most once per instance. Overriding it changes which manager
   * supplies the component.
   */
  protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
    
    return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
  }
  
  protected void inject() {
    
    // The flag is not synchronized. It only stops repeat injection on the thread that calls
    // inject().
    if (!this.injected) {
      this.injected = true;
      ((LandingActivityInjector)generatedComponent()).inject((LandingActivity)dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }
}
