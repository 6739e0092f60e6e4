package di;

import app.cart.ui.CartFragmentInjector;
import app.checkout.address.ConfirmOrderAddressInjector;
import app.checkout.args.OrderStatusFragmentInjector;
import app.product.DialogWebviewWithUploadInjector;
import app.product.FragmentInjector;
import app.product.PaymentSchemeDialogInjector;
import app.product.ProductDetailsFragmentInjector;
import app.shop.di.DialogCouponInjector;
import com.zaldedex.mydeal.account.mypurchases.appnative.MyPurchasesFragmentInjector;
import com.zaldedex.mydeal.account.profile.ProfileFragmentInjector;
import com.zaldedex.mydeal.features.address_book.AddressBookFragmentInjector;
import com.zaldedex.mydeal.features.address_book.EditAddressBookFragmentInjector;
import com.zaldedex.mydeal.features.category.listing.CategoryListingFragmentInjector;
import com.zaldedex.mydeal.features.category.shopby.ShopByCategoryFragmentInjector;
import com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragmentInjector;
import com.zaldedex.mydeal.features.edr.EDRFragmentInjector;
import com.zaldedex.mydeal.features.home.HomeFragmentInjector;
import com.zaldedex.mydeal.features.inbox.InboxFragmentInjector;
import com.zaldedex.mydeal.features.lightbox.LightboxFragmentInjector;
import com.zaldedex.mydeal.features.payment_method.PaymentMethodFragmentInjector;
import com.zaldedex.mydeal.features.productdetails.notify.NotifyMeDialogInjector;
import com.zaldedex.mydeal.features.productreviews.ProductReviewsFragmentInjector;
import com.zaldedex.mydeal.features.room.shopby.SoltaVelFragmentInjector;
import com.zaldedex.mydeal.features.sale.SaleFragmentInjector;
import com.zaldedex.mydeal.features.search.SearchTabFragmentInjector;
import com.zaldedex.mydeal.features.search.sub.SearchFragmentInjector;
import com.zaldedex.mydeal.features.seller.SellerProfileFragmentInjector;
import com.zaldedex.mydeal.features.track_order.TrackOrderFragmentInjector;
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
    ProductDetailsFragmentInjector, PaymentMethodFragmentInjector, DialogCouponInjector,
    InboxFragmentInjector, ProfileFragmentInjector, MyPurchasesFragmentInjector, SoltaVelFragmentInjector,
    ShopByCategoryFragmentInjector, SellerProfileFragmentInjector, TrackOrderFragmentInjector,
    SearchTabFragmentInjector, SearchFragmentInjector, LightboxFragmentInjector, EDRFragmentInjector,
    NotifyMeDialogInjector, HomeFragmentInjector, ProductReviewsFragmentInjector,
    EditAddressBookFragmentInjector, AddressBookFragmentInjector, WishListFragmentInjector, SaleFragmentInjector,
    com.zaldedex.mydeal.features.auth.landing.LandingFragmentInjector, com.zaldedex.mydeal.features.auth.login.LoginFragmentInjector,
    com.zaldedex.mydeal.features.auth.createaccount.CreateAccountFragmentInjector, com.zaldedex.mydeal.features.auth.forgotpassword.ForgotPasswordFragmentInjector,
    com.zaldedex.mydeal.features.auth.verification.VerificationFragmentInjector,
    com.zaldedex.mydeal.features.auth.login.LoginWithSocialFragmentInjector,
    ConfirmOrderFragmentInjector, CategoryListingFragmentInjector {
}
