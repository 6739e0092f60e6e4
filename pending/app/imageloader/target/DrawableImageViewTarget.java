/*
 * Displays a loaded Drawable with ImageView.setImageDrawable; animation handling comes from
 * ImageViewTarget.
 */
package app.imageloader.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DrawableImageViewTarget extends ImageViewTarget<Drawable> {

  public DrawableImageViewTarget(ImageView view) {
    super(view);
  }

  @Override
  protected void setResource(Drawable resource) {
    view.setImageDrawable(resource);
  }
}
