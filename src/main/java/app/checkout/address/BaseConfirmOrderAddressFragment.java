/*
 * Base for a fragment that takes part in Hilt injection: on attach it wraps the fragment's context
 * once through the FragmentComponentManager, then injects the fragment once through the component
 * it supplies. The manager is created lazily under a lock, and the wrapped context is what
 * getContext and the layout inflater hand out. The default ViewModel factory is routed through
 * Hilt's fragment factory as well.
 */
package app.checkout.address;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.zaldedex.module.common.base.BaseViewModel;
import com.zaldedex.module.common.base.BaseViewModelFragment;
import com.zaldedex.mydeal.features.shipping_address.ConfirmOrderAddressFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseConfirmOrderAddressFragment<B extends ViewDataBinding, VM extends BaseViewModel> extends BaseViewModelFragment<B, VM> implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Volatile so the double-checked creation in componentManager publishes a fully built instance
   * to other threads.
   */
  private volatile FragmentComponentManager componentManagerInstance;

  private final Object componentLock = new Object();

  /**
   * True when FragmentGetContextFix is disabled; then getContext keeps returning the wrapper even
   * after the fragment has been detached.
   */
  private boolean contextFallbackEnabled;

  private boolean injected = false;

  /**
   * Returns the component supplied by the component manager.
   */
  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextOnce();
    injectIfNeeded();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // Rejects a second attach to a different activity, which happens when a fragment instance is
    // retained and reused.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextOnce();
    injectIfNeeded();
  }

  private void initContextOnce() {
    // Only the first call wraps; later attaches keep the same wrapper, so getContext returns one
    // stable object.
    if (this.contextWrapper == null) {
      this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      this.contextFallbackEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFallbackEnabled) {
      return null;
    }
    initContextOnce();
    return contextWrapper;
  }

  /**
   * Provides the default {@link ViewModelProvider.Factory} of this Fragment.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Gets the component manager of this Fragment, creating it on first use.
   */
  public final FragmentComponentManager componentManager() {
    // Checked outside and again inside the lock, so only early callers synchronize and exactly one
    // manager is created.
    if (componentManagerInstance == null) {
      synchronized (componentLock) {
        if (componentManagerInstance == null) {
          componentManagerInstance = createComponentManager();
        }
      }
    }
    return componentManagerInstance;
  }

  /**
   * Creates the component manager for this Fragment.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * Inject Fragment if needed. This method is a no-op if already injected.
   */
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before injecting, so if both onAttach overloads run, injection still
      // happens once.
      injected = true;
      ((ConfirmOrderAddressInjector) generatedComponent()).injectConfirmOrderAddress((ConfirmOrderAddressFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * Returns an inflater whose context is wrapped for this Fragment.
   */
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapped context, so inflated views get a context tied to this
    // fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
