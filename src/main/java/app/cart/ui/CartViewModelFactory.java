/*
 * Builds a CartViewModel from eight collaborators: session, deal cart, wishlist, cart service,
 * cart use case, two analytics objects and auth.
 */
package app.cart.ui;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import app.cart.model.CartService;
import app.cart.model.DealCartService;
import usecase.CartUseCase;
import app.session.SessionStore;
import app.wishlist.domain.WishlistRepository;

import com.zaldedex.module.data.features.auth.AuthRepository;

import com.zaldedex.mydeal.features.cart.CartViewModel;


public final class CartViewModelFactory {
  /**
   * Each call constructs a new CartViewModel; callers needing one shared instance must keep the
   * result.
   */
  public static CartViewModel provideCartViewModel(SessionStore sessionStore,
      DealCartService dealCartService, WishlistRepository wishlistRepository,
      CartService cartService, CartUseCase cartUseCase,
      AnalyticsListener analyticsListener, AnalyticsTracker analyticsTracker,
      AuthRepository authRepository) {
    // Arguments go positionally, so their order here must match the constructor's parameter order.
    return new CartViewModel(sessionStore, dealCartService, wishlistRepository, cartService, cartUseCase, analyticsListener, analyticsTracker, authRepository);
  }
}
