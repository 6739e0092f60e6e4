package com.zaldedex.mydeal.account;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

public abstract class AccountWebViewActivityBase extends AppCompatActivity implements og.b_2 {
  /**
   * Must stay volatile for the double-checked locking below. Without it, another thread could see
   * a partly built manager.
   */
  private volatile lg.a_2 componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Keeps inject() to a single run per instance, even if the context listener fires more than
   * once.
   */
  private boolean injected = false;

  AccountWebViewActivityBase() {
    registerContextListener();
  }

  // Injects the activity's members once its context becomes available.
  private void registerContextListener() {
    this.addOnContextAvailableListener(new d.b_2() {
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

  // Lazily creates the component manager, guarded by double-checked locking.
  public final lg.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * getComponentManager caches the result under a lock, so this runs at most once per instance.
   */
  protected lg.a_2 createComponentManager() {
    return new lg.a_2(this);
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so if injection throws it is not retried.
      injected = true;
      ((AccountWebViewActivityInjector) F()).injectAccountWebViewActivity((AccountWebViewActivity) og.d_2.a(this));
    }
  }
}
