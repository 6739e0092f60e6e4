package app.imageloader.target;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Displays a {@link Bitmap} in an {@link ImageView}.
 */
public class BitmapImageViewTarget extends ImageViewTarget<Bitmap> {
  public BitmapImageViewTarget(ImageView view) {
    super(view);
  }

  /**
   * Sets the given bitmap on the view using {@link ImageView#setImageBitmap}.
   *
   * @param resource The bitmap to display.
   */
  @Override
  protected void setResource(Bitmap resource) {
    // ImageViewTarget also calls this with null, which clears the bitmap before a placeholder or
    // error drawable is shown.
    view.setImageBitmap(resource);
  }
}
