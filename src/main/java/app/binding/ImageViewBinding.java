/*
 * Wraps a layout whose whole content is one ImageView, checking the root for null and exposing it
 * both as the root and as imageView.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import carbon.widget.ImageView;

public final class ImageViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView imageView;

  private ImageViewBinding(@NonNull ImageView rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @NonNull
  public ImageView getRootView() {
    return rootView;
  }

  @NonNull
  public static ImageViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not this ImageView type throws ClassCastException; the same object then fills
    // both fields.
    ImageView imageView = (ImageView) rootView;

    return new ImageViewBinding((ImageView) rootView, imageView);
  }
}
