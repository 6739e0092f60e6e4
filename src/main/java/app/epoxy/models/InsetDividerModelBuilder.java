package app.epoxy.models;

/**
 * Chained builder view of InsetDividerItem; id returns the builder.
 */
public interface InsetDividerModelBuilder {

    InsetDividerModelBuilder id(CharSequence key);
}
