package com.zaldedex.mydeal.features.common;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Hilt base class of MyDealWebViewActivity; injects it once a context is available.
 */
public abstract class Hilt_MyDealWebViewActivity
  extends AppCompatActivity
  implements og.b_2
{
  private final Object componentLock = new Object();
  private volatile lg.a_2 componentManager;
  
  /**
   * Injection waits for the first context-available callback because the activity has no context
   * yet while its constructor runs.
   */
  private void registerContextListener() {
    addOnContextAvailableListener(new d.b_2()
    {
      @Override
      public void a(Context context) {
          Hilt_MyDealWebViewActivity.this.inject();
      }
    });
  }
  
  Hilt_MyDealWebViewActivity() {
    registerContextListener();
  }
  
  private boolean injected = false;
  
  @Override
  public final Object F() {
    
    return getComponentManager().F();
  }
  
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    
    return kg.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
  
  public final lg.a_2 getComponentManager() {
    
    // The volatile field lets later calls skip the lock. The second null check stops two racing
    // first calls from each creating a manager.
    if (this.componentManager == null) {
      synchronized (this.componentLock) {
        if (this.componentManager == null) {
          this.componentManager = createComponentManager();
        }
      }
    }
    return this.componentManager;
  }
  
  protected lg.a_2 createComponentManager() {
    
    return new lg.a_2(this);
  }
  
  protected void inject() {
    
    // The flag makes a repeated context callback skip injection.
    if (!this.injected) {
      this.injected = true;
      ((MyDealWebViewActivityInjector)F()).inject((MyDealWebViewActivity)og.d_2.a(this));
    }
  }
}
