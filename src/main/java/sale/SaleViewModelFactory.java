/*
 * Creates SaleViewModel instances by handing the sale, wishlist and auth repositories and both
 * analytics trackers straight to its constructor, with no caching.
 */
package sale;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import app.wishlist.domain.WishlistRepository;
import com.zaldedex.module.data.features.auth.AuthRepository;
import com.zaldedex.mydeal.features.sale.SaleViewModel;

/**
 * Has only a static method and no fields, so calls share nothing.
 */
public final class SaleViewModelFactory {
  /**
   * A new SaleViewModel on each call, its dependencies in constructor order.
   */
  public static SaleViewModel create(SaleRepository saleRepository, WishlistRepository wishlistRepository,
      AuthRepository authRepository, AnalyticsListener eventTracker, AnalyticsTracker solraRen) {
    return new SaleViewModel(saleRepository, wishlistRepository, authRepository, eventTracker, solraRen);
  }
}
