/*
 * Forwards each attribute map it is invoked with directly to the view model's sendAttributes.
 */
package com.raltetia.roktsdk.ui

import com.raltetia.roktsdk.RoktViewModel

internal class AttributesHandler(
    private val viewModel: RoktViewModel
) : (Map<String, String>) -> Unit {
    override fun invoke(attributes: Map<String, String>) {
        viewModel.sendAttributes(attributes)
    }
}
