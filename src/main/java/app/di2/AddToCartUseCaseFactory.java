package app.di2;

import app.cart.model.CartService;
import app.cart.model.DealCartService;

import dagger.internal.Preconditions;

public final class AddToCartUseCaseFactory {
  public static usecase.CartUseCase provide(UseCaseModule useCaseModule, DealCartService dealCartService, CartService cartService, checkout.CheckoutRepository checkoutRepository) {
    // Returns the usecase.CartUseCase built from both cart services and the
    // checkout package's CheckoutRepository.
    return Preconditions.checkNotNullFromProvides(useCaseModule.createCartUseCase(dealCartService, cartService, checkoutRepository));
  }
}
