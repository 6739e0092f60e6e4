/*
 * Builder view of the full-bleed divider model that can only set a string id.
 */
package app.epoxy.models;

public interface FullBleedDividerModelBuilder {

    FullBleedDividerModelBuilder id(CharSequence key);
}
