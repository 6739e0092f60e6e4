/*
 * Maps the six data-binding layouts of the account module to their binding classes. The static
 * layoutIdMap turns an R.layout id into a local index from 1 to 6, and the single-view
 * getDataBinder uses that index to pick a binding class after checking the view's tag. getLayoutId
 * goes the other way, from a tag string to an R.layout id through InnerLayoutIdLookup, and
 * convertBrIdToString names binding variables through InnerBrLookup. collectDependencies returns
 * two further mappers for the data-binding framework to consult.
 */
package com.zaldedex.mydeal.account;

import android.util.SparseIntArray;
import android.view.View;

import app.account.binding.ItemAboutBindingImpl;
import app.account.binding.FragmentProfileBindingImpl;
import app.account.binding.FragmentMyPurchasesBindingImpl;
import app.account.binding.FragmentTrackOrderBindingImpl;
import app.account.binding.DialogProductOptionBindingImpl;
import app.account.binding.ActivityAccountWebviewBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as a layout this mapper does not handle.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(6);

  static {
    layoutIdMap.put(com.zaldedex.mydeal.account.R.layout.activity_account_webview, 1);
    layoutIdMap.put(com.zaldedex.mydeal.account.R.layout.dialog_product_option, 2);
    layoutIdMap.put(com.zaldedex.mydeal.account.R.layout.fragment_my_purchases, 3);
    layoutIdMap.put(com.zaldedex.mydeal.account.R.layout.fragment_profile, 4);
    layoutIdMap.put(com.zaldedex.mydeal.account.R.layout.fragment_track_order, 5);
    layoutIdMap.put(com.zaldedex.mydeal.account.R.layout.item_about, 6);
  }

  @Override
  public List<androidx.databinding.DataBinderMapper> collectDependencies() {
    ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zaldedex.baseplate.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, an R.layout id not registered above yields 0, which skips the tag check and the
    // switch and falls through to return null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view without a tag cannot be compared with any expected tag string, so a mapped layout
      // fails here with a RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Binding class names do not follow layout names; for example, activity_account_webview is
        // bound by ActivityAccountWebviewBindingImpl. The tag must match exactly, or the call throws rather
        // than binding the wrong class.
        case  1: {
          if ("layout/activity_account_webview_0".equals(tag)) {
            return new ActivityAccountWebviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_webview is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/dialog_product_option_0".equals(tag)) {
            return new DialogProductOptionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_product_option is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/fragment_my_purchases_0".equals(tag)) {
            return new FragmentMyPurchasesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_purchases is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/fragment_track_order_0".equals(tag)) {
            return new FragmentTrackOrderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_track_order is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/item_about_0".equals(tag)) {
            return new ItemAboutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_about is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from layoutIdMap, because each of the six mapped indices
    // either returns a binding or throws.
    return null;
  }

  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a mapped layout id this overload only checks that views[0] has a tag, so every path that
    // does not throw returns null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, mapping to "_all", so any other id returns null from
    // SparseArray.get.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same result as an unknown tag, so callers cannot tell the two cases
    // apart.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check keeps an unknown tag from throwing a NullPointerException when the Integer is
    // unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * As nested holder classes, these tables are built only when a lookup first touches them,
   * following Java's lazy class initialisation.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The keys match the tag strings that getDataBinder compares against, so both directions
     * agree. For example, "layout/item_about_0" maps to R.layout.item_about, which is index 6 and
     * is bound by ItemAboutBindingImpl.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/activity_account_webview_0", com.zaldedex.mydeal.account.R.layout.activity_account_webview);
      sKeys.put("layout/dialog_product_option_0", com.zaldedex.mydeal.account.R.layout.dialog_product_option);
      sKeys.put("layout/fragment_my_purchases_0", com.zaldedex.mydeal.account.R.layout.fragment_my_purchases);
      sKeys.put("layout/fragment_profile_0", com.zaldedex.mydeal.account.R.layout.fragment_profile);
      sKeys.put("layout/fragment_track_order_0", com.zaldedex.mydeal.account.R.layout.fragment_track_order);
      sKeys.put("layout/item_about_0", com.zaldedex.mydeal.account.R.layout.item_about);
    }
  }
}
