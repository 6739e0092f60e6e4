/*
 * Turns repositories and services into the use cases the screens call, with each factory making
 * one constructor call and passing its arguments through. Several use cases are exposed under
 * repository interfaces, such as SearchUseCaseImpl as CategoryRepository and GetDealDetailsUseCase
 * as ProductDetailsRepository, so callers do not see the use-case type. The payment repository and
 * the wishlist repository each feed more than one use case.
 */
package app.di2;

import app.cart.model.CartService;
import app.cart.model.DealCartService;
import app.category.CategoryRepository;
import app.category.service.ProductListingService;
import app.deeplink.DeeplinkParser;
import app.deeplink.DeeplinkRegistrar;
import app.repository.SearchRepository;
import app.repository2.DeepLinkHandler;
import app.repository2.DeepLinkHandlerImpl;
import app.repository2.GooglePayRepository;
import app.repository2.PaymentRepositoryImpl;
import app.repository2.ProductDetailsRepository;
import app.repository2.ProductListingRepository;
import app.wishlist.domain.WishlistRepository;

import com.zaldedex.module.domain.usecase.CartUseCaseImpl;
import com.zaldedex.module.domain.usecase.GetDealDetailsUseCase;
import com.zaldedex.module.domain.usecase.GetProductListingUseCaseImpl;
import com.zaldedex.module.domain.usecase.PayWithGooglePayUseCase;
import com.zaldedex.module.domain.usecase.SellerProfileUseCaseImpl;
import com.zaldedex.mydeal.domain.usecase.features.search.SearchUseCaseImpl;

import order.checkout.OrderRepository;

import deal.DealRepository;

/**
 * The use-case bindings behind the app.di2 use-case factories; each wraps the repositories it is
 * given.
 */
public final class UseCaseModule {
  /**
   * The cart use case draws on both cart services and the checkout repository.
   */
  public usecase.CartUseCase createCartUseCase(DealCartService dealCartService, CartService cartService,
      checkout.CheckoutRepository checkoutRepository) {
    return new CartUseCaseImpl(dealCartService, cartService, checkoutRepository);
  }

  /**
   * Wraps the payment module's repository in the repository2 interface;
   * createPayWithGooglePayUseCase takes the same payment.PaymentRepository type plus the order
   * repository.
   */
  public app.repository2.PaymentRepository createUserUseCase(payment.PaymentRepository paymentRepository) {
    return new PaymentRepositoryImpl(paymentRepository);
  }

  public GooglePayRepository createPayWithGooglePayUseCase(payment.PaymentRepository paymentRepository,
      OrderRepository orderRepository) {
    return new PayWithGooglePayUseCase(paymentRepository, orderRepository);
  }

  public DeepLinkHandler createDeepLinkUseCase(DeeplinkRegistrar deeplinkRegistrar, DeeplinkParser deeplinkParser) {
    return new DeepLinkHandlerImpl(deeplinkRegistrar, deeplinkParser);
  }

  /**
   * Takes and returns the repository2 SellerRepository type; the result wraps the given seller
   * repository together with the wishlist repository.
   */
  public app.repository2.SellerRepository createSellerProfileUseCase(app.repository2.SellerRepository sellerRepository,
      WishlistRepository wishlistRepository) {
    return new SellerProfileUseCaseImpl(sellerRepository, wishlistRepository);
  }

  /**
   * Search, product listing and seller profile each combine their own source with the wishlist
   * repository.
   */
  public CategoryRepository createSearchUseCase(SearchRepository searchRepository, WishlistRepository wishlistRepository) {
    return new SearchUseCaseImpl(searchRepository, wishlistRepository);
  }

  public ProductListingRepository createGetProductListingUseCase(ProductListingService productListingService,
      WishlistRepository wishlistRepository) {
    return new GetProductListingUseCaseImpl(productListingService, wishlistRepository);
  }

  public ProductDetailsRepository createGetDealDetailsUseCase(DealRepository productRepository) {
    return new GetDealDetailsUseCase(productRepository);
  }
}
