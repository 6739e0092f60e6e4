/*
 * Gives a dialog fragment a Hilt component and runs member injection once, on attach. onAttach
 * builds a context wrapper over the host context. It then casts the lazily created component to
 * FragmentInjector and injects this fragment as a CookieWebViewDialog, so the concrete subclass
 * must be that type. getContext and the layout inflater hand out Hilt context wrappers, and the
 * default view model factory is wrapped by Hilt's fragment factory.
 */
package app.product;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

/**
 * Base fragment that wraps its context for injection and injects a {@link CookieWebViewDialog}
 * the first time it is attached.
 */
public abstract class InjectableFragment extends androidx.fragment.app.DialogFragment implements dagger.hilt.internal.GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

  private boolean contextAttached;

  /**
   * Package-private, so only classes in app.product can extend this fragment.
   */
  InjectableFragment() {}

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // contextAttached holds the Hilt flag read from the host context; getContext uses it to
      // decide whether a detached fragment still returns the wrapper.
      contextAttached = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach super.getContext() is null and contextAttached is false, so null is
    // returned; when the flag is true, the cached wrapper is returned even after detach.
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
    // Attaching again to an activity other than the one behind the cached wrapper fails here,
    // since that wrapper would still point at the old activity.
    dagger.hilt.internal.Preconditions.checkState(
        wrapperContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapperContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContextWrapper();
    injectIfNecessary();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater over a Hilt wrapper so inflated views get a context tied to this
    // fragment.
    return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final dagger.hilt.android.internal.managers.FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the recheck
    // inside stops two threads from each creating a manager.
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
   * Creates the FragmentComponentManager. This method can be overridden to provide custom behavior for
   * obtaining the FragmentComponentManager.
   */
  protected dagger.hilt.android.internal.managers.FragmentComponentManager createComponentManager() {
    return new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
  }

  // Injects the members only once, on the first attach.
  protected void injectIfNecessary() {
    // injectionDone is set before inject runs, so a later onAttach never injects again, even if
    // the first attempt threw.
    if (!injectionDone) {
      injectionDone = true;
      ((FragmentInjector) generatedComponent())
          .inject((CookieWebViewDialog) dagger.hilt.internal.UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Lock for the one-time creation in componentManager(); field initializers run before any
   * constructor body, so it exists first.
   */
  private final Object componentLock = new Object();
  private boolean injectionDone = false;
}
