/*
 * Decodes the stored experience JSON with the network layer's Json settings into a
 * PartnerExperienceResponse, then builds the ExperienceModel from it. For each plugin, the outer
 * layout is parsed from its own JSON string and turned into component models by transformNode.
 * Each slot's offer is mapped first, and the same OfferModel is then passed into the transform of
 * that slot's layout variant. transformNode picks a transform by node type and hands every child
 * the current offer and creative-response key. Inside a creative response, the children get that
 * response's key instead. If decoding or mapping throws, the error is logged and the experience is
 * kept as null.
 */
package com.raltetia.modelmapper.mappers

import com.raltetia.modelmapper.data.ExperienceModelMapperSource
import com.raltetia.modelmapper.uimodel.Module
import com.raltetia.network.di.BaseNetworkModule
import com.raltetia.network.model.LayoutSchemaModel
import com.raltetia.network.model.NetworkCatalogItem
import com.raltetia.network.model.NetworkCreativeImage
import com.raltetia.network.model.NetworkOfferLayout
import com.raltetia.network.model.NetworkPluginV2
import com.raltetia.network.model.NetworkResponseOption
import com.raltetia.network.model.NetworkSlotLayoutV2
import com.raltetia.network.model.PartnerExperienceResponse
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import properties.ItemProperties
import properties.PropertyKey
import timber.log.Timber
import ui.model.CatalogImageWrapperModel
import ui.model.CatalogItemModel
import ui.model.ComponentModels
import ui.model.CreativeIcon
import ui.model.CreativeLink
import ui.model.CreativeModel
import ui.model.ExperienceModel
import ui.model.ExperienceOptions
import ui.model.LayoutVariant
import ui.model.OfferImageModel
import ui.model.OfferModel
import ui.model.PlacementContextModel
import ui.model.PluginModel
import ui.model.PluginSettings
import ui.model.ResponseOptionModel
import ui.model.SlotModel

/**
 * Maps one experience (the JSON the SDK keeps for a placement) to its UI models: each plugin's
 * outer layout and each slot's offer and layout variant. Placeholders in a slot's texts are
 * resolved against that slot's offer through [source]. Node types it has no mapping for
 * (AccessibilityGrouped, SlideStateTrigger: no renderer draws them) are left out of their parent.
 * The experience is mapped once, on first use.

 */
internal class ExperienceModelMapperImpl(
    private val experience: String,
    private val source: ExperienceModelMapperSource,
) : ModelMapperTypes {
    /**
     * Every decode and parse below uses this one Json instance, so the nested schema strings are
     * read with the same settings as the response itself.
     */
    private val json = BaseNetworkModule.provideNetworkJson()

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls map only once. Its value is
     * kept whether it is a model or null, so a failed experience is not mapped again.
     */
    private val experienceModel: ExperienceModel? by lazy {
        // Any exception from the mapping below lands here as well as decode errors. Examples are a
        // plugin schema whose root is not a JSON object, or a breakpoint value such as "520px"
        // that is not an int. Either one drops the whole experience, not just that plugin.
        try {
            map(json.decodeFromString(PartnerExperienceResponse.serializer(), experience))
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    /**
     * Returns the cached lazy value. Only the first call pays for decoding.
     */
    override fun getExperience(): ExperienceModel? = experienceModel

    /**
     * A null plugin list becomes an empty one. Each entry is unwrapped to its inner plugin before
     * mapping. The page context's two GUIDs become the placement context.
     */
    private fun map(response: PartnerExperienceResponse) = ExperienceModel(
        sessionId = response.sessionId,
        token = response.token,
        pageId = response.pageContext.pageIdentifier,
        placementContext = PlacementContextModel(response.pageContext.pageInstanceGuid, response.pageContext.clientUiInstanceGuid),
        plugins = response.plugins.orEmpty().map { it.plugin.toPluginModel() }.toImmutableList(),
        options = ExperienceOptions(response.options.useDiagnosticEvents),
    )

    private fun NetworkPluginV2.toPluginModel(): PluginModel {
        // The outer layout schema arrives as a JSON string. It is parsed to a tree, and both the
        // layout and the breakpoints are read from it. jsonObject throws when the root is not an
        // object.
        val root = json.parseToJsonElement(config.outerLayoutSchema).jsonObject
        // A missing "layout" key gives a null layout, and so a plugin with no outer layout model
        // rather than an error.
        val layout = root["layout"]?.let { json.decodeFromJsonElement(LayoutSchemaModel.serializer(), it) }
        // The outer layout is transformed with no offer and no context key. Breakpoints must be a
        // JSON object of int values, for example {"small": 0, "large": 520} becomes a two-entry
        // map. A missing or non-object "breakpoints" gives an empty map.
        return PluginModel(
            id = id,
            name = name,
            targetElementSelector = targetElementSelector,
            instanceGuid = config.instanceGuid,
            token = config.token,
            outerLayoutSchema = layout?.let { transformNode(it, null, null) },
            slots = config.slots.map { it.toSlotModel() }.toImmutableList(),
            breakpoint = (root["breakpoints"] as? kotlinx.serialization.json.JsonObject)
                ?.mapValues { it.value.jsonPrimitive.int }?.toImmutableMap() ?: persistentMapOf(),
            settings = PluginSettings(closeOnComplete = null),
        )
    }

    private fun NetworkSlotLayoutV2.toSlotModel(): SlotModel {
        // The offer is mapped once, before the layout. The slot and every bound node in its
        // variant then share the same OfferModel. With no offer, the variant is still mapped and
        // its placeholders are resolved with a null offer.
        val offerModel = offer?.toOfferModel()
        // A slot without a layout variant gets a null variant. Otherwise the variant's schema is
        // decoded and transformed against this slot's offer, starting with no context key.
        return SlotModel(
            instanceGuid = instanceGuid,
            token = token,
            offer = offerModel,
            layoutVariant = layoutVariant?.let { variant ->
                LayoutVariant(
                    layoutVariantId = variant.layoutVariantId,
                    moduleName = variant.moduleName,
                    layoutVariantSchema = transformNode(
                        json.decodeFromString(LayoutSchemaModel.serializer(), variant.layoutVariantSchema),
                        offerModel,
                        null,
                    ),
                )
            },
        )
    }

    /** [contextKey] is the response key of the creative response the node sits in, if any. */
    private fun transformNode(node: LayoutSchemaModel, offer: OfferModel?, contextKey: String?): ComponentModels? {
        // Nested nodes recurse with the same offer and context key, so a text deep inside a column
        // binds exactly as a top-level one would.
        val child = { childNode: LayoutSchemaModel -> transformNode(childNode, offer, contextKey) }
        // Resolves a placeholder key through the source, using the current creative-response key
        // and offer.
        val bindData = { key: String -> source.replace(key, contextKey, offer, 0) }
        // Leaf nodes get only bindData or nothing. Containers get the child lambda. A creative
        // response looks up its option under its own response key, which is null when there is no
        // offer or no such key. Its subtree then recurses with that key as the context key, so
        // placeholders inside it resolve against that response. Data icons and images are always
        // mapped here as Marketing.
        return when (node) {
            is LayoutSchemaModel.BasicText -> transformBasicText(node, bindData)
            is LayoutSchemaModel.RichText -> transformRichText(node, bindData)
            is LayoutSchemaModel.StaticIcon -> transformStaticIcon(node)
            is LayoutSchemaModel.StaticImage -> transformStaticImage(node)
            is LayoutSchemaModel.DataIcon -> transformDataIcon(node, offer, Module.Marketing, 0)
            is LayoutSchemaModel.DataImage -> transformDataImage(node, offer, Module.Marketing, 0)
            is LayoutSchemaModel.Column -> transformColumn(node.node, false, child)
            is LayoutSchemaModel.Row -> transformRow(node.node, false, child)
            is LayoutSchemaModel.ZStack -> transformZStack(node, child)
            is LayoutSchemaModel.CreativeResponse -> transformCreativeResponse(
                node,
                offer?.creative?.responseOptions?.get(node.node.responseKey),
            ) { childNode -> transformNode(childNode, offer, node.node.responseKey) }
            is LayoutSchemaModel.OneByOneDistribution -> transformOneByOneDistribution(node)
            is LayoutSchemaModel.GroupedDistribution -> transformGroupedDistribution(node)
            is LayoutSchemaModel.CarouselDistribution -> transformCarouselDistribution(node)
            is LayoutSchemaModel.Overlay -> transformOverlay(node, child)
            is LayoutSchemaModel.BottomSheet -> transformBottomSheet(node, child)
            is LayoutSchemaModel.ScrollableColumn -> transformScrollableColumn(node, child)
            is LayoutSchemaModel.ScrollableRow -> transformScrollableRow(node, child)
            is LayoutSchemaModel.When -> transformWhen(node, child)
            is LayoutSchemaModel.CloseButton -> transformCloseButton(node, child)
            is LayoutSchemaModel.StaticLink -> transformStaticLink(node, bindData, child)
            is LayoutSchemaModel.ToggleButtonStateTrigger -> transformToggleButton(node, child)
            is LayoutSchemaModel.ProgressControl -> transformProgressControl(node, child)
            is LayoutSchemaModel.ProgressIndicator -> transformProgressIndicator(node, bindData)

            else -> null
        }
    }

    /**
     * Required creative fields are copied as they are. Each creative map keeps its keys and
     * converts only its values. Catalog items keep their list order.
     */
    private fun NetworkOfferLayout.toOfferModel() = OfferModel(
        campaignId = campaignId,
        creative = CreativeModel(
            referralCreativeId = creative.referralCreativeId,
            instanceGuid = creative.instanceGuid,
            token = creative.token,
            responseOptions = creative.responseOptionsMap.mapValues { it.value.toResponseOptionModel() }.toImmutableMap(),
            copy = creative.copy.toImmutableMap(),
            images = creative.images.mapValues { it.value.toOfferImageModel() }.toImmutableMap(),
            links = creative.links.mapValues { CreativeLink(it.value.url, it.value.title) }.toImmutableMap(),
            icons = creative.icons.mapValues { CreativeIcon(it.value.name) }.toImmutableMap(),
        ),
        catalogItems = catalogItems.map { it.toCatalogItemModel() }.toImmutableList(),
    )

    /**
     * Passed by position in the order light, dark, alt, title, so the constructor's parameter
     * order must match.
     */
    private fun NetworkCreativeImage.toOfferImageModel() = OfferImageModel(light, dark, alt, title)

    /** The option's fields, each under its name, as the layout's placeholders and buttons read them. */
    private fun NetworkResponseOption.toResponseOptionModel() = ResponseOptionModel(
        ItemProperties(
            mapOf(
                PropertyKey(String::class.java, "id") to id,
                PropertyKey(String::class.java, "action") to action?.name,
                PropertyKey(String::class.java, "instanceGuid") to instanceGuid,
                PropertyKey(String::class.java, "token") to token,
                PropertyKey(String::class.java, "signalType") to signalType.name,
                PropertyKey(String::class.java, "shortLabel") to shortLabel,
                PropertyKey(String::class.java, "longLabel") to longLabel,
                PropertyKey(String::class.java, "shortSuccessLabel") to shortSuccessLabel,
                PropertyKey(Boolean::class.javaObjectType, "isPositive") to isPositive,
                PropertyKey(String::class.java, "url") to url,
                PropertyKey(Boolean::class.javaObjectType, "ignoreBranch") to ignoreBranch,
            ),
        ),
    )

    /**
     * Each field is stored under a typed key and nullable fields go in as null values.
     * Double::class.javaObjectType gives the boxed java.lang.Double class rather than primitive
     * double, matching the boxed value in the map. Images keep their names as keys.
     */
    private fun NetworkCatalogItem.toCatalogItemModel() = CatalogItemModel(
        properties = ItemProperties(
            mapOf(
                PropertyKey(String::class.java, "catalogItemId") to catalogItemId,
                PropertyKey(String::class.java, "instanceGuid") to instanceGuid,
                PropertyKey(String::class.java, "token") to token,
                PropertyKey(String::class.java, "title") to title,
                PropertyKey(String::class.java, "description") to description,
                PropertyKey(Double::class.javaObjectType, "price") to price,
                PropertyKey(String::class.java, "currency") to currency,
                PropertyKey(String::class.java, "linkedProductId") to linkedProductId,
            ),
        ),
        imageWrapper = CatalogImageWrapperModel(
            ItemProperties(images.entries.associate { PropertyKey(OfferImageModel::class.java, it.key) to it.value.toOfferImageModel() }),
        ),
    )
}
