/*
 * Gives the application its dependency-injection component and fills the application's injected
 * members at startup. The component manager builds the component through the supplier, and
 * generatedComponent exposes it. onCreate calls hiltInternalInject, which casts that component to
 * AppComponent and injects this application into itself.
 */
package app.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import com.zaldedex.mydeal.MyDealApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import di.AppComponent;
import di.DaggerAppComponent;

/**
 * MyDealApplication's base: it owns the application component, built from DaggerAppComponent on
 * first use, and injects the application in onCreate before the subclass body runs.
 */
public abstract class Hilt_MyDealApplication extends Application implements GeneratedComponentManagerHolder {
  /**
   * Set before injecting, so a second call to hiltInternalInject from onCreate or a subclass does
   * nothing.
   */
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The application itself goes into ApplicationContextModule, so the component's context
      // bindings resolve to this instance.
      return DaggerAppComponent.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MyDealApplication.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((AppComponent) generatedComponent()).injectMyDealApplication(UnsafeCasts.<MyDealApplication>unsafeCast(this));
    }
  }
}
