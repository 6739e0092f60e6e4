package app.product;

import com.zaldedex.mydeal.features.productdetails.ProductDetailsFragment;

/**
 * Injects the members of a {@link ProductDetailsFragment}.
 */
public interface ProductDetailsFragmentInjector {
  /**
   * InjectableViewModelFragment casts its component to this on first attach.
   */
  void inject(ProductDetailsFragment productDetailsFragment);
}
