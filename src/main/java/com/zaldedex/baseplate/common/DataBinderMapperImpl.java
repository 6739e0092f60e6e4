/*
 * Connects three layouts to their data binding classes. A static SparseIntArray turns each layout
 * resource id into a local index from 1 to 3. getDataBinder switches on that index, checks the
 * root view's tag against one exact string, and constructs the matching binding. getLayoutId goes
 * the other way, from tag string back to resource id, and convertBrIdToString knows only id 0. The
 * app-level mapper in com.zaldedex.mydeal lists this class in its collectDependencies, so these
 * layouts are reached through that chain as well as directly.
 */
package com.zaldedex.baseplate.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import resources.LayoutIds;

import bindings.CustomEdittextBindingImpl;
import bindings.CustomSelectionInputviewBindingImpl;
import bindings.DialogLoadingBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices must stay above 0, because getDataBinder treats 0 as "not handled". 0 is what
   * SparseIntArray.get returns for a key it does not hold.
   */
  private static final int LAYOUT_CUSTOMEDITTEXT = 1;

  private static final int LAYOUT_CUSTOMSELECTIONINPUTVIEW = 2;

  private static final int LAYOUT_DIALOGLOADING = 3;

  // Maps layout resource ids to the local indices handled in getDataBinder.
  private static final SparseIntArray layoutIds =
      new SparseIntArray(3);

  static {
    layoutIds.put(LayoutIds.custom_edittext,
        LAYOUT_CUSTOMEDITTEXT);
    layoutIds.put(LayoutIds.custom_selection_inputview,
        LAYOUT_CUSTOMSELECTIONINPUTVIEW);
    layoutIds.put(LayoutIds.dialog_loading,
        LAYOUT_DIALOGLOADING);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added. This mapper's own layouts are resolved
    // here, and any other layout is left to the listed mapper.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view,
      int layoutId) {
    // An id missing from the table yields 0, skips the whole block and ends in the null return.
    // For example, a layout from another module gets null rather than an exception.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag fails with RuntimeException before the switch. A present but different tag
      // reaches a case and fails with IllegalArgumentException instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CUSTOMEDITTEXT: {
          // The literal is the receiver of equals, so a non-String tag such as an Integer never
          // matches and falls through to the throw.
          if("layout/custom_edittext_0".equals(tag)) {
            return new CustomEdittextBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for custom_edittext is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMSELECTIONINPUTVIEW: {
          if("layout/custom_selection_inputview_0".equals(tag)) {
            return new CustomSelectionInputviewBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for custom_selection_inputview is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOADING: {
          if("layout/dialog_loading_0".equals(tag)) {
            return new DialogLoadingBindingImpl(mapper, view);
          }
          throw new IllegalArgumentException("The tag for dialog_loading is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views,
      int layoutId) {
    // This guard returns before views[0] is read, so a null or empty array cannot throw here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. No case builds a binding from several views, so a
      // mapped layout with a tagged first view still returns null below.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for absent keys, so id 0 gives "_all" and every other id gives
    // null.
    return InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and a tag missing from the map both give 0, the same "unknown" value that
    // getDataBinder's lookup relies on.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * A nested holder is initialized by Java only on first access to sKeys, so these tables are
   * filled when first needed.
   */
  private static class InnerBrLookup {
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(3);

    static {
      // Keys must equal the tag literals tested in getDataBinder, character for character.
      // "layout/dialog_loading_0" maps to LayoutIds.dialog_loading, and a misspelled key would
      // give 0. Capacity 3 rounds to a table of 4 with resize threshold 3, so three entries never
      // trigger a resize.
      sKeys.put("layout/custom_edittext_0", LayoutIds.custom_edittext);
      sKeys.put("layout/custom_selection_inputview_0", LayoutIds.custom_selection_inputview);
      sKeys.put("layout/dialog_loading_0", LayoutIds.dialog_loading);
    }
  }
}
