/*
 * Binds an icon view and its label inside a LinearLayout root, exposing both children plus the
 * root through getRootView. bind searches the root's view tree by resource ID and throws a
 * NullPointerException naming the first missing child.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import carbon.widget.ImageView;
import carbon.widget.Label;
import carbon.widget.LinearLayout;

import resources.ResourceIds;

public final class ImageLabelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Label label;

  private ImageLabelBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull Label label) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.label = label;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ImageLabelBinding bind(@NonNull View rootView) {
    // Holds the ID of the first required view that is missing.
    int id;
    // Leaving this labeled block by break means a lookup failed and id holds that view's ID; only
    // the success path returns from inside it.
    missingId: {
      ImageView imageView = rootView.findViewById(ResourceIds.icon);
      if (imageView == null) {
        id = ResourceIds.icon;
        break missingId;
      }

      // Reached only when the image was found, so a layout missing both views reports the icon's
      // ID, not the label's.
      Label label = rootView.findViewById(ResourceIds.iconLabel);
      if (label == null) {
        id = ResourceIds.iconLabel;
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout; otherwise a ClassCastException is
      // thrown after both children were found.
      return new ImageLabelBinding((LinearLayout) rootView, imageView, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
