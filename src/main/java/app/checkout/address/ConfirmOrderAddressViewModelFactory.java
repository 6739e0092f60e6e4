/*
 * Creates a ConfirmOrderAddressViewModel by passing its nine dependencies straight to the
 * constructor in the order received, with no checks of its own. Two address repository types
 * arrive, addressRepository and addressRepo, and both are handed over, so any change to the
 * constructor's parameter list must be mirrored here.
 */
package app.checkout.address;

import com.zaldedex.mydeal.features.shipping_address.ConfirmOrderAddressViewModel;

import addresses.AddressesRepository;
import app.cart.model.DealCartService;
import checkout.CheckoutRepository;
import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import app.cart.model.CartService;
import repository.CartRepository;
import app.repository2.AddressRepository;
import app.wishlist.domain.WishlistRepository;

public final class ConfirmOrderAddressViewModelFactory {
  public static ConfirmOrderAddressViewModel newInstance(AddressesRepository addressRepository,
      DealCartService dealCartManager, CartService cartService, CartRepository cartRepository,
      AnalyticsListener analyticsListener, CheckoutRepository checkoutRepository,
      WishlistRepository wishlistRepository, AddressRepository addressRepo,
      AnalyticsTracker analytics) {
    return new ConfirmOrderAddressViewModel(addressRepository, dealCartManager, cartService, cartRepository, analyticsListener, checkoutRepository, wishlistRepository, addressRepo, analytics);
  }
}
