/*
 * Binds a row layout rooted at a LinearLayoutCompat, resolving six required child views by
 * resource id. bind looks each one up in turn and stops at the first one missing, turning its id
 * into a resource name for the error; when all are found it builds the immutable binding. The root
 * serves as both rootLayout and container.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBindings;

public final class RatingItemBinding {
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView subtitleText;

  @NonNull
  public final View divider;

  @NonNull
  public final View separator;

  private RatingItemBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatImageView iconView,
      @NonNull ImageView thumbnailView, @NonNull MaterialTextView titleText,
      @NonNull MaterialTextView subtitleText, @NonNull View divider, @NonNull View separator) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.iconView = iconView;
    this.thumbnailView = thumbnailView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.separator = separator;
  }

  @NonNull
  public static RatingItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, with id still
    // holding the id that was not found.
    missingId: {
      // The root itself serves as container, so a root of another type throws ClassCastException
      // before any lookup runs.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      // Lookups run in this fixed order, so when several views are missing the error reports the
      // first one checked.
      id = 2131362529;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131362587;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = 2131363035;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363080;
      MaterialTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363261;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131363269;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new RatingItemBinding((LinearLayoutCompat) rootView, container, iconView, thumbnailView,
          titleText, subtitleText, divider, separator);
    }
    // getResourceName turns the numeric id into its resource name so the message shows which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
