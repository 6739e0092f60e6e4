/*
 * Base fragment that gives the order status fragment a Hilt component: on attach it wraps the host
 * context once, then injects members once through the generated component. The component manager
 * is built lazily under a lock and is shared by generatedComponent and injection. getContext
 * returns the wrapped context, and the layout inflater gets its own component-aware wrapper. Each
 * onAttach overload wraps the context before it injects.
 */
package app.checkout.args;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.zaldedex.module.common.base.BaseViewModel;
import com.zaldedex.module.common.base.BaseViewModelFragment;
import com.zaldedex.mydeal.features.order_status.OrderStatusFragment;

/**
 * Base class for {@link OrderStatusFragment} that creates its component and injects it on attach.
 */
public abstract class HiltViewModelFragment<
  B extends ViewDataBinding,
  VM extends BaseViewModel>
  extends BaseViewModelFragment<B, VM>
  implements GeneratedComponentManagerHolder {
  /**
   * Wrapped context, created on first use and then returned by getContext. It stays null until
   * initializeContext runs with a context available.
   */
  private ContextWrapper contextWrapper;

  /**
   * Set when the get-context fix is disabled. It lets getContext keep returning the wrapper even
   * when the superclass context is null.
   */
  private boolean hasBaseContext;

  /**
   * Volatile so that the unlocked null check in componentManager sees an instance that another
   * thread published completely.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  /**
   * Both onAttach overloads call injectIfNeeded, so this flag limits injection to one time per
   * fragment.
   */
  private boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    initializeContext();
    injectIfNeeded();
  }

  @Override
  @CallSuper
  @SuppressWarnings("deprecation")
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper ctx = contextWrapper;
    // Rejects a second attach to a different activity, because the wrapper made on the first
    // attach would still point at the old one.
    Preconditions.checkState(
      ctx == null || FragmentComponentManager.findActivity(ctx) == activity,
      "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
    );
    initializeContext();
    injectIfNeeded();
  }

  private void initializeContext() {
    // Wraps the context only once.
    if (contextWrapper == null) {
      // super.getContext is used here because this class's getContext calls initializeContext and
      // would recurse.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Injects the fragment's members once. */
  protected void injectIfNeeded() {
    if (!injected) {
      // The flag is set before the injection call, so a failing injection is not tried again on a
      // later attach.
      injected = true;
      ((OrderStatusFragmentInjector) generatedComponent()).injectFragment(((OrderStatusFragment) UnsafeCasts.<OrderStatusFragment>unsafeCast(this)));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @SuppressWarnings("ReferenceEquality")
  @Override
  public Context getContext() {
    // Returns null when not attached, unless the get-context fix is enabled.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    // Covers calls that reach this point before onAttach has wrapped the context, for example from
    // within super.onAttach. Once the wrapper exists, the call does nothing.
    initializeContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is layered over the superclass default factory, which it receives as its
    // fallback.
    return DefaultViewModelFactories.getFragmentFactory(
      this,
      super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a component-aware wrapper means that views this fragment inflates
    // see the Hilt context instead of the plain one.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    // Fast path: once the manager exists, later calls skip the lock.
    if (componentManager == null) {
      synchronized (componentLock) {
        // Second check inside the lock, so two threads that both saw null do not create two
        // managers.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }
}
