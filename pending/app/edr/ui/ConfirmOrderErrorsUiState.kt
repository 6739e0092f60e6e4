package app.edr.ui

import app.checkout3.ItemGroup
import app.checkout3.Message
import app.sale.model.BlockKnifeSaleErrorGroup
import com.zaldedex.module.domain.features.checkout.DuplicateItems
import com.zaldedex.module.domain.features.checkout.PostcodeMismatchInfo

/**
 * Every field defaults to null, so ConfirmOrderErrorsUiState() carries no error of any kind.
 */
data class ConfirmOrderErrorsUiState(
    val duplicateItems: DuplicateItems? = null,
    val dryzoneItems: ItemGroup? = null,
    val blockKnifeSaleErrorGroup: BlockKnifeSaleErrorGroup? = null,
    val postcodeMismatchInfo: PostcodeMismatchInfo? = null,
    val errorMessage: Message? = null,
)
