/*
 * Groups the order-confirmation problems that can be shown together; every field defaults to null,
 * so a no-argument instance carries none of them.
 */
package app.edr.ui

import app.checkout3.DryzoneItemGroup
import app.checkout3.Message
import app.sale.model.BlockKnifeSaleErrorGroup
import com.zaldedex.module.domain.features.checkout.DuplicateItems
import com.zaldedex.module.domain.features.checkout.PostcodeMismatchInfo

data class ConfirmOrderErrorsUiState(
    val duplicateItems: DuplicateItems? = null,
    val dryzoneItems: DryzoneItemGroup? = null,
    val blockKnifeSaleErrorGroup: BlockKnifeSaleErrorGroup? = null,
    val postcodeMismatchInfo: PostcodeMismatchInfo? = null,
    val errorMessage: Message? = null,
)
