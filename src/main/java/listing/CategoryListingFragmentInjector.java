package listing;

import com.zaldedex.mydeal.features.category.listing.CategoryListingFragment;

import featureflags.FeatureAuthority;

public final class CategoryListingFragmentInjector {
  /**
   * Assigns the fragment's feature flags directly, with no null check.
   */
  public static void injectFeatureFlags(CategoryListingFragment instance, FeatureAuthority featureFlags) {
    instance.featureFlags = featureFlags;
  }
}
