/*
 * Finds a floating action button and a label inside a LinearLayout root and holds them together,
 * so callers reach both without repeated lookups; bind fails fast, naming the first required view
 * it cannot find.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import carbon.widget.FloatingActionButton;
import carbon.widget.Label;
import carbon.widget.LinearLayout;

import resources.ResourceIds;

public final class FabLabelBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final Label label;

  private FabLabelBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull Label label) {
    this.rootView = rootView;
    this.fab = fab;
    this.label = label;
  }

  @NonNull
  public static FabLabelBinding bind(@NonNull View rootView) {
    // Holds the ID of the first required view that is missing.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path; the
    // button is checked first, so when both views are absent only its ID is reported.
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

      return new FabLabelBinding((LinearLayout) rootView, fab, label);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
