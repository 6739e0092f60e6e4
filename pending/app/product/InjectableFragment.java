package app.product;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.fragmentcompat.a_2;

import og.b_2;
import og.c_2;

/**
 * Base fragment that wraps its context for injection and injects a {@link CookieWebViewDialog}
 * the first time it is attached.
 */
public abstract class InjectableFragment extends androidx.fragment.app.k_2 implements b_2 {
  private ContextWrapper contextWrapper;

  private volatile lg.f_2 componentManager;

  /**
   * Set from the base context when the wrapper is built. When true, getContext keeps returning the
   * wrapper after the base context is gone.
   */
  private boolean contextAttached;

  InjectableFragment() {}

  @Override
  public final Object F() {
    return componentManager().F();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = lg.f_2.b(super.getContext(), this);
      contextAttached = a_2.a(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Once detached, return null unless contextAttached was set; in that case the cached wrapper
    // is returned.
    if (super.getContext() == null && !contextAttached) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNecessary();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapperContext = contextWrapper;
    // Reattaching is allowed only to the activity the existing wrapper was built from. A different
    // activity fails this check.
    c_2.c(
        wrapperContext == null || lg.f_2.d(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    injectIfNecessary();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return kg.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(lg.f_2.c(inflater, this));
  }

  /**
   * Double-checked locking. The volatile field makes the created manager visible to other threads,
   * and the lock ensures only one is ever created.
   */
  public final lg.f_2 componentManager() {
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
   * Creates the ComponentManager. This method can be overridden to provide custom behavior for
   * obtaining the ComponentManager.
   */
  protected lg.f_2 createComponentManager() {
    return new lg.f_2(this);
  }

  // Injects the members only once, on the first attach.
  protected void injectIfNecessary() {
    // The flag is set before inject runs, so a later attach skips injection even if this call
    // throws. The component must implement FragmentInjector, or the cast throws.
    if (!injectionDone) {
      injectionDone = true;
      ((FragmentInjector) F())
          .inject((CookieWebViewDialog) og.d_2.a(this));
    }
  }

  private final Object componentLock = new Object();
  private boolean injectionDone = false;
}
