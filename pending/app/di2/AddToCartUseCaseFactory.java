package app.di2;

import app.cart.model.CartService;
import app.cart.model.DealCartService;
import app.repository2.CheckoutRepository;

import pg.c_2;
import pg.e_2;

public final class AddToCartUseCaseFactory implements c_2<CheckoutRepository> {
  public static CheckoutRepository provide(UseCaseModule useCaseModule, DealCartService dealCartService, CartService cartService, checkout.CheckoutRepository checkoutRepository) {
    // Returns the app.repository2 CheckoutRepository built from both cart services and the
    // checkout package's CheckoutRepository.
    return e_2.e(useCaseModule.createCartUseCase(dealCartService, cartService, checkoutRepository));
  }
}
