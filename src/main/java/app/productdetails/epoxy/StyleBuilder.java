package app.productdetails.epoxy;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Each setter returns the builder so calls chain.
 */
public interface StyleBuilder {

  StyleBuilder paddingTop(int paddingTop);

  StyleBuilder paddingBottom(int paddingBottom);

  StyleBuilder paddingStart(int paddingStart);

  StyleBuilder paddingEnd(int paddingEnd);

  StyleBuilder marginTop(int marginTop);

  StyleBuilder marginBottom(int marginBottom);

  StyleBuilder marginStart(int marginStart);

  StyleBuilder marginEnd(int marginEnd);

  StyleBuilder iconSize(int iconSize);

  StyleBuilder cornerRadius(float radius);

  StyleBuilder textSize(int textSize);

  StyleBuilder textColor(int textColor);

  StyleBuilder maxLines(int maxLines);

  StyleBuilder id(CharSequence id);

  /**
   * Unit is Kotlin's no-value return type, so a Kotlin lambda taking an Integer and a String can
   * be passed directly.
   */
  StyleBuilder onChangeListener(Function2<? super Integer, ? super String, Unit> onChangeListener);
}
