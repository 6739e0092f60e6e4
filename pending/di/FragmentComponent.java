package di;

import app.cart.ui.CartFragmentInjector;
import app.checkout.address.ConfirmOrderAddressInjector;
import app.checkout.args.OrderStatusFragmentInjector;
import app.product.DialogWebviewWithUploadInjector;
import app.product.FragmentInjector;
import app.product.PaymentSchemeDialogInjector;
import app.product.ProductDetailsFragmentInjector;
import app.shop.di.DialogCouponInjector;
import com.zaldedex.mydeal.account.mypurchases.appnative.MyPurchasesFragment;
import com.zaldedex.mydeal.account.profile.ProfileFragment;
import com.zaldedex.mydeal.features.address_book.AddressBookFragment;
import com.zaldedex.mydeal.features.address_book.EditAddressBookFragment;
import com.zaldedex.mydeal.features.category.listing.CategoryListingFragment;
import com.zaldedex.mydeal.features.category.shopby.ShopByCategoryFragment;
import com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment;
import com.zaldedex.mydeal.features.edr.EDRFragment;
import com.zaldedex.mydeal.features.home.HomeFragment;
import com.zaldedex.mydeal.features.inbox.InboxFragment;
import com.zaldedex.mydeal.features.lightbox.LightboxFragment;
import com.zaldedex.mydeal.features.payment_method.PaymentMethodFragmentInjector;
import com.zaldedex.mydeal.features.productdetails.notify.NotifyMeDialog;
import com.zaldedex.mydeal.features.productreviews.ProductReviewsFragment;
import com.zaldedex.mydeal.features.room.shopby.SoltaVelFragment;
import com.zaldedex.mydeal.features.sale.SaleFragment;
import com.zaldedex.mydeal.features.search.SearchTabFragment;
import com.zaldedex.mydeal.features.search.sub.SearchFragment;
import com.zaldedex.mydeal.features.seller.SellerProfileFragment;
import com.zaldedex.mydeal.features.track_order.TrackOrderFragment;
import com.zaldedex.mydeal.features.wishlist.WishListFragment;

import com.zaldedex.mydeal.account.profile.ProfileFragmentInjector;
import com.zaldedex.mydeal.account.mypurchases.appnative.MyPurchasesFragmentInjector;
import com.zaldedex.mydeal.features.address_book.AddressBookFragmentInjector;
import com.zaldedex.mydeal.features.address_book.EditAddressBookFragmentInjector;
import com.zaldedex.mydeal.features.edr.EDRFragmentInjector;
import com.zaldedex.mydeal.features.track_order.TrackOrderFragmentInjector;
import com.zaldedex.mydeal.features.seller.SellerProfileFragmentInjector;
import com.zaldedex.mydeal.features.wishlist.WishListFragmentInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment component's type, as DaggerAppComponent.FragmentCImpl extends it. Fragments with
 * an injector interface in the tree are injected through it; the others are declared here.
 */
public abstract class FragmentComponent implements dagger.hilt.android.components.FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
    OrderStatusFragmentInjector, ConfirmOrderAddressInjector, CartFragmentInjector,
    DialogWebviewWithUploadInjector, PaymentSchemeDialogInjector, FragmentInjector,
    ProductDetailsFragmentInjector, PaymentMethodFragmentInjector, DialogCouponInjector, ProfileFragmentInjector, MyPurchasesFragmentInjector, AddressBookFragmentInjector, EditAddressBookFragmentInjector, EDRFragmentInjector, TrackOrderFragmentInjector, SellerProfileFragmentInjector, WishListFragmentInjector,
    com.zaldedex.mydeal.features.lightbox.LightboxFragmentInjector,
    com.zaldedex.mydeal.features.home.HomeFragmentInjector, com.zaldedex.mydeal.features.sale.SaleFragmentInjector,
    com.zaldedex.mydeal.features.search.SearchTabFragmentInjector, com.zaldedex.mydeal.features.search.sub.SearchFragmentInjector,
    com.zaldedex.mydeal.features.room.shopby.SoltaVelFragmentInjector {
  public abstract void injectAddressBookFragment(AddressBookFragment addressBookFragment);

  public abstract void injectEDRFragment(EDRFragment edrFragment);

  public abstract void injectSearchFragment(SearchFragment searchFragment);

  public abstract void injectSoltaVelFragment(SoltaVelFragment soltaVelFragment);

  public abstract void injectMyPurchasesFragment(MyPurchasesFragment myPurchasesFragment);

  public abstract void injectEditAddressBookFragment(EditAddressBookFragment editAddressBookFragment);

  public abstract void injectShopByCategoryFragment(ShopByCategoryFragment shopByCategoryFragment);

  public abstract void injectTrackOrderFragment(TrackOrderFragment trackOrderFragment);

  public abstract void injectHomeFragment(HomeFragment homeFragment);

  public abstract void injectSellerProfileFragment(SellerProfileFragment sellerProfileFragment);

  public abstract void injectInboxFragment(InboxFragment inboxFragment);

  public abstract void injectConfirmOrderFragment(ConfirmOrderFragment confirmOrderFragment);

  public abstract void injectLightboxFragment(LightboxFragment lightboxFragment);

  public abstract void injectSearchTabFragment(SearchTabFragment searchTabFragment);

  public abstract void injectProductReviewsFragment(ProductReviewsFragment productReviewsFragment);

  public abstract void injectProfileFragment(ProfileFragment profileFragment);

  public abstract void injectCategoryListingFragment(CategoryListingFragment categoryListingFragment);

  public abstract void injectSaleFragment(SaleFragment saleFragment);

  public abstract void injectNotifyMeDialog(NotifyMeDialog notifyMeDialog);

  public abstract void injectWishListFragment(WishListFragment wishListFragment);
}
