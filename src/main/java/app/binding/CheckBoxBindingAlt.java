/*
 * Gives typed access to a layout made of a single CheckBox: bind rejects a null root, casts it and
 * stores it under two names.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import carbon.widget.CheckBox;

public final class CheckBoxBindingAlt {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox checkBox;

  private CheckBoxBindingAlt(@NonNull CheckBox rootView, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @NonNull
  public CheckBox getRootView() {
    return rootView;
  }

  @NonNull
  public static CheckBoxBindingAlt bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException unless the inflated root is a CheckBox, and the
    // result is then shared by rootView and checkBox.
    CheckBox checkBox = (CheckBox) rootView;

    return new CheckBoxBindingAlt((CheckBox) rootView, checkBox);
  }
}
