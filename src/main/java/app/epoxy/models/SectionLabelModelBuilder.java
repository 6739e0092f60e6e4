/*
 * Builder contract for the section label: an id plus label, text colour and background colour
 * resource ids.
 */
package app.epoxy.models;

public interface SectionLabelModelBuilder {

    SectionLabelModelBuilder backgroundColorRes(int bgColorRes);

    SectionLabelModelBuilder id(CharSequence key);

    SectionLabelModelBuilder textColorRes(int textColorRes);

    SectionLabelModelBuilder labelRes(int labelRes);
}
