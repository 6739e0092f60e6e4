// The checkout chain from the app's start, shared by the paid and the unpaid order tests.
package com.zaldedex.mydeal

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import com.zaldedex.mydeal.features.confirm_order.ConfirmOrderFragment
import com.zaldedex.mydeal.features.main.MainActivity
import com.zaldedex.mydeal.features.payment_method.PaymentMethodFragment
import com.zaldedex.mydeal.features.shipping_address.ConfirmOrderAddressFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue

/**
 * Subclasses start with toConfirmOrder and then pass the returned activity through enterAddress,
 * choosePaypal, applyCoupon and confirm in the order their test needs. Screens are found through
 * the Compose semantics nodes of the activity's window, or through views for the payment list.
 */
abstract class OrderFromStart : FromStart() {

    /** Signed in, two deals in the cart, Checkout on the cart tab: the confirm-order screen. */
    fun toConfirmOrder(): MainActivity {
        val main = startApp()
        signIn(main, "sam@example.com", "secret456")
        seed(1003, 31)
        seed(1004, 41)
        tab(main, R.id.cart)
        // Waiting for the total as well as the button shows that the cart has loaded the seeded
        // deals, not just that the tab has been drawn.
        waitDrawn(main, "cart shows the checkout button") { texts(main).contains("Checkout") && texts(main).contains("$160.95") }
        assertTrue(click(main, "Checkout"))
        waitDrawn(main, "confirm order") { currentFragment(main) is ConfirmOrderFragment && texts(main).contains("New address") }
        return main
    }

    /** New address: the form keeps Save off and flags a touched empty field; filled in, it saves and returns. */
    fun enterAddress(main: MainActivity) {
        assertTrue(click(main, "New address"))
        waitDrawn(main, "address form") { currentFragment(main) is ConfirmOrderAddressFragment && field(main, "First name") != null }
        assertFalse(enabled(main, "Save address"))
        // A touched first name left empty is flagged with the name rule's message.
        type(main, "First name", "S")
        type(main, "First name", "")
        waitDrawn(main, "first name flagged") { texts(main).contains("First name must be 2 to 100 characters") }
        assertFalse(enabled(main, "Save address"))
        type(main, "First name", "Sam")
        type(main, "Last name", "Smith")
        type(main, "Mobile number", "0412345678")
        type(main, "Address line 1", "12 Smith Street")
        type(main, "Suburb or postcode", "3000")
        // Each poll lays out again and searches every window, because the suggestion may sit in a
        // window of its own. A hit is any clickable node whose combined text mentions Melbourne.
        waitUntil("suburb suggested") { laidOut(main); windowNodes().any { it.config.getOrNull(SemanticsActions.OnClick) != null && allText(it).contains("Melbourne") } }
        // The node is looked up again instead of being kept from the poll, so the click goes to
        // the node as it is now.
        windowNodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && allText(it).contains("Melbourne") }.config[SemanticsActions.OnClick].action!!.invoke()
        step(10)
        waitDrawn(main, "save enabled") { enabled(main, "Save address") }
        assertTrue(click(main, "Save address"))
        waitDrawn(main, "back on confirm order with the address") { currentFragment(main) is ConfirmOrderFragment && texts(main).any { it.contains("12 Smith Street") } }
    }

    /** The payment method screen (opened from confirm order unless shown): PayPal picked and saved, back on confirm order. */
    fun choosePaypal(main: MainActivity) {
        // The payment row is tapped only when the screen is not already showing, so a caller may
        // arrive from confirm order or already be on the payment screen.
        if (currentFragment(main) !is PaymentMethodFragment) assertTrue(click(main, "Payment choose a payment"))
        // The test waits for the fragment's view, because requireView below throws while the view
        // is null.
        waitUntil("payment screen") { (currentFragment(main) as? PaymentMethodFragment)?.view != null }
        val screen = currentFragment(main)!!.requireView()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Each poll scrolls the list and draws again until the PayPal button exists among the rows
        // the RecyclerView has created. byId then finds it anywhere in the screen's tree.
        waitUntil("payment methods") { scroll(list); drawn(main); byId(screen, R.id.btnPaypal) != null }
        byId(screen, R.id.btnPaypal)!!.performClick()
        step(10)
        // The save button must already be enabled once PayPal is picked, before it is pressed.
        assertTrue(screen.findViewById<View>(R.id.button).isEnabled)
        screen.findViewById<View>(R.id.button).performClick()
        waitDrawn(main, "back on confirm order with PayPal") { currentFragment(main) is ConfirmOrderFragment && texts(main).contains(payWithPaypal(main)) }
    }

    /** Confirm order's coupon field (opened by its add link): [code] typed into it and applied. */
    fun applyCoupon(main: MainActivity, code: String) {
        // This is a lambda, so each call draws again and reads the current nodes. The coupon field
        // is taken to be the only node that accepts SetText.
        val fields = { drawn(main); nodes(main).filter { it.config.getOrNull(SemanticsActions.SetText) != null } }
        // The add link is tapped only while no field is shown, so a second call reuses the open
        // field.
        if (fields().isEmpty()) assertTrue(click(main, main.getString(R.string.confirm_order_add_coupon)))
        waitUntil("coupon field") { fields().size == 1 }
        fields().single().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(code))
        step(5)
        // The screen is drawn just before the click, so Apply is looked up in the tree after the
        // code has been typed.
        assertTrue(click(drawn(main), main.getString(R.string.confirm_order_apply)))
    }

    /** With PayPal chosen, the pay button names it. */
    fun confirm(main: MainActivity) {
        assertTrue(click(main, payWithPaypal(main)))
    }

    /**
     * The pay_with format string takes the PayPal name. choosePaypal's wait and confirm's click
     * both use this same label.
     */
    private fun payWithPaypal(main: MainActivity) = main.getString(R.string.pay_with, main.getString(R.string.paypal))

    /**
     * This is a depth-first search: it returns the view itself if its id matches, otherwise the
     * first match among its children in order, and null at a leaf view with no match.
     */
    fun byId(view: View, id: Int): View? = when {
        view.id == id -> view
        view is RecyclerView || view is ViewGroup -> (0 until (view as ViewGroup).childCount).firstNotNullOfOrNull { byId(view.getChildAt(it), id) }
        else -> null
    }

    private fun nodes(activity: Activity): List<SemanticsNode> = composeRoots(activity.window.decorView)
        .flatMap { r -> mutableListOf<SemanticsNode>().also { l -> walk(r.semanticsOwner.unmergedRootSemanticsNode) { l.add(it) } } }

    /**
     * Every Text entry of the node and its descendants is appended, each followed by a space.
     * field therefore needs the label's text to come first in this string.
     */
    private fun allText(node: SemanticsNode): String = buildString {
        walk(node) { n -> n.config.getOrNull(SemanticsProperties.Text)?.forEach { append(it.text).append(' ') } }
    }

    /** The text field labelled [label]. */
    fun field(activity: Activity, label: String): SemanticsNode? =
        nodes(activity).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null && allText(it).startsWith(label) }

    /** Focuses the field (as a tap does), then types [text] into it. */
    fun type(activity: Activity, label: String, text: String) {
        // The field is focused first, as a tap would do, and then looked up again after stepping
        // and layout, because recomposition can replace the node.
        field(activity, label)!!.config[SemanticsActions.RequestFocus].action!!.invoke()
        step(2)
        laidOut(activity)
        field(activity, label)!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        step(5)
        drawn(activity)
    }

    /**
     * A button counts as enabled when the first clickable node whose text contains the label has
     * no Disabled property. first throws if no such button is drawn.
     */
    fun enabled(activity: Activity, label: String): Boolean = drawn(activity).let {
        nodes(activity).first { it.config.getOrNull(SemanticsActions.OnClick) != null && allText(it).contains(label) }
            .config.getOrNull(SemanticsProperties.Disabled) == null
    }

    /** Adds a deal through the stand-in's add-item endpoint with the app's own session. */
    fun seed(dealId: Int, variantId: Int) {
        val token = backend.store.sessionsByAccess.values.last { it.customerId == 502L }.accessToken
        // The IDs are sent as JSON strings, with a quantity of one item.
        val body = """{"DealID":"$dealId","VariantID":"$variantId","RequestedQuantity":1}""".toRequestBody("application/json".toMediaType())
        OkHttpClient().newCall(Request.Builder().url(backend.url() + "api/cart/add-item").header("Authorization", "Bearer $token").post(body).build())
            .execute().use { assertEquals(it.body!!.string(), true, it.isSuccessful) }
    }
}
