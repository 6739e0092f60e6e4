/*
 * Wraps a layout whose root view is itself a CheckBox, giving typed access to it after a null
 * check and a cast.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import carbon.widget.CheckBox;

public final class CheckBoxBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox checkBox;

  private CheckBoxBinding(@NonNull CheckBox rootView, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @NonNull
  public CheckBox getRootView() {
    return rootView;
  }

  @NonNull
  public static CheckBoxBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only view, so the same CheckBox fills both fields; a root of any other type
    // throws ClassCastException here.
    CheckBox checkBox = (CheckBox) rootView;

    return new CheckBoxBinding((CheckBox) rootView, checkBox);
  }
}
