/*
 * Declares one chainable id setter that takes a CharSequence key.
 */
package app.productdetails.epoxy;

public interface LoadingDetailsItemBuilder {
    LoadingDetailsItemBuilder id(CharSequence key);
}
