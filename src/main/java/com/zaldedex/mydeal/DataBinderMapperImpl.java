/*
 * Resolves data binding objects for 47 app layouts. A static SparseIntArray maps each R.layout id
 * to a local index from 1 to 47. getDataBinder switches on that index, compares the root view's
 * tag with one exact "layout/..._0" string, and constructs the binding class named in that case,
 * or throws if the tag differs. Ids not in the table return null, and collectDependencies lists
 * three more mappers, including the baseplate common one, for layouts defined elsewhere.
 * getLayoutId inverts the tag-to-layout relation through a lazily initialized HashMap, and
 * convertBrIdToString resolves only id 0.
 */
package com.zaldedex.mydeal;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding.ActivityCartWebViewBindingImpl;
import app.databinding.ActivityMainBindingImpl;
import app.databinding.ActivityProductDetailsWebViewBindingImpl;
import app.databinding.ActivitySplashBindingImpl;
import app.databinding.CartFragmentBindingImpl;
import app.databinding.DialogCouponBindingImpl;
import app.databinding.RecyclerBinding;
import app.databinding.DialogFpMoreInfoBindingImpl;
import app.databinding.DialogNotifyMeBindingImpl;
import app.databinding.DialogPaymentSchemeBindingImpl;
import app.databinding.RecyclerBindingImpl;
import app.databinding.DialogProductReviewBindingImpl;
import app.databinding.DialogWebviewBindingImpl;
import app.databinding.FragmentAddressBookBindingImpl;
import app.databinding.FragmentCategoryListingBindingImpl;
import app.databinding.FragmentConfirmOrderBindingImpl;
import app.databinding.FragmentConfirmOrderAddressBindingImpl;
import app.databinding.FragmentEditAddressBookBindingImpl;
import app.databinding.FragmentEdrBindingImpl;
import app.databinding.FragmentInboxBindingImpl;
import app.databinding.FragmentLightboxBindingImpl;
import app.databinding.FragmentOrderStatusBindingImpl;
import app.databinding.FragmentPaymentMethodBindingImpl;
import app.databinding.FragmentProductDetailsBindingImpl;
import app.databinding.FragmentProductReviewsBindingImpl;
import app.databinding.FragmentSaleBindingImpl;
import app.databinding.FragmentSearchBindingImpl;
import app.databinding.FragmentSearchTabBindingImpl;
import app.databinding.FragmentSellerProfileBindingImpl;
import app.databinding.FragmentShopByCategoryBindingImpl;
import app.databinding.FragmentShopByRoomBindingImpl;
import app.databinding.FragmentWishlistBindingImpl;
import app.databinding.HomeFragmentBindingImpl;
import app.databinding.ItemBannerBindingImpl;
import app.databinding.ItemBannerMessageItemBindingImpl;
import app.databinding.ItemBnplBindingImpl;
import app.databinding.ItemDropdownPopupWhiteBindingImpl;
import app.databinding.ItemEmptySearchBindingImpl;
import app.databinding.ItemErrorBindingImpl;
import app.databinding.ItemLoadingProductReviewBindingImpl;
import app.databinding.ItemProductRatingBindingImpl;
import app.databinding.ItemProductReviewBindingImpl;
import app.databinding.ItemProductSpecBindingImpl;
import app.databinding.ItemProductSpecTabBindingImpl;
import app.databinding.ItemSellerInfoBindingImpl;
import app.databinding.ItemSellerRatingBindingImpl;
import app.databinding.ViewReviewTabBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Each layout needs four matching entries to work end to end: an index constant, a put in the
 * static block, a switch case, and a tag key in InnerLayoutIdLookup. Missing any one gives either
 * a null binding or a 0 from getLayoutId.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Indices run from 1 with no gaps and no repeats. 0 is reserved, because SparseIntArray.get
   * returns it for unknown ids and getDataBinder skips anything not above 0.
   */
  private static final int LAYOUT_ACTIVITYCARTWEBVIEW = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYPRODUCTDETAILSWEBVIEW = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  private static final int LAYOUT_CARTFRAGMENT = 5;

  private static final int LAYOUT_DIALOGCOUPON = 6;

  /**
   * This index and LAYOUT_DIALOGPRODUCTIMAGES are the two whose cases construct a binding class
   * not named after the layout. Read the case bodies rather than assuming the name pattern.
   */
  private static final int LAYOUT_DIALOGEDROPTIONS = 7;

  private static final int LAYOUT_DIALOGFPMOREINFO = 8;

  private static final int LAYOUT_DIALOGNOTIFYME = 9;

  private static final int LAYOUT_DIALOGPAYMENTSCHEME = 10;

  private static final int LAYOUT_DIALOGPRODUCTIMAGES = 11;

  private static final int LAYOUT_DIALOGPRODUCTREVIEW = 12;

  private static final int LAYOUT_DIALOGWEBVIEW = 13;

  private static final int LAYOUT_FRAGMENTADDRESSBOOK = 14;

  private static final int LAYOUT_FRAGMENTCATEGORYLISTING = 15;

  private static final int LAYOUT_FRAGMENTCONFIRMORDER = 16;

  private static final int LAYOUT_FRAGMENTCONFIRMORDERADDRESS = 17;

  private static final int LAYOUT_FRAGMENTEDITADDRESSBOOK = 18;

  private static final int LAYOUT_FRAGMENTEDR = 19;

  private static final int LAYOUT_FRAGMENTINBOX = 20;

  private static final int LAYOUT_FRAGMENTLIGHTBOX = 21;

  private static final int LAYOUT_FRAGMENTORDERSTATUS = 22;

  private static final int LAYOUT_FRAGMENTPAYMENTMETHOD = 23;

  private static final int LAYOUT_FRAGMENTPRODUCTDETAILS = 24;

  private static final int LAYOUT_FRAGMENTPRODUCTREVIEWS = 25;

  private static final int LAYOUT_FRAGMENTSALE = 26;

  private static final int LAYOUT_FRAGMENTSEARCH = 27;

  private static final int LAYOUT_FRAGMENTSEARCHTAB = 28;

  private static final int LAYOUT_FRAGMENTSELLERPROFILE = 29;

  private static final int LAYOUT_FRAGMENTSHOPBYCATEGORY = 30;

  private static final int LAYOUT_FRAGMENTSHOPBYROOM = 31;

  private static final int LAYOUT_FRAGMENTWISHLIST = 32;

  private static final int LAYOUT_HOMEFRAGMENT = 33;

  private static final int LAYOUT_ITEMBANNER = 34;

  private static final int LAYOUT_ITEMBANNERMESSAGEITEM = 35;

  private static final int LAYOUT_ITEMBNPL = 36;

  private static final int LAYOUT_ITEMDROPDOWNPOPUPWHITE = 37;

  private static final int LAYOUT_ITEMEMPTYSEARCH = 38;

  private static final int LAYOUT_ITEMERROR = 39;

  private static final int LAYOUT_ITEMLOADINGPRODUCTREVIEW = 40;

  private static final int LAYOUT_ITEMPRODUCTRATING = 41;

  private static final int LAYOUT_ITEMPRODUCTREVIEW = 42;

  private static final int LAYOUT_ITEMPRODUCTSPEC = 43;

  private static final int LAYOUT_ITEMPRODUCTSPECTAB = 44;

  private static final int LAYOUT_ITEMSELLERINFO = 45;

  private static final int LAYOUT_ITEMSELLERRATING = 46;

  /**
   * The highest index, 47, equals the count of constants and the initial capacity of both lookup
   * tables. A new layout would take 48 and push both counts past these capacities, which both
   * structures absorb by growing.
   */
  private static final int LAYOUT_VIEWREVIEWTAB = 47;

  // Maps layout resource ids to the local indices handled in getDataBinder.
  private static final SparseIntArray layoutIds = 
      new SparseIntArray(47);

  static {
    // Insertion order does not matter, because SparseIntArray keeps its keys sorted and finds them
    // by binary search. If two R.layout values were equal, the later put would overwrite the
    // earlier index.
    layoutIds.put(R.layout.activity_cart_web_view, LAYOUT_ACTIVITYCARTWEBVIEW);
    layoutIds.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    layoutIds.put(R.layout.activity_product_details_web_view, LAYOUT_ACTIVITYPRODUCTDETAILSWEBVIEW);
    layoutIds.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    layoutIds.put(R.layout.cart_fragment, LAYOUT_CARTFRAGMENT);
    layoutIds.put(R.layout.dialog_coupon, LAYOUT_DIALOGCOUPON);
    layoutIds.put(R.layout.dialog_edr_options, LAYOUT_DIALOGEDROPTIONS);
    layoutIds.put(R.layout.dialog_fp_more_info, LAYOUT_DIALOGFPMOREINFO);
    layoutIds.put(R.layout.dialog_notify_me, LAYOUT_DIALOGNOTIFYME);
    layoutIds.put(R.layout.dialog_payment_scheme, LAYOUT_DIALOGPAYMENTSCHEME);
    layoutIds.put(R.layout.dialog_product_images, LAYOUT_DIALOGPRODUCTIMAGES);
    layoutIds.put(R.layout.dialog_product_review, LAYOUT_DIALOGPRODUCTREVIEW);
    layoutIds.put(R.layout.dialog_webview, LAYOUT_DIALOGWEBVIEW);
    layoutIds.put(R.layout.fragment_address_book, LAYOUT_FRAGMENTADDRESSBOOK);
    layoutIds.put(R.layout.fragment_category_listing, LAYOUT_FRAGMENTCATEGORYLISTING);
    layoutIds.put(R.layout.fragment_confirm_order, LAYOUT_FRAGMENTCONFIRMORDER);
    layoutIds.put(R.layout.fragment_confirm_order_address, LAYOUT_FRAGMENTCONFIRMORDERADDRESS);
    layoutIds.put(R.layout.fragment_edit_address_book, LAYOUT_FRAGMENTEDITADDRESSBOOK);
    layoutIds.put(R.layout.fragment_edr, LAYOUT_FRAGMENTEDR);
    layoutIds.put(R.layout.fragment_inbox, LAYOUT_FRAGMENTINBOX);
    layoutIds.put(R.layout.fragment_lightbox, LAYOUT_FRAGMENTLIGHTBOX);
    layoutIds.put(R.layout.fragment_order_status, LAYOUT_FRAGMENTORDERSTATUS);
    layoutIds.put(R.layout.fragment_payment_method, LAYOUT_FRAGMENTPAYMENTMETHOD);
    layoutIds.put(R.layout.fragment_product_details, LAYOUT_FRAGMENTPRODUCTDETAILS);
    layoutIds.put(R.layout.fragment_product_reviews, LAYOUT_FRAGMENTPRODUCTREVIEWS);
    layoutIds.put(R.layout.fragment_sale, LAYOUT_FRAGMENTSALE);
    layoutIds.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    layoutIds.put(R.layout.fragment_search_tab, LAYOUT_FRAGMENTSEARCHTAB);
    layoutIds.put(R.layout.fragment_seller_profile, LAYOUT_FRAGMENTSELLERPROFILE);
    layoutIds.put(R.layout.fragment_shop_by_category, LAYOUT_FRAGMENTSHOPBYCATEGORY);
    layoutIds.put(R.layout.fragment_shop_by_room, LAYOUT_FRAGMENTSHOPBYROOM);
    layoutIds.put(R.layout.fragment_wishlist, LAYOUT_FRAGMENTWISHLIST);
    layoutIds.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    layoutIds.put(R.layout.item_banner, LAYOUT_ITEMBANNER);
    layoutIds.put(R.layout.item_banner_message_item, LAYOUT_ITEMBANNERMESSAGEITEM);
    layoutIds.put(R.layout.item_bnpl, LAYOUT_ITEMBNPL);
    layoutIds.put(R.layout.item_dropdown_popup_white, LAYOUT_ITEMDROPDOWNPOPUPWHITE);
    layoutIds.put(R.layout.item_empty_search, LAYOUT_ITEMEMPTYSEARCH);
    layoutIds.put(R.layout.item_error, LAYOUT_ITEMERROR);
    layoutIds.put(R.layout.item_loading_product_review, LAYOUT_ITEMLOADINGPRODUCTREVIEW);
    layoutIds.put(R.layout.item_product_rating, LAYOUT_ITEMPRODUCTRATING);
    layoutIds.put(R.layout.item_product_review, LAYOUT_ITEMPRODUCTREVIEW);
    layoutIds.put(R.layout.item_product_spec, LAYOUT_ITEMPRODUCTSPEC);
    layoutIds.put(R.layout.item_product_spec_tab, LAYOUT_ITEMPRODUCTSPECTAB);
    layoutIds.put(R.layout.item_seller_info, LAYOUT_ITEMSELLERINFO);
    layoutIds.put(R.layout.item_seller_rating, LAYOUT_ITEMSELLERRATING);
    layoutIds.put(R.layout.view_review_tab, LAYOUT_VIEWREVIEWTAB);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added. The second entry is the baseplate common
    // mapper, which handles custom_edittext, custom_selection_inputview and dialog_loading. Those
    // ids are absent from this class's table, so getDataBinder here returns null for them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zaldedex.baseplate.common.DataBinderMapperImpl());
    result.add(new com.zaldedex.mydeal.account.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view,
      int layoutId) {
    // Any R.layout id not put in the static block, such as one owned by a dependency module,
    // yields 0 and goes straight to the final null return.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and reused by every case. A null tag is rejected before the switch,
      // so each case can compare without a null check.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No default branch is needed. All 47 mapped indices have a case, and each case either
      // returns or throws, so execution leaves this switch only by those two exits.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCARTWEBVIEW: {
          if("layout/activity_cart_web_view_0".equals(tag)) {
            // The class built in each case is fixed by this switch, not by its name. For example,
            // activity_cart_web_view builds ActivityCartWebViewBindingImpl.
            return new ActivityCartWebViewBindingImpl(mapper, view);
          }
          // The message appends the received tag through string concatenation, so a tag from a
          // different layout, such as "layout/activity_main_0", appears in the exception text.
          throw new IllegalArgumentException("The tag for activity_cart_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTDETAILSWEBVIEW: {
          if("layout/activity_product_details_web_view_0".equals(tag)) {
            return new ActivityProductDetailsWebViewBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_details_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if("layout/activity_splash_0".equals(tag)) {
            // Class names follow layout names. For example, activity_splash yields
            // ActivitySplashBindingImpl and item_error yields ItemErrorBindingImpl.
            return new ActivitySplashBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_CARTFRAGMENT: {
          // Tags compare by exact string equality. A cart_fragment layout whose tag carries any
          // other suffix than "_0" is rejected here, not matched loosely.
          if("layout/cart_fragment_0".equals(tag)) {
            return new CartFragmentBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for cart_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOUPON: {
          if("layout/dialog_coupon_0".equals(tag)) {
            return new DialogCouponBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for dialog_coupon is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEDROPTIONS: {
          if("layout/dialog_edr_options_0".equals(tag)) {
            // The name does not follow the layout's name here. For dialog_edr_options this is
            // RecyclerBinding, and the return type means it must be a ViewDataBinding with a
            // (DataBindingComponent, View) constructor.
            return new RecyclerBinding(mapper, view);
          }
          throw new IllegalArgumentException("The tag for dialog_edr_options is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFPMOREINFO: {
          if("layout/dialog_fp_more_info_0".equals(tag)) {
            return new DialogFpMoreInfoBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fp_more_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNOTIFYME: {
          if("layout/dialog_notify_me_0".equals(tag)) {
            return new DialogNotifyMeBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for dialog_notify_me is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPAYMENTSCHEME: {
          if("layout/dialog_payment_scheme_0".equals(tag)) {
            return new DialogPaymentSchemeBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for dialog_payment_scheme is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRODUCTIMAGES: {
          if("layout/dialog_product_images_0".equals(tag)) {
            // dialog_product_images builds RecyclerBindingImpl, a separate imported class from the
            // RecyclerBinding built for dialog_edr_options. Exchanging the two lines would change
            // which binding each dialog receives.
            return new RecyclerBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for dialog_product_images is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRODUCTREVIEW: {
          if("layout/dialog_product_review_0".equals(tag)) {
            return new DialogProductReviewBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for dialog_product_review is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWEBVIEW: {
          if("layout/dialog_webview_0".equals(tag)) {
            return new DialogWebviewBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for dialog_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDRESSBOOK: {
          if("layout/fragment_address_book_0".equals(tag)) {
            return new FragmentAddressBookBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_address_book is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORYLISTING: {
          if("layout/fragment_category_listing_0".equals(tag)) {
            return new FragmentCategoryListingBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_category_listing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMORDER: {
          // Only an exact match counts here. "layout/fragment_confirm_order_address_0" shares this
          // prefix but fails equals, so it can only succeed in the next case, reached through its
          // own resource id.
          if("layout/fragment_confirm_order_0".equals(tag)) {
            return new FragmentConfirmOrderBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_order is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONFIRMORDERADDRESS: {
          // This case is selected by the resource id, not by the tag. A view tagged for
          // fragment_confirm_order but passed with this layout id throws rather than returning the
          // shorter layout's binding.
          if("layout/fragment_confirm_order_address_0".equals(tag)) {
            return new FragmentConfirmOrderAddressBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confirm_order_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITADDRESSBOOK: {
          if("layout/fragment_edit_address_book_0".equals(tag)) {
            return new FragmentEditAddressBookBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_address_book is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDR: {
          if("layout/fragment_edr_0".equals(tag)) {
            return new FragmentEdrBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edr is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINBOX: {
          if("layout/fragment_inbox_0".equals(tag)) {
            return new FragmentInboxBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_inbox is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIGHTBOX: {
          if("layout/fragment_lightbox_0".equals(tag)) {
            return new FragmentLightboxBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lightbox is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERSTATUS: {
          if("layout/fragment_order_status_0".equals(tag)) {
            return new FragmentOrderStatusBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_status is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTMETHOD: {
          if("layout/fragment_payment_method_0".equals(tag)) {
            return new FragmentPaymentMethodBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_method is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTDETAILS: {
          if("layout/fragment_product_details_0".equals(tag)) {
            return new FragmentProductDetailsBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRODUCTREVIEWS: {
          if("layout/fragment_product_reviews_0".equals(tag)) {
            return new FragmentProductReviewsBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_product_reviews is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSALE: {
          if("layout/fragment_sale_0".equals(tag)) {
            return new FragmentSaleBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          // fragment_search and fragment_search_tab have distinct tags and indices 27 and 28. A
          // view inflated from the tab layout but looked up with fragment_search's id throws here.
          if("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHTAB: {
          if("layout/fragment_search_tab_0".equals(tag)) {
            return new FragmentSearchTabBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELLERPROFILE: {
          if("layout/fragment_seller_profile_0".equals(tag)) {
            return new FragmentSellerProfileBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_seller_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPBYCATEGORY: {
          if("layout/fragment_shop_by_category_0".equals(tag)) {
            return new FragmentShopByCategoryBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_by_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOPBYROOM: {
          if("layout/fragment_shop_by_room_0".equals(tag)) {
            return new FragmentShopByRoomBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_shop_by_room is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWISHLIST: {
          if("layout/fragment_wishlist_0".equals(tag)) {
            return new FragmentWishlistBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wishlist is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNER: {
          // item_banner and item_banner_message_item are separate entries, indices 34 and 35. Each
          // equals check accepts only its own tag, so a shared prefix never selects the wrong
          // binding.
          if("layout/item_banner_0".equals(tag)) {
            return new ItemBannerBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNERMESSAGEITEM: {
          if("layout/item_banner_message_item_0".equals(tag)) {
            return new ItemBannerMessageItemBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_banner_message_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBNPL: {
          if("layout/item_bnpl_0".equals(tag)) {
            return new ItemBnplBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_bnpl is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDROPDOWNPOPUPWHITE: {
          if("layout/item_dropdown_popup_white_0".equals(tag)) {
            return new ItemDropdownPopupWhiteBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_dropdown_popup_white is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEMPTYSEARCH: {
          if("layout/item_empty_search_0".equals(tag)) {
            return new ItemEmptySearchBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_empty_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMERROR: {
          if("layout/item_error_0".equals(tag)) {
            // view_review_tab, the last case, builds ViewReviewTabBindingImpl, which is a different
            // class from this ItemErrorBindingImpl.
            return new ItemErrorBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_error is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLOADINGPRODUCTREVIEW: {
          // This layout and item_product_review, index 42, are matched independently. The loading
          // variant's tag "layout/item_loading_product_review_0" is not equal to the review tag,
          // despite the overlapping words.
          if("layout/item_loading_product_review_0".equals(tag)) {
            return new ItemLoadingProductReviewBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_loading_product_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTRATING: {
          if("layout/item_product_rating_0".equals(tag)) {
            return new ItemProductRatingBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_product_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTREVIEW: {
          if("layout/item_product_review_0".equals(tag)) {
            return new ItemProductReviewBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_product_review is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTSPEC: {
          if("layout/item_product_spec_0".equals(tag)) {
            // item_product_spec at index 43 and item_product_spec_tab at 44 differ only by the
            // "_tab" suffix in both resource name and tag. Keep both the put and the map key in
            // step when renaming either.
            return new ItemProductSpecBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_product_spec is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPRODUCTSPECTAB: {
          if("layout/item_product_spec_tab_0".equals(tag)) {
            return new ItemProductSpecTabBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_product_spec_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELLERINFO: {
          if("layout/item_seller_info_0".equals(tag)) {
            return new ItemSellerInfoBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_seller_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELLERRATING: {
          if("layout/item_seller_rating_0".equals(tag)) {
            return new ItemSellerRatingBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for item_seller_rating is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWREVIEWTAB: {
          // This is the last case, index 47. A new layout added after it needs its own case here,
          // or its mapped index would leave the switch without a return and fall to null.
          if("layout/view_review_tab_0".equals(tag)) {
            return new ViewReviewTabBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for view_review_tab is invalid. Received: " + tag);
        }
      }
    }
    // This is reached only when the id was not in the table, as every mapped index returns or
    // throws inside the switch. Null here tells the caller this mapper has no binding for the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views,
      int layoutId) {
    // The guard runs before views[0] is indexed, so a null or empty array returns null instead of
    // throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for mapped layouts. No branch constructs a
      // binding from a view array, so this overload returns null for all 47 layouts once that
      // check passes.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for keys it lacks. Local id 0 resolves to "_all", and every other
    // id, such as 1, resolves to null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both map to 0, matching the "not found" value getDataBinder reads from
    // SparseIntArray. For example, "layout/item_bnpl_0" returns R.layout.item_bnpl, and
    // "layout/item_bnpl_1" returns 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Java initializes this nested class on first access to sKeys, so the table is built on the
   * first convertBrIdToString call and not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * HashMap(47) rounds its table up to 64 slots, giving a resize threshold of 48 at the default
     * 0.75 load factor. All 47 entries therefore fit without a resize, but a 49th entry would
     * cause one.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(47);

    static {
      // Each key must equal, character for character, the literal tested in the matching
      // getDataBinder case. Otherwise getLayoutId returns 0 for a tag that getDataBinder would
      // accept, or the reverse.
      sKeys.put("layout/activity_cart_web_view_0", R.layout.activity_cart_web_view);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_product_details_web_view_0", R.layout.activity_product_details_web_view);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/cart_fragment_0", R.layout.cart_fragment);
      sKeys.put("layout/dialog_coupon_0", R.layout.dialog_coupon);
      sKeys.put("layout/dialog_edr_options_0", R.layout.dialog_edr_options);
      sKeys.put("layout/dialog_fp_more_info_0", R.layout.dialog_fp_more_info);
      sKeys.put("layout/dialog_notify_me_0", R.layout.dialog_notify_me);
      sKeys.put("layout/dialog_payment_scheme_0", R.layout.dialog_payment_scheme);
      sKeys.put("layout/dialog_product_images_0", R.layout.dialog_product_images);
      sKeys.put("layout/dialog_product_review_0", R.layout.dialog_product_review);
      sKeys.put("layout/dialog_webview_0", R.layout.dialog_webview);
      sKeys.put("layout/fragment_address_book_0", R.layout.fragment_address_book);
      sKeys.put("layout/fragment_category_listing_0", R.layout.fragment_category_listing);
      sKeys.put("layout/fragment_confirm_order_0", R.layout.fragment_confirm_order);
      sKeys.put("layout/fragment_confirm_order_address_0", R.layout.fragment_confirm_order_address);
      sKeys.put("layout/fragment_edit_address_book_0", R.layout.fragment_edit_address_book);
      sKeys.put("layout/fragment_edr_0", R.layout.fragment_edr);
      sKeys.put("layout/fragment_inbox_0", R.layout.fragment_inbox);
      sKeys.put("layout/fragment_lightbox_0", R.layout.fragment_lightbox);
      sKeys.put("layout/fragment_order_status_0", R.layout.fragment_order_status);
      sKeys.put("layout/fragment_payment_method_0", R.layout.fragment_payment_method);
      sKeys.put("layout/fragment_product_details_0", R.layout.fragment_product_details);
      sKeys.put("layout/fragment_product_reviews_0", R.layout.fragment_product_reviews);
      sKeys.put("layout/fragment_sale_0", R.layout.fragment_sale);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_tab_0", R.layout.fragment_search_tab);
      sKeys.put("layout/fragment_seller_profile_0", R.layout.fragment_seller_profile);
      sKeys.put("layout/fragment_shop_by_category_0", R.layout.fragment_shop_by_category);
      sKeys.put("layout/fragment_shop_by_room_0", R.layout.fragment_shop_by_room);
      sKeys.put("layout/fragment_wishlist_0", R.layout.fragment_wishlist);
      sKeys.put("layout/home_fragment_0", R.layout.home_fragment);
      sKeys.put("layout/item_banner_0", R.layout.item_banner);
      sKeys.put("layout/item_banner_message_item_0", R.layout.item_banner_message_item);
      sKeys.put("layout/item_bnpl_0", R.layout.item_bnpl);
      sKeys.put("layout/item_dropdown_popup_white_0", R.layout.item_dropdown_popup_white);
      sKeys.put("layout/item_empty_search_0", R.layout.item_empty_search);
      sKeys.put("layout/item_error_0", R.layout.item_error);
      sKeys.put("layout/item_loading_product_review_0", R.layout.item_loading_product_review);
      sKeys.put("layout/item_product_rating_0", R.layout.item_product_rating);
      sKeys.put("layout/item_product_review_0", R.layout.item_product_review);
      sKeys.put("layout/item_product_spec_0", R.layout.item_product_spec);
      sKeys.put("layout/item_product_spec_tab_0", R.layout.item_product_spec_tab);
      sKeys.put("layout/item_seller_info_0", R.layout.item_seller_info);
      sKeys.put("layout/item_seller_rating_0", R.layout.item_seller_rating);
      // The final entry pairs with LAYOUT_VIEWREVIEWTAB. Every one of the 47 tags here has a
      // matching put in the static block and a matching case in getDataBinder.
      sKeys.put("layout/view_review_tab_0", R.layout.view_review_tab);
    }
  }
}
