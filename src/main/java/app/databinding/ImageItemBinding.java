/*
 * Binds a layout whose root view is itself an ImageView. inflate loads the layout detached, adds
 * it to the parent only when asked, then hands it to bind, which casts the root, so rootImage and
 * image end up as the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ImageItemBinding {
  @NonNull
  private final ImageView rootImage;

  @NonNull
  public final ImageView image;

  private ImageItemBinding(@NonNull ImageView rootImage, @NonNull ImageView image) {
    this.rootImage = rootImage;
    this.image = image;
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ImageView view = (ImageView) rootView;
    return new ImageItemBinding((ImageView) rootView, view);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflate use its layout params while attaching stays manual.
    View root = inflater.inflate(2131558649, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public ImageView getRoot() {
    return rootImage;
  }
}
