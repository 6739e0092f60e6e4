/*
 * Binds a layout whose root is itself the content view: bind rejects a null root and builds a
 * binding where both fields hold the same View.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public final class ViewPairBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final View contentView;

  private ViewPairBinding(@NonNull View rootView, @NonNull View contentView) {
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @NonNull
  public static ViewPairBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens, so contentView is always rootView itself.
    View contentView = rootView;

    return new ViewPairBinding((View) contentView,

        contentView);
  }

}
