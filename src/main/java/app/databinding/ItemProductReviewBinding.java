/*
 * Holds references to eight views of a review card: an icon image, a rating bar and six text
 * views. The constructor sets up ViewDataBinding first and then stores each view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;

public abstract class ItemProductReviewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatRatingBar ratingBar;

  /**
   * ItemProductReviewBindingImpl fills this from the view with id text_price. It fills detailText1
   * to detailText5 from text_price_sale, text_seller, viewIndicator, text_shipping and textNewIn,
   * so the field names do not follow the ids.
   */
  @NonNull
  public final MaterialTextView titleText;

  @NonNull
  public final MaterialTextView detailText1;

  @NonNull
  public final MaterialTextView detailText2;

  @NonNull
  public final MaterialTextView detailText3;

  @NonNull
  public final MaterialTextView detailText4;

  @NonNull
  public final MaterialTextView detailText5;

  /**
   * The view arguments are stored in declaration order; a caller must keep that order, because the
   * six text views share one type.
   */
  protected ItemProductReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, AppCompatRatingBar ratingBar, MaterialTextView titleText,
      MaterialTextView detailText1, MaterialTextView detailText2, MaterialTextView detailText3,
      MaterialTextView detailText4, MaterialTextView detailText5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.ratingBar = ratingBar;
    this.titleText = titleText;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
    this.detailText5 = detailText5;
  }
}
