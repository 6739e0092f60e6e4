/*
 * Declares one chainable id setter for a CharSequence key.
 */
package app.productdetails.epoxy;

public interface LoadingItemBuilder {
    LoadingItemBuilder id(CharSequence key);
}
