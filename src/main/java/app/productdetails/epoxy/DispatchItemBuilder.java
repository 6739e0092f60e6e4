/*
 * Chainable builder whose only setter is the text id.
 */
package app.productdetails.epoxy;

public interface DispatchItemBuilder {
  DispatchItemBuilder id(CharSequence description);
}
