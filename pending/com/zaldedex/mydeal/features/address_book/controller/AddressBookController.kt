/*
 * Builds an Epoxy list with two sections, shipping then billing, from the two address properties,
 * and reports taps through AddressSelectionCallback. Assigning either address calls
 * requestModelBuild, so buildModels runs again. Each section shows either the saved address or an
 * add-address row followed by a spacer. Tapping an add row passes a new Address tagged with that
 * section's AddressType. Tapping a saved address passes that Address object itself.
 */
package com.zaldedex.mydeal.features.address_book.controller

import com.airbnb.epoxy.EpoxyController
import com.zaldedex.module.domain.features.address.Address
import com.zaldedex.module.domain.features.address.AddressType
import com.zaldedex.mydeal.features.category.listing.item.SpacingItemModel
import addressitems.AddAddressModel
import addressitems.AddressModel
import addressitems.BillingHeaderModel
import addressitems.ShippingHeaderModel

class AddressBookController(
    private val callback: AddressSelectionCallback
) : EpoxyController() {
    /**
     * Only assigning a new value schedules a rebuild, because the custom setter is what calls
     * requestModelBuild.
     */
    var shippingAddress = Address()
        set(value) {
            field = value
            requestModelBuild()
        }
    var billingAddress = Address()
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        // Read once into a local, so the emptiness check and the click lambda both use the same
        // Address even if the property is reassigned before the tap.
        val shippingAddress = shippingAddress

        ShippingHeaderModel()
            .id("SHIPPING_ADDRESS_HEADER_ITEM").addTo(this)

        // Each row has a fixed id, so Epoxy diffing treats the add row and the address row as
        // separate items when an address appears or is cleared.
        if (shippingAddress.isEmpty()) {
            AddAddressModel()
                .id("ADD_SHIPPING_ADDRESS_ITEM")
                .onClickListener { _, _, _, _ ->
                    callback.onAddressSelected(
                        Address(addressType = AddressType.Shipping("shipping"))
                    )
                }
                .addTo(this)

            // The spacer is added only after the add row, never after a saved address row.
            SpacingItemModel()
                .id("SHIPPING_ADDRESS_SPACING_ITEM")
                .height(58f)
                .addTo(this)
        } else {
            AddressModel()
                .id("SHIPPING_ADDRESS_ITEM")
                .address(shippingAddress)
                .clickListener {
                    callback.onAddressSelected(shippingAddress)
                }
                .addTo(this)
        }

        val billingAddress = billingAddress

        BillingHeaderModel()
            .id("BILLING_ADDRESS_HEADER_ITEM").addTo(this)

        // Mirrors the shipping branch with billing ids and AddressType.Billing.
        if (billingAddress.isEmpty()) {
            AddAddressModel()
                .id("ADD_BILLING_ADDRESS_ITEM")
                .onClickListener { _, _, _, _ ->
                    callback.onAddressSelected(
                        Address(addressType = AddressType.Billing("billing"))
                    )
                }
                .addTo(this)

            SpacingItemModel()
                .id("BILLING_ADDRESS_SPACING_ITEM")
                .height(58f)
                .addTo(this)
        } else {
            AddressModel()
                .id("BILLING_ADDRESS_ITEM")
                .address(billingAddress)
                .clickListener {
                    callback.onAddressSelected(billingAddress)
                }
                .addTo(this)
        }
    }

    interface AddressSelectionCallback {
        fun onAddressSelected(address: Address)
    }
}
