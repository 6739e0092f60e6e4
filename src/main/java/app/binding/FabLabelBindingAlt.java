/*
 * Binds a LinearLayout root holding a floating action button and a label, looking each up by
 * resource ID and failing with a readable name when one is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import carbon.widget.FloatingActionButton;
import carbon.widget.Label;
import carbon.widget.LinearLayout;

import resources.ResourceIds;

public final class FabLabelBindingAlt {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Label label;

  private FabLabelBindingAlt(@NonNull LinearLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull Label label) {
    this.rootView = rootView;
    this.fab = fab;
    this.label = label;
  }

  @NonNull
  public static FabLabelBindingAlt bind(@NonNull View rootView) {
    // Holds the ID of the first required view that is missing.
    int id;
    // Each failed lookup records its ID and jumps past the return to the throw below; a successful
    // run never leaves the block normally.
    missingId: {
      FloatingActionButton fab = rootView.findViewById(ResourceIds.fabButton);
      if (fab == null) {
        id = ResourceIds.fabButton;
        break missingId;
      }

      Label label = rootView.findViewById(ResourceIds.fabLabel);
      if (label == null) {
        id = ResourceIds.fabLabel;
        break missingId;
      }

      // The root must really be a LinearLayout, or this cast throws ClassCastException even though
      // both child lookups succeeded.
      return new FabLabelBindingAlt((LinearLayout) rootView, fab, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
