/*
 * Static factory for HomeViewModel. Twelve dependencies go to the constructor, and the schedulers,
 * which the constructor does not take, are set afterwards. Nothing is cached between calls.
 */
package home;

import app.analytics.dispatch.AnalyticsListener;
import app.analytics3.AnalyticsTracker;
import app.category.CategoryRepository;
import app.edr.EdrDetailsRepository;
import app.remote.deal.DealService;
import app.rx.schedulers2.SchedulerProvider;
import app.wishlist.domain.WishlistRepository;
import com.zaldedex.module.data.features.PreferencesRepository;
import com.zaldedex.module.data.features.auth.AuthRepository;
import com.zaldedex.module.local.PreferencesHelper;
import com.zaldedex.mydeal.features.home.HomeViewModel;
import product.ProductRepository;
import remoteconfig.RemoteConfigRepository;
import salesforce.SalesForceRepository;

public final class HomeViewModelFactory {
  /**
   * A new HomeViewModel on each call, its dependencies in constructor order.
   */
  public static HomeViewModel create(DealService homeRepository, SalesForceRepository salesForceRepository,
      WishlistRepository wishlistRepository, AuthRepository authRepository,
      PreferencesRepository preferencesRepository, ProductRepository productRepository,
      EdrDetailsRepository edrDetailsRepository, AnalyticsListener eventTracker, AnalyticsTracker solraRen,
      CategoryRepository searchUseCase, PreferencesHelper preferencesHelper,
      RemoteConfigRepository remoteConfigRepository, SchedulerProvider schedulerProvider) {
    // Arguments are passed by position, so their order here must follow the constructor's
    // parameter list; names such as homeRepository for a DealService or searchUseCase for a
    // CategoryRepository do not match their types.
    HomeViewModel viewModel = new HomeViewModel(homeRepository, salesForceRepository, wishlistRepository, authRepository,
        preferencesRepository, productRepository, edrDetailsRepository, eventTracker, solraRen, searchUseCase,
        preferencesHelper, remoteConfigRepository);
    // Set before the model is returned, so callers always get it with schedulers; anything run
    // inside the constructor runs before they are set.
    viewModel.setSchedulers(schedulerProvider);
    return viewModel;
  }
}
