/*
 * Declares chainable setters that each take one int, except averageRating, which takes a float. It
 * also declares an Epoxy id setter and an onTabChanged callback that receives an Integer and a
 * String. Every method returns StyleBuilder so calls can be chained.
 */
package app.productdetails.epoxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface StyleBuilder {

  StyleBuilder fiveStarPercent(int paddingTop);

  StyleBuilder fourStarCount(int paddingBottom);

  StyleBuilder oneStarPercent(int paddingStart);

  StyleBuilder reviewCount(int paddingEnd);

  StyleBuilder twoStarCount(int marginTop);

  StyleBuilder threeStarCount(int marginBottom);

  StyleBuilder oneStarCount(int marginStart);

  StyleBuilder fiveStarCount(int marginEnd);

  StyleBuilder threeStarPercent(int iconSize);

  StyleBuilder averageRating(float radius);

  StyleBuilder twoStarPercent(int textSize);

  StyleBuilder tabPosition(int textColor);

  StyleBuilder fourStarPercent(int maxLines);

  StyleBuilder id(CharSequence id);

  /**
   * The callback is a Kotlin Function2 returning Unit, so a Java lambda passed here must return
   * Unit.INSTANCE.
   */
  StyleBuilder onTabChanged(Function2<? super Integer, ? super String, Unit> onChangeListener);
}
