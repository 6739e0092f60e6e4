package app.epoxy.models;

/**
 * Chained builder for SectionLabelItem; every setter returns the builder.
 */
public interface SectionLabelModelBuilder {

    /**
     * The values passed here are int resource IDs.
     */
    SectionLabelModelBuilder setBackgroundColorRes(int bgColorRes);

    SectionLabelModelBuilder id(CharSequence key);

    SectionLabelModelBuilder setTextColorRes(int textColorRes);

    SectionLabelModelBuilder setLabelRes(int labelRes);
}
