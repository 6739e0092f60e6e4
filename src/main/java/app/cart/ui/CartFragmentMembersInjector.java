/*
 * Assigns dependencies directly to a CartFragment: an EdrDelegate to edrDelegateFactory and a
 * FeatureAuthority to featureAuthority.
 */
package app.cart.ui;

import app.edr2.EdrDelegate;

import com.zaldedex.mydeal.features.cart.CartFragment;

import featureflags.FeatureAuthority;

public final class CartFragmentMembersInjector {
  public static void injectFactory(CartFragment instance, EdrDelegate edrDelegateFactory) {
    instance.edrDelegateFactory = edrDelegateFactory;
  }

  /**
   * Stores the FeatureAuthority in featureAuthority.
   */
  public static void injectNavigator(CartFragment instance, FeatureAuthority featureAuthority) {
    instance.featureAuthority = featureAuthority;
  }
}
