package com.raltetia.modelmapper.mappers

import com.raltetia.modelmapper.data.BoundValue
import com.raltetia.modelmapper.uimodel.Module
import com.raltetia.network.model.LayoutSchemaModel
import kotlinx.collections.immutable.toImmutableList
import properties.PropertyKey
import ui.model.CatalogItemModel
import ui.model.ComponentModels
import ui.model.ConditionalTransitionModifier
import ui.model.ConditionalTransitionTextStyling
import ui.model.CreativeIcon
import ui.model.OfferImage
import ui.model.OfferModel
import uimodel.ResponseOption
import kotlin.reflect.KClass

@Suppress("LongParameterList")
public fun transformBasicText(
    basicTextModel: LayoutSchemaModel.BasicText,
    bindData: (bindKey: String) -> BoundValue
): ComponentModels.BasicText {
    // ownModifiers gathers spacing, dimension and background. The separate modifiers list carries
    // only flexChild, so the two never overlap.
    val ownModifiers = buildOwnModifiers(
        style = basicTextModel.node.layoutStyle?.elements?.own?.toImmutableList(),
        margin = { it.spacing },
        padding = { it.dimension },
        background = { it.background }
    )

    val modifiers = buildModifiers(
        style = basicTextModel.node.layoutStyle?.elements?.own?.toImmutableList(),
        flexChild = { it.flexChild }
    )

    // This and the styling below read the same conditionalTransitions. This one holds the box
    // modifiers and the other holds the text style, and both carry the same predicates and
    // duration. Both are null when layoutStyle or its transitions are absent.
    val conditionalTransitionModifier: ConditionalTransitionModifier?= basicTextModel.node.layoutStyle?.conditionalTransitions?.let { transition ->
        ConditionalTransitionModifier(
            modifiers = buildModifierModel(
                margin = transition.value.own?.spacing,
                padding = transition.value.own?.dimension,
                background = transition.value.own?.background
            ),
            predicates = transition.predicates.map { it.toPredicateModel() }.toImmutableList(),
            duration =transition.duration,
        )
    }
    val conditionalTransitionTextStyling = basicTextModel.node.layoutStyle?.conditionalTransitions?.let { transition ->
        ConditionalTransitionTextStyling(
            textStyle = transition.value.own?.text.toTextStyleModel(),
            predicates = transition.predicates.map { it.toPredicateModel() }.toImmutableList(),
            duration =transition.duration
        )
    }
    val textStyles = transformTextStyles(
        basicTextModel.node.layoutStyle?.elements?.own?.toImmutableList(),
        { it.text }
    )
    // The displayed text is resolved through the caller's binder using the node's bindKey.
    val textData = bindData(basicTextModel.node.bindKey)
    return ComponentModels.BasicText(
        ownModifiers = ownModifiers,
        modifiers = modifiers,
        conditionalTransitionModifier = conditionalTransitionModifier,
        conditionalTransitionTextStyling = conditionalTransitionTextStyling,
        textStyles = textStyles,
        textData = textData
    )
}

@Suppress("LongParameterList")
public fun transformDataIcon(
    dataIconModel: LayoutSchemaModel.DataIcon,
    offerModel: OfferModel?,
    module: Module,
    itemIndex: Int
): ComponentModels.Icon {
    val ownModifiers = buildOwnModifiers(
        style = dataIconModel.node.layoutStyle?.elements?.own?.toImmutableList(),
        margin = { it.spacing },
        padding = { it.dimension },
        background = { it.background },
        border = { it.border }
    )

    val conditionalTransitionModifier: ConditionalTransitionModifier?= dataIconModel.node.layoutStyle?.conditionalTransitions?.let { transition ->
        ConditionalTransitionModifier(
            modifiers = buildModifierModel(
                margin = transition.value.own?.spacing,
                padding = transition.value.own?.dimension,
                background = transition.value.own?.background,
                border = transition.value.own?.border
            ),
            predicates = transition.predicates.map { it.toPredicateModel() }.toImmutableList(),
            duration =transition.duration,
        )
    }

    // The offer data source is chosen by the expected value type
    val dataType: KClass<*> = CreativeIcon::class
    // A `when` on a KClass matches by class equality, so only the branch equal to dataType runs.
    // Here dataType is CreativeIcon, so the lookup reads creative.icons. Every branch ends in a
    // safe cast, so a value of another type gives null instead of throwing.
    val icon = when (dataType) {
        ResponseOption::class -> {
            offerModel?.creative?.responseOptions?.get(dataIconModel.node.bindKey) as? CreativeIcon
        }

        OfferImage::class -> {
            if (module == Module.AddToCart) {
                offerModel?.catalogItems?.getOrNull(itemIndex)
                    ?.imageWrapper?.properties?.let { properties ->
                        require(OfferImage::class.typeParameters.isEmpty()) { "Value type cannot have type parameters" }
                        properties.values[PropertyKey(OfferImage::class.java, dataIconModel.node.bindKey)]
                    } as? CreativeIcon
            } else {
                offerModel?.creative?.images?.get(dataIconModel.node.bindKey) as? CreativeIcon
            }
        }

        CreativeIcon::class -> offerModel?.creative?.icons?.get(dataIconModel.node.bindKey) as? CreativeIcon
        CatalogItemModel::class -> offerModel?.catalogItems?.getOrNull(itemIndex) as? CreativeIcon
        else -> null
    }

    // Despite its name, this holds the flex-child modifiers and is passed as modifiers. The text
    // styles are built next.
    val textStyles = buildModifiers(
        style = dataIconModel.node.layoutStyle?.elements?.own?.toImmutableList(),
        flexChild = { it.flexChild }
    )
    val iconText = transformTextStyles(
        style = dataIconModel.node.layoutStyle?.elements?.own?.toImmutableList(),
        text = { it.text }
    )
    return ComponentModels.Icon(
        ownModifiers = ownModifiers,
        modifiers = textStyles,
        conditionalTransitionModifier = conditionalTransitionModifier,
        textStyles = iconText,
        isResponseOptionsIcon = true,
        key = icon?.name.orEmpty(),
    )
}

@Suppress("LongParameterList")
public fun transformDataImage(
    dataImageModel: LayoutSchemaModel.DataImage,
    offerModel: OfferModel?,
    module: Module,
    itemIndex: Int
): ComponentModels.Image {
    val ownModifiers = buildOwnModifiers(
        style = dataImageModel.node.layoutStyle?.elements?.own?.toImmutableList(),
        margin = { it.spacing },
        padding = { it.dimension },
        background = { it.background },
        border = { it.border }
    )

   // The offer data source is chosen by the expected value type
   val dataType: KClass<*> = OfferImage::class
   // dataType is OfferImage, so this `when` takes the OfferImage branch. A value found under
   // bindKey that is not an OfferImage is cast to null, which leaves alt empty and dark, light and
   // title null.
   val image =  when(dataType) {
        ResponseOption::class -> {
            offerModel?.creative?.responseOptions?.get(
                dataImageModel.node.bindKey
            ) as? OfferImage
        }
        OfferImage::class -> {
            // For AddToCart the image comes from the catalog item at itemIndex rather than from
            // creative.images. getOrNull gives null for a negative or too-large index, so a bad
            // index produces an empty image instead of an exception.
            if (module == Module.AddToCart) {
                offerModel?.catalogItems?.getOrNull(itemIndex)
                    ?.imageWrapper?.properties?.let { properties ->
                        require(OfferImage::class.typeParameters.isEmpty()) { "Value type cannot have type parameters" }
                        // The lookup key pairs the OfferImage Java class with the node's bindKey.
                        // A property stored under the same bindKey but another class is not found.
                        properties.values[PropertyKey(OfferImage::class.java, dataImageModel.node.bindKey)]
                    } as? OfferImage
            } else {
                offerModel?.creative?.images?.get(
                    dataImageModel.node.bindKey
                ) as? OfferImage
            }
        }
        CreativeIcon::class -> {
            offerModel?.creative?.icons?.get(
                dataImageModel.node.bindKey
            ) as? OfferImage
        }
        CatalogItemModel::class -> {
            offerModel?.catalogItems?.getOrNull(
                itemIndex
            ) as? OfferImage
        }
        else -> null
    }

    val conditionalTransitionModifier: ConditionalTransitionModifier?= dataImageModel.node.layoutStyle?.conditionalTransitions?.let { transition ->
        ConditionalTransitionModifier(
            modifiers = buildModifierModel(
                margin = transition.value.own?.spacing,
                padding = transition.value.own?.dimension,
                background = transition.value.own?.background,
                border = transition.value.own?.border
            ),
            predicates = transition.predicates.map { it.toPredicateModel() }.toImmutableList(),
            duration =transition.duration,
        )
    }

    val imageTransition = buildModifiers(
        style = dataImageModel.node.layoutStyle?.elements?.own?.toImmutableList(),
        flexChild = { it.flexChild }
    )
    return ComponentModels.Image(
        ownModifiers = ownModifiers,
        modifiers = imageTransition,
        conditionalTransitionModifier = conditionalTransitionModifier,
        contentDescription = image?.alt.orEmpty(),
        dark = image?.dark,
        light = image?.light,
        title = image?.title,
    )
}

@Suppress("LongParameterList")
public fun transformRichText(
    richTextModel: LayoutSchemaModel.RichText,
    bindData: (bindKey: String) -> BoundValue
): ComponentModels.RichText {
    // For rich text, the outer spacing, padding and background come from the link elements, not
    // from the own elements.
    val ownModifiers = buildOwnModifiers(
        style = richTextModel.node.layoutStyle?.elements?.link?.toImmutableList(),
        margin = { it.spacing },
        padding = { it.dimension },
        background = { it.background }
    )

    val conditionalTransitionModifier: ConditionalTransitionModifier?= richTextModel.node.layoutStyle?.conditionalTransitions?.let { transition ->
        ConditionalTransitionModifier(
            modifiers = buildModifierModel(
                margin = transition.value.own?.spacing,
                padding = transition.value.own?.dimension,
                background = transition.value.own?.background
            ),
            predicates = transition.predicates.map { it.toPredicateModel() }.toImmutableList(),
            duration =transition.duration,
        )
    }
    val conditionalTransitionTextStyling = richTextModel.node.layoutStyle?.conditionalTransitions?.let { transition ->
        ConditionalTransitionTextStyling(
            textStyle = transition.value.own?.text.toTextStyleModel(),
            predicates = transition.predicates.map { it.toPredicateModel() }.toImmutableList(),
            duration =transition.duration
        )
    }
    val modifiers = buildModifiers(
        style = richTextModel.node.layoutStyle?.elements?.link?.toImmutableList(),
        flexChild = { it.flexChild }
    )
    val linkStyles = transformTextStyles(
        style = richTextModel.node.layoutStyle?.elements?.link?.toImmutableList(),
        text = { it.text }
    )

    // The own elements describe inline text. Each is first reshaped by mapInlineTextStyles, then
    // turned into text styles. The result is null when there are no own elements.
    val inlineTextStyles = richTextModel.node.layoutStyle?.elements?.own?.map { style ->
        mapInlineTextStyles(style)
    }?.toImmutableList()

    val innerTextStyles = transformTextStyles(
        style = inlineTextStyles,
        text = { it.text }
    )

    // The link target decides how links in the rich text are opened.
    val openLinks = richTextModel.node.linkTarget.toOpenLinks()
    val textData = bindData(richTextModel.node.bindKey)

    return ComponentModels.RichText(
        ownModifiers = ownModifiers,
        modifiers = modifiers,
        conditionalTransitionModifier = conditionalTransitionModifier,
        conditionalTransitionTextStyling = conditionalTransitionTextStyling,
        linkTextStyles = linkStyles,
        innerTextStyles = innerTextStyles,
        openLinks = openLinks,
        textData = textData
    )
}

public fun transformStaticIcon(
    staticIconModel: LayoutSchemaModel.StaticIcon
): ComponentModels.Icon {
    // Unlike text nodes, icons and images also take a border from their own elements.
    val ownModifiers = buildOwnModifiers(
        style = staticIconModel.node.layoutStyle?.elements?.own?.toImmutableList(),
        margin = { it.spacing },
        padding = { it.dimension },
        background = { it.background },
        border = { it.border }
    )

    val conditionalTransitionModifier: ConditionalTransitionModifier?= staticIconModel.node.layoutStyle?.conditionalTransitions?.let { transition ->
        ConditionalTransitionModifier(
            modifiers = buildModifierModel(
                margin = transition.value.own?.spacing,
                padding = transition.value.own?.dimension,
                background = transition.value.own?.background,
                border = transition.value.own?.border
            ),
            predicates = transition.predicates.map { it.toPredicateModel() }.toImmutableList(),
            duration =transition.duration,
        )
    }

    val textStyles = buildModifiers(
        style = staticIconModel.node.layoutStyle?.elements?.own?.toImmutableList(),
        flexChild = { it.flexChild }
    )
    val iconText = transformTextStyles(
        style = staticIconModel.node.layoutStyle?.elements?.own?.toImmutableList(),
        text = { it.text }
    )
    return ComponentModels.Icon(
        ownModifiers = ownModifiers,
        modifiers = textStyles,
        conditionalTransitionModifier = conditionalTransitionModifier,
        textStyles = iconText,
        isResponseOptionsIcon = staticIconModel.node.bindKey?.isEmpty() == true,
        key = staticIconModel.node.iconName,
        name = staticIconModel.node.bindKey
    )
}


public fun transformStaticImage(
    staticImageModel: LayoutSchemaModel.StaticImage
): ComponentModels.Image {
    val ownModifiers = buildOwnModifiers(
        style = staticImageModel.node.layoutStyle?.elements?.own?.toImmutableList(),
        margin = { it.spacing },
        padding = { it.dimension },
        background = { it.background },
        border = { it.border }
    )

    val conditionalTransitionModifier: ConditionalTransitionModifier?= staticImageModel.node.layoutStyle?.conditionalTransitions?.let { transition ->
        ConditionalTransitionModifier(
            modifiers = buildModifierModel(
                margin = transition.value.own?.spacing,
                padding = transition.value.own?.dimension,
                background = transition.value.own?.background,
                border = transition.value.own?.border
            ),
            predicates = transition.predicates.map { it.toPredicateModel() }.toImmutableList(),
            duration =transition.duration,
        )
    }

    val imageTransition = buildModifiers(
        style = staticImageModel.node.layoutStyle?.elements?.own?.toImmutableList(),
        flexChild = { it.flexChild }
    )
    return ComponentModels.Image(
        ownModifiers = ownModifiers,
        modifiers = imageTransition,
        conditionalTransitionModifier = conditionalTransitionModifier,
        contentDescription = staticImageModel.node.bindData.alt,
        dark = staticImageModel.node.bindData.dark,
        light = staticImageModel.node.light,
        title = staticImageModel.node.title,
    )
}
