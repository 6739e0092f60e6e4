/*
 * Three static setters, each writing one dependency into a ProductDetailsFragment field:
 * preferences helper, EDR delegate and feature authority. They are independent, may run in any
 * order, and none checks its argument.
 */
package app.product;

import com.zaldedex.mydeal.features.productdetails.ProductDetailsFragment;

import app.edr2.EdrDelegate;
import app.ui.extensions.EnvironmentSettings;

import featureflags.FeatureAuthority;

public final class ProductDetailsFragment_MembersInjector {
  public static void injectBasePreferencesHelper(ProductDetailsFragment instance,
      EnvironmentSettings basePreferencesHelper) {
    instance.basePreferencesHelper = basePreferencesHelper;
  }

  public static void injectEdrDelegateFactory(ProductDetailsFragment instance,
      EdrDelegate edrDelegateFactory) {
    instance.edrDelegateFactory = edrDelegateFactory;
  }

  public static void injectFeatureAuthority(ProductDetailsFragment instance,
      FeatureAuthority featureAuthority) {
    instance.featureAuthority = featureAuthority;
  }
}
