/*
 * Turns layout schema nodes for basic text, rich text, icons and images into component models.
 * Each transform reads the node's own style elements and builds outer modifiers, flex-child
 * container properties and, where the component shows text, text styles, mapping each style aspect
 * through ValueMapper. When a node has conditional transitions, their own properties and converted
 * predicates become a separate transition modifier, and text nodes also get transition text
 * styling. Text content comes from the caller's bindData callback, data icons and data images are
 * looked up in the offer model by key, and static icons and images take their values straight from
 * the node.
 */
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
import ui.model.OfferImageModel
import ui.model.OfferModel
import com.raltetia.core.model.placement.ResponseOption
import kotlin.reflect.KClass

/**
 * Builds a BasicText model whose content comes from bindData applied to the node's value key. When
 * the node has no styles or no own elements, the chain yields null and that null is what each
 * style helper receives.
 */
@Suppress("LongParameterList")
internal fun transformBasicText(
    basicTextModel: LayoutSchemaModel.BasicText,
    bindData: (bindKey: String) -> BoundValue
): ComponentModels.BasicText {
    // transformModifier gets one mapper per style aspect, and each lambda picks that aspect out of
    // a style element with ValueMapper.map. Basic text supplies no border mapper, so own border
    // styles are not mapped here.
    val ownModifiers = (basicTextModel.node.styles?.elements?.own?.toImmutableList()).transformModifier(
        transformSpacing = { ValueMapper.map(it) { style -> style.spacing } },
        transformDimension = { ValueMapper.map(it) { style -> style.dimension } },
        transformBackground = { ValueMapper.map(it) { style -> style.background } }
    )

    // Flex-child properties are kept apart from the outer modifiers and end up as
    // containerProperties.
    val modifiers = (basicTextModel.node.styles?.elements?.own?.toImmutableList()).transformContainer(
        transformFlexChild = { ValueMapper.map(it) { style -> style.flexChild } }
    )

    // One transition block yields one modifier. Predicates for which toPredicateModel returns null
    // are dropped by mapNotNull, so a block whose predicates all fail to convert still yields a
    // modifier, with an empty predicate list.
    val conditionalTransitionModifier: ConditionalTransitionModifier?= basicTextModel.node.styles?.conditionalTransitions?.let { transition ->
        ConditionalTransitionModifier(
            modifier = toModifierStyle(
                spacingProperties = transition.value.own?.spacing,
                dimensionProperties = transition.value.own?.dimension,
                backgroundProperties = transition.value.own?.background
            ),
            predicates = transition.predicates.mapNotNull { it.toPredicateModel() }.toImmutableList(),
            duration =transition.duration,
        )
    }
    // The same transition block is read again for its text aspect, and the result carries the same
    // converted predicates and duration as the modifier above.
    val conditionalTransitionTextStyling = basicTextModel.node.styles?.conditionalTransitions?.let { transition ->
        ConditionalTransitionTextStyling(
            textStyles = toTextStyleModel(transition.value.own?.text),
            predicates = transition.predicates.mapNotNull { it.toPredicateModel() }.toImmutableList(),
            duration =transition.duration
        )
    }
    val textStyles = (basicTextModel.node.styles?.elements?.own?.toImmutableList()).transformTextStyles { ValueMapper.map(it) { style -> style.text } }
    // bindData is called once, after all style work, and its result is passed on unchanged.
    val textData = bindData(basicTextModel.node.value)
    return ComponentModels.BasicText(
        ownModifiers = ownModifiers,
        containerProperties = modifiers,
        conditionalTransitionModifiers = conditionalTransitionModifier,
        conditionalTransitionTextStyling = conditionalTransitionTextStyling,
        textStyles = textStyles,
        textData = textData
    )
}

/**
 * Builds an Icon model for a data-bound icon. The icon is resolved from offerModel when the
 * mapping runs, and a null offerModel or any failed lookup makes key the empty string.
 */
@Suppress("LongParameterList")
internal fun transformDataIcon(
    dataIconModel: LayoutSchemaModel.DataIcon,
    offerModel: OfferModel?,
    module: Module,
    itemIndex: Int
): ComponentModels.Icon {
    // Unlike text, icons also map the border aspect of their own style elements.
    val ownModifiers = (dataIconModel.node.styles?.elements?.own?.toImmutableList()).transformModifier(
        transformSpacing = { ValueMapper.map(it) { style -> style.spacing } },
        transformDimension = { ValueMapper.map(it) { style -> style.dimension } },
        transformBackground = { ValueMapper.map(it) { style -> style.background } },
        transformBorder = { ValueMapper.map(it) { style -> style.border } }
    )

    val conditionalTransitionModifier: ConditionalTransitionModifier?= dataIconModel.node.styles?.conditionalTransitions?.let { transition ->
        ConditionalTransitionModifier(
            modifier = toModifierStyle(
                spacingProperties = transition.value.own?.spacing,
                dimensionProperties = transition.value.own?.dimension,
                backgroundProperties = transition.value.own?.background,
                borderProperties = transition.value.own?.border
            ),
            predicates = transition.predicates.mapNotNull { it.toPredicateModel() }.toImmutableList(),
            duration =transition.duration,
        )
    }

    // The offer data source is chosen by the expected value type
    val dataType: KClass<*> = CreativeIcon::class
    // dataType is CreativeIcon, so the CreativeIcon branch runs. A missing map, a missing iconKey
    // or a value of another type all end as null through the safe calls and as?.
    val icon = when (dataType) {
        // Reads the response-options map by iconKey and keeps the value only if it is a
        // CreativeIcon.
        ResponseOption::class -> {
            offerModel?.creative?.responseOptions?.get(dataIconModel.node.iconKey) as? CreativeIcon
        }

        OfferImageModel::class -> {
            // AddToCart reads through the catalog item at itemIndex instead of the creative.
            // getOrNull gives null for an index out of range, for example itemIndex 2 with two
            // catalog items.
            if (module == Module.AddToCart) {
                // require throws IllegalArgumentException if OfferImageModel declares type
                // parameters. The check runs only when the catalog item has image properties.
                offerModel?.catalogItems?.getOrNull(itemIndex)
                    ?.imageWrapper?.properties?.let { properties ->
                        require(OfferImageModel::class.typeParameters.isEmpty()) { "Value type cannot have type parameters" }
                        // The key combines the OfferImageModel Java class with iconKey, and the
                        // stored value is kept only if it is also a CreativeIcon.
                        properties.values[PropertyKey(OfferImageModel::class.java, dataIconModel.node.iconKey)]
                    } as? CreativeIcon
            } else {
                // Other modules read the creative's images map by iconKey.
                offerModel?.creative?.images?.get(dataIconModel.node.iconKey) as? CreativeIcon
            }
        }

        CreativeIcon::class -> offerModel?.creative?.icons?.get(dataIconModel.node.iconKey) as? CreativeIcon
        // Takes the catalog item itself at itemIndex and keeps it only if it is a CreativeIcon.
        CatalogItemModel::class -> offerModel?.catalogItems?.getOrNull(itemIndex) as? CreativeIcon
        else -> null
    }

    // These flex-child properties become containerProperties. The icon's own text styles are built
    // on the next line.
    val textStyles = (dataIconModel.node.styles?.elements?.own?.toImmutableList()).transformContainer(
        transformFlexChild = { ValueMapper.map(it) { style -> style.flexChild } }
    )
    val iconText = (dataIconModel.node.styles?.elements?.own?.toImmutableList()).transformTextStyles { ValueMapper.map(it) { style -> style.text } }
    // isResponseOptionsIcon is set to true for every data icon, and key is the resolved icon's
    // name.
    return ComponentModels.Icon(
        ownModifiers = ownModifiers,
        containerProperties = textStyles,
        conditionalTransitionModifiers = conditionalTransitionModifier,
        textStyles = iconText,
        isResponseOptionsIcon = true,
        key = icon?.name.orEmpty(),
    )
}

/**
 * Builds an Image model for a data-bound image. The offer lookup mirrors transformDataIcon, except
 * that every branch casts to OfferImageModel and uses imageKey.
 */
@Suppress("LongParameterList")
internal fun transformDataImage(
    dataImageModel: LayoutSchemaModel.DataImage,
    offerModel: OfferModel?,
    module: Module,
    itemIndex: Int
): ComponentModels.Image {
    val ownModifiers = (dataImageModel.node.styles?.elements?.own?.toImmutableList()).transformModifier(
        transformSpacing = { ValueMapper.map(it) { style -> style.spacing } },
        transformDimension = { ValueMapper.map(it) { style -> style.dimension } },
        transformBackground = { ValueMapper.map(it) { style -> style.background } },
        transformBorder = { ValueMapper.map(it) { style -> style.border } }
    )

   // The offer data source is chosen by the expected value type
   val dataType: KClass<*> = OfferImageModel::class
   // dataType is OfferImageModel, so this `when` takes the OfferImageModel branch. A value found under
   // bindKey that is not an OfferImageModel is cast to null, which leaves alt empty and dark, light and
   // title null.
   val image =  when(dataType) {
        // Reads the response-options map by imageKey.
        ResponseOption::class -> {
            offerModel?.creative?.responseOptions?.get(
                dataImageModel.node.imageKey
            ) as? OfferImageModel
        }
        OfferImageModel::class -> {
            // AddToCart reads the image properties of the catalog item at itemIndex. An index
            // outside the list gives null through getOrNull.
            if (module == Module.AddToCart) {
                offerModel?.catalogItems?.getOrNull(itemIndex)
                    ?.imageWrapper?.properties?.let { properties ->
                        require(OfferImageModel::class.typeParameters.isEmpty()) { "Value type cannot have type parameters" }
                        // The lookup key pairs the OfferImageModel Java class with the node's bindKey.
                        // A property stored under the same bindKey but another class is not found.
                        properties.values[PropertyKey(OfferImageModel::class.java, dataImageModel.node.imageKey)]
                    } as? OfferImageModel
            } else {
                // Other modules read the creative's images map by imageKey.
                offerModel?.creative?.images?.get(
                    dataImageModel.node.imageKey
                ) as? OfferImageModel
            }
        }
        // Reads the creative's icons map, keeping the entry only if it is an OfferImageModel.
        CreativeIcon::class -> {
            offerModel?.creative?.icons?.get(
                dataImageModel.node.imageKey
            ) as? OfferImageModel
        }
        // Takes the catalog item itself at itemIndex, keeping it only if it is an OfferImageModel.
        CatalogItemModel::class -> {
            offerModel?.catalogItems?.getOrNull(
                itemIndex
            ) as? OfferImageModel
        }
        else -> null
    }

    // The transition modifier includes border properties, as the own modifiers above do.
    val conditionalTransitionModifier: ConditionalTransitionModifier?= dataImageModel.node.styles?.conditionalTransitions?.let { transition ->
        ConditionalTransitionModifier(
            modifier = toModifierStyle(
                spacingProperties = transition.value.own?.spacing,
                dimensionProperties = transition.value.own?.dimension,
                backgroundProperties = transition.value.own?.background,
                borderProperties = transition.value.own?.border
            ),
            predicates = transition.predicates.mapNotNull { it.toPredicateModel() }.toImmutableList(),
            duration =transition.duration,
        )
    }

    val imageTransition = (dataImageModel.node.styles?.elements?.own?.toImmutableList()).transformContainer(
        transformFlexChild = { ValueMapper.map(it) { style -> style.flexChild } }
    )
    // contentDescription, dark, light and title all come from the one resolved image, so they are
    // either all taken from it or all left empty or null together.
    return ComponentModels.Image(
        ownModifiers = ownModifiers,
        containerProperties = imageTransition,
        conditionalTransitionModifiers = conditionalTransitionModifier,
        contentDescription = image?.alt.orEmpty(),
        dark = image?.dark,
        light = image?.light,
        title = image?.title,
    )
}

/**
 * Builds a RichText model. It binds its content through bindData like basic text and adds link
 * text styles from the link elements plus open-link settings from toOpenLinks.
 */
@Suppress("LongParameterList")
internal fun transformRichText(
    richTextModel: LayoutSchemaModel.RichText,
    bindData: (bindKey: String) -> BoundValue
): ComponentModels.RichText {
    // For rich text, the outer spacing, padding and background come from the own elements.
    val ownModifiers = (richTextModel.node.styles?.elements?.own?.toImmutableList()).transformModifier(
        transformSpacing = { ValueMapper.map(it) { style -> style.spacing } },
        transformDimension = { ValueMapper.map(it) { style -> style.dimension } },
        transformBackground = { ValueMapper.map(it) { style -> style.background } }
    )

    // Built the same way as for basic text, without border properties.
    val conditionalTransitionModifier: ConditionalTransitionModifier?= richTextModel.node.styles?.conditionalTransitions?.let { transition ->
        ConditionalTransitionModifier(
            modifier = toModifierStyle(
                spacingProperties = transition.value.own?.spacing,
                dimensionProperties = transition.value.own?.dimension,
                backgroundProperties = transition.value.own?.background
            ),
            predicates = transition.predicates.mapNotNull { it.toPredicateModel() }.toImmutableList(),
            duration =transition.duration,
        )
    }
    // The text styling carries the same converted predicates and duration as the transition
    // modifier above.
    val conditionalTransitionTextStyling = richTextModel.node.styles?.conditionalTransitions?.let { transition ->
        ConditionalTransitionTextStyling(
            textStyles = toTextStyleModel(transition.value.own?.text),
            predicates = transition.predicates.mapNotNull { it.toPredicateModel() }.toImmutableList(),
            duration =transition.duration
        )
    }
    // Flex-child properties of the own elements become containerProperties.
    val modifiers = (richTextModel.node.styles?.elements?.own?.toImmutableList()).transformContainer(
        transformFlexChild = { ValueMapper.map(it) { style -> style.flexChild } }
    )

    // The link elements describe inline text. Each is first reshaped by mapInlineTextStyles, then
    // turned into text styles. The result is null when there are no link elements.
    val inlineTextStyles = richTextModel.node.styles?.elements?.link?.map { style ->
        style.mapInlineTextStyles()
    }?.toImmutableList()
    // The link elements were already reshaped, so the identity mapper hands each one to
    // transformTextStyles unchanged. With no link elements, transformTextStyles receives null.
    val linkStyles = inlineTextStyles.transformTextStyles { it }

    // The text aspect of the own elements becomes innerTextStyles, separate from linkTextStyles.
    val innerTextStyles = (richTextModel.node.styles?.elements?.own?.toImmutableList()).transformTextStyles { ValueMapper.map(it) { style -> style.text } }

    // The node's openLinks value is converted by toOpenLinks and passed to the model as is.
    val openLinks = toOpenLinks(richTextModel.node.openLinks)
    // bindData is called once per rich text node, after every style value has been built.
    val textData = bindData(richTextModel.node.value)

    return ComponentModels.RichText(
        ownModifiers = ownModifiers,
        containerProperties = modifiers,
        conditionalTransitionModifiers = conditionalTransitionModifier,
        conditionalTransitionTextStyling = conditionalTransitionTextStyling,
        linkTextStyles = linkStyles,
        innerTextStyles = innerTextStyles,
        openLinks = openLinks,
        textData = textData
    )
}

/**
 * Builds an Icon model from a static icon node. key and name come straight from the node, with no
 * offer lookup.
 */
internal fun transformStaticIcon(
    staticIconModel: LayoutSchemaModel.StaticIcon
): ComponentModels.Icon {
    // Static icons map the same four style aspects as data icons, border included.
    val ownModifiers = (staticIconModel.node.styles?.elements?.own?.toImmutableList()).transformModifier(
        transformSpacing = { ValueMapper.map(it) { style -> style.spacing } },
        transformDimension = { ValueMapper.map(it) { style -> style.dimension } },
        transformBackground = { ValueMapper.map(it) { style -> style.background } },
        transformBorder = { ValueMapper.map(it) { style -> style.border } }
    )

    // The transition modifier takes spacing, dimension, background and border from the block's own
    // properties.
    val conditionalTransitionModifier: ConditionalTransitionModifier?= staticIconModel.node.styles?.conditionalTransitions?.let { transition ->
        ConditionalTransitionModifier(
            modifier = toModifierStyle(
                spacingProperties = transition.value.own?.spacing,
                dimensionProperties = transition.value.own?.dimension,
                backgroundProperties = transition.value.own?.background,
                borderProperties = transition.value.own?.border
            ),
            predicates = transition.predicates.mapNotNull { it.toPredicateModel() }.toImmutableList(),
            duration =transition.duration,
        )
    }

    // These flex-child properties become containerProperties, and the next line builds the icon's
    // text styles.
    val textStyles = (staticIconModel.node.styles?.elements?.own?.toImmutableList()).transformContainer(
        transformFlexChild = { ValueMapper.map(it) { style -> style.flexChild } }
    )
    val iconText = (staticIconModel.node.styles?.elements?.own?.toImmutableList()).transformTextStyles { ValueMapper.map(it) { style -> style.text } }
    // isResponseOptionsIcon is true only for a present but empty description. A null description
    // gives null == true, which is false, and a description of "x" gives false.
    return ComponentModels.Icon(
        ownModifiers = ownModifiers,
        containerProperties = textStyles,
        conditionalTransitionModifiers = conditionalTransitionModifier,
        textStyles = iconText,
        isResponseOptionsIcon = staticIconModel.node.description?.isEmpty() == true,
        key = staticIconModel.node.name,
        name = staticIconModel.node.description
    )
}


/**
 * Builds an Image model from a static image node, reading alt, url and title directly from the
 * node.
 */
internal fun transformStaticImage(
    staticImageModel: LayoutSchemaModel.StaticImage
): ComponentModels.Image {
    // Static images map border as well as spacing, dimension and background.
    val ownModifiers = (staticImageModel.node.styles?.elements?.own?.toImmutableList()).transformModifier(
        transformSpacing = { ValueMapper.map(it) { style -> style.spacing } },
        transformDimension = { ValueMapper.map(it) { style -> style.dimension } },
        transformBackground = { ValueMapper.map(it) { style -> style.background } },
        transformBorder = { ValueMapper.map(it) { style -> style.border } }
    )

    // Built like the data image's transition modifier, with border included.
    val conditionalTransitionModifier: ConditionalTransitionModifier?= staticImageModel.node.styles?.conditionalTransitions?.let { transition ->
        ConditionalTransitionModifier(
            modifier = toModifierStyle(
                spacingProperties = transition.value.own?.spacing,
                dimensionProperties = transition.value.own?.dimension,
                backgroundProperties = transition.value.own?.background,
                borderProperties = transition.value.own?.border
            ),
            predicates = transition.predicates.mapNotNull { it.toPredicateModel() }.toImmutableList(),
            duration =transition.duration,
        )
    }

    // Flex-child properties become containerProperties.
    val imageTransition = (staticImageModel.node.styles?.elements?.own?.toImmutableList()).transformContainer(
        transformFlexChild = { ValueMapper.map(it) { style -> style.flexChild } }
    )
    // A null alt becomes an empty contentDescription. dark and light are the two variants of the
    // node's url, and title may stay null.
    return ComponentModels.Image(
        ownModifiers = ownModifiers,
        containerProperties = imageTransition,
        conditionalTransitionModifiers = conditionalTransitionModifier,
        contentDescription = staticImageModel.node.alt.orEmpty(),
        dark = staticImageModel.node.url.dark,
        light = staticImageModel.node.url.light,
        title = staticImageModel.node.title,
    )
}
