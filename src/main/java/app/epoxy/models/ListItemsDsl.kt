package app.epoxy.models

import com.airbnb.epoxy.ModelCollector

/* Section label and divider rows, added to a controller from its buildModels. */

inline fun ModelCollector.sectionLabel(modelInitializer: SectionLabelModelBuilder.() -> Unit) {
    add(SectionLabelItem().apply { modelInitializer() })
}

inline fun ModelCollector.fullBleedDivider(modelInitializer: FullBleedDividerModelBuilder.() -> Unit) {
    add(FullBleedDividerItem().apply { modelInitializer() })
}

inline fun ModelCollector.insetDivider(modelInitializer: InsetDividerModelBuilder.() -> Unit) {
    add(InsetDividerItem().apply { modelInitializer() })
}
