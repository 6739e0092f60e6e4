/*
 * Injects ProductDetailsWebViewActivity from its Hilt activity component. The constructor
 * registers a context-available listener, so injection runs once the activity's context exists
 * during creation. The component manager is created lazily under a lock, and its component is cast
 * to ProductDetailsWebViewActivityInjector to set the fields.
 */
package com.zaldedex.mydeal.features.productdetails.webview;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import app.base.BaseViewModelActivity;
import com.zaldedex.module.common.base.BaseViewModel;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The type parameters pass straight to BaseViewModelActivity, while injection always targets
 * ProductDetailsWebViewActivity through an unchecked cast.
 */
public abstract class Hilt_ProductDetailsWebViewActivity<B extends ViewDataBinding, VM extends BaseViewModel> extends BaseViewModelActivity<B, VM> implements GeneratedComponentManager<Object> {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  /**
   * Registration must happen here, before any context arrives, or the listener would miss the
   * callback and nothing would be injected.
   */
  Hilt_ProductDetailsWebViewActivity() {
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
    // The volatile field plus the second null check inside the lock ensure only one manager is
    // ever created.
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

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  protected void inject() {
    // The flag keeps injection to one call even if the listener fires again.
    if (!injected) {
      injected = true;
      ProductDetailsWebViewActivityInjector injector = ((ProductDetailsWebViewActivityInjector) generatedComponent());
      ProductDetailsWebViewActivity unsafeActivity = UnsafeCasts.unsafeCast(this);
      injector.inject(unsafeActivity);
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wrapping the base factory lets Hilt create the activity's injected view models.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
