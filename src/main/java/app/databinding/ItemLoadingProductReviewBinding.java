/*
 * Holds the views of a review item layout: two image views, two rating bars, ten
 * ShimmerFrameLayouts and twelve MaterialTextViews, twenty-six in all. Each view is a public final
 * field that the constructor sets once, after forwarding the binding component, root and local
 * field count to ViewDataBinding. A subclass supplies every view by position, so the field a view
 * lands in depends only on where it appears in the argument list.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class ItemLoadingProductReviewBinding extends ViewDataBinding {
  /**
   * thumbnailImage and avatarImage come from the first two view arguments, and which laid-out
   * views those are is decided by the subclass.
   */
  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  @NonNull
  public final AppCompatRatingBar secondaryRatingBar;

  /**
   * The ten shimmer fields are numbered 1 to 10, but a subclass may fill them from any slots. In
   * the shown subclass, shimmerFrame1 comes from slot 11 and shimmerFrame2 from slot 24, so the
   * numbers say nothing about layout order.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerFrame1;

  @NonNull
  public final ShimmerFrameLayout shimmerFrame2;

  @NonNull
  public final ShimmerFrameLayout shimmerFrame3;

  @NonNull
  public final ShimmerFrameLayout shimmerFrame4;

  @NonNull
  public final ShimmerFrameLayout shimmerFrame5;

  @NonNull
  public final ShimmerFrameLayout shimmerFrame6;

  @NonNull
  public final ShimmerFrameLayout shimmerFrame7;

  @NonNull
  public final ShimmerFrameLayout shimmerFrame8;

  @NonNull
  public final ShimmerFrameLayout shimmerFrame9;

  @NonNull
  public final ShimmerFrameLayout shimmerFrame10;

  /**
   * textLabel1 to textLabel12 are likewise ordered only by constructor position, not by their
   * place in the layout.
   */
  @NonNull
  public final MaterialTextView textLabel1;

  @NonNull
  public final MaterialTextView textLabel2;

  @NonNull
  public final MaterialTextView textLabel3;

  @NonNull
  public final MaterialTextView textLabel4;

  @NonNull
  public final MaterialTextView textLabel5;

  @NonNull
  public final MaterialTextView textLabel6;

  @NonNull
  public final MaterialTextView textLabel7;

  @NonNull
  public final MaterialTextView textLabel8;

  @NonNull
  public final MaterialTextView textLabel9;

  @NonNull
  public final MaterialTextView textLabel10;

  @NonNull
  public final MaterialTextView textLabel11;

  @NonNull
  public final MaterialTextView textLabel12;

  /**
   * All twenty-six views are positional, and parameters of the same type sit next to each other.
   * So a misordered argument in a subclass compiles and silently swaps two fields rather than
   * failing.
   */
  protected ItemLoadingProductReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView thumbnailImage, AppCompatImageView avatarImage,
      AppCompatRatingBar ratingBar, AppCompatRatingBar secondaryRatingBar,
      ShimmerFrameLayout shimmerFrame1, ShimmerFrameLayout shimmerFrame2,
      ShimmerFrameLayout shimmerFrame3, ShimmerFrameLayout shimmerFrame4,
      ShimmerFrameLayout shimmerFrame5, ShimmerFrameLayout shimmerFrame6,
      ShimmerFrameLayout shimmerFrame7, ShimmerFrameLayout shimmerFrame8,
      ShimmerFrameLayout shimmerFrame9, ShimmerFrameLayout shimmerFrame10,
      MaterialTextView textLabel1, MaterialTextView textLabel2, MaterialTextView textLabel3,
      MaterialTextView textLabel4, MaterialTextView textLabel5, MaterialTextView textLabel6,
      MaterialTextView textLabel7, MaterialTextView textLabel8, MaterialTextView textLabel9,
      MaterialTextView textLabel10, MaterialTextView textLabel11, MaterialTextView textLabel12) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailImage = thumbnailImage;
    this.avatarImage = avatarImage;
    this.ratingBar = ratingBar;
    this.secondaryRatingBar = secondaryRatingBar;
    this.shimmerFrame1 = shimmerFrame1;
    this.shimmerFrame2 = shimmerFrame2;
    this.shimmerFrame3 = shimmerFrame3;
    this.shimmerFrame4 = shimmerFrame4;
    this.shimmerFrame5 = shimmerFrame5;
    this.shimmerFrame6 = shimmerFrame6;
    this.shimmerFrame7 = shimmerFrame7;
    this.shimmerFrame8 = shimmerFrame8;
    this.shimmerFrame9 = shimmerFrame9;
    this.shimmerFrame10 = shimmerFrame10;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.textLabel3 = textLabel3;
    this.textLabel4 = textLabel4;
    this.textLabel5 = textLabel5;
    this.textLabel6 = textLabel6;
    this.textLabel7 = textLabel7;
    this.textLabel8 = textLabel8;
    this.textLabel9 = textLabel9;
    this.textLabel10 = textLabel10;
    this.textLabel11 = textLabel11;
    this.textLabel12 = textLabel12;
  }
}
