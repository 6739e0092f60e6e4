package ui.model

import kotlinx.collections.immutable.ImmutableMap

/**
 * UI representation of a creative for an offer.
 *
 * @property referralCreativeId An ID grouping related creative assets for an offer.
 * @property instanceGuid Identifier of this creative instance.
 * @property token Token representing the offer.
 * @property responseOptions Options users can select, keyed by identifier.
 * @property copy Custom copy fields, keyed by identifier.
 * @property images Custom image fields, keyed by identifier.
 * @property links Custom link fields, keyed by identifier.
 * @property icons Custom icon fields, keyed by identifier.
 */
internal data class CreativeModel(
    val referralCreativeId: String,
    val instanceGuid: String,
    val token: String,
    val responseOptions: ImmutableMap<String, ResponseOptionModel>,
    val copy: ImmutableMap<String, String>,
    val images: ImmutableMap<String, OfferImageModel>,
    val links: ImmutableMap<String, CreativeLink>,
    val icons: ImmutableMap<String, CreativeIcon>,
)
