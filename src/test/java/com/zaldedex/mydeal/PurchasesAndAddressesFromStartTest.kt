// From the app's start: the hub's in-app screens and signing out.
package com.zaldedex.mydeal

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.zaldedex.mydeal.account.AccountResourceIds
import com.zaldedex.mydeal.account.mypurchases.appnative.MyPurchasesFragment
import com.zaldedex.mydeal.features.address_book.AddressBookFragment
import com.zaldedex.mydeal.features.address_book.EditAddressBookFragment
import com.zaldedex.mydeal.features.track_order.TrackOrderFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PurchasesAndAddressesFromStartTest : OrderFromStart() {

    @Test
    fun purchasesTrackingAddressesThenSignOut() {
        val main = startApp()
        signIn(main, "jane@example.com", "secret123")
        val jane = backend.store.customers.values.first { it.email == "jane@example.com" }

        // 40: My purchases lists the customer's order from the stand-in.
        assertTrue(clickRow(main, main.getString(AccountResourceIds.myPurchasesTitle)))
        waitDrawn(main, "my purchases opens") { currentFragment(main) is MyPurchasesFragment }
        waitDrawn(main, "my purchases lists the order") { texts(main).any { it.contains("Cast Iron Frying Pan 28cm") } }

        // 41: Track an order shows its checkpoints.
        assertTrue(clickRow(main, main.getString(R.string.track_your_order)))
        waitDrawn(main, "track order opens") { currentFragment(main) is TrackOrderFragment }
        waitDrawn(main, "track order shows the checkpoints") { texts(main).containsAll(listOf("Dispatched", "Delivered")) }
        // Each checkpoint's text has room beside its indicator.
        assertTrue(windowNodes().filter { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text in listOf("Dispatched", "Delivered") } == true }
            .let { it.size >= 2 && it.all { n -> n.size.width > 0 } })
        main.onBackPressedDispatcher.onBackPressed(); step(10)
        main.onBackPressedDispatcher.onBackPressed(); step(10)
        tab(main, R.id.profile)

        // 42: Address book lists the saved address, and (no billing address yet) a labelled add link for billing;
        // an edited mobile number is saved at the stand-in.
        synchronized(backend.store) { jane.addresses.single().addProperty("isBilling", false) }
        assertTrue(clickRow(main, main.getString(AccountResourceIds.addressBookTitle)))
        waitDrawn(main, "address book opens") { currentFragment(main) is AddressBookFragment }
        waitDrawn(main, "address book lists the address") { texts(main).any { it.contains("1 Collins St") } }
        val add = main.getString(R.string.address_book_link)
        assertTrue(texts(main).contains(add) && texts(main).none { it.startsWith("http") })
        assertTrue(clickRow(main, main.getString(R.string.edit)))
        waitDrawn(main, "edit address opens") { currentFragment(main) is EditAddressBookFragment }
        waitDrawn(main, "edit address shows the mobile") { holding(main, "0400000001") != null }
        holding(main, "0400000001")!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("0400000002"))
        step(10)
        val save = main.getString(R.string.save_address)
        waitDrawn(main, "the address is saved at the stand-in") {
            click(main, save)
            synchronized(backend.store) { jane.addresses.any { it.toString().contains("0400000002") } }
        }
        waitDrawn(main, "back on the address book") { currentFragment(main) is AddressBookFragment }

        // A billing address added from its link is saved as billing; the shipping address stays.
        assertTrue(clickRow(main, add))
        waitDrawn(main, "add address opens") { currentFragment(main) is EditAddressBookFragment && field(main, "First name") != null }
        type(main, "First name", "Jane")
        // A typed last name with a bad character is told so (not judged by the field's loaded empty value).
        type(main, "Last name", "Citizen!")
        waitDrawn(main, "last name character error") { texts(main).contains(main.getString(R.string.address_error_invalid_last_name_characters)) }
        type(main, "Last name", "Citizen")
        type(main, "Daytime phone number", "0400000003")
        type(main, "Address", "5 Bourke St")
        type(main, "Suburb", "3000")
        waitUntil("suburb suggested") { suburb() != null }
        suburb()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitDrawn(main, "the billing address is saved at the stand-in") {
            click(main, save)
            synchronized(backend.store) { jane.addresses.any { it["isBilling"].asBoolean && it["street"].asString == "5 Bourke St" } }
        }
        assertTrue(jane.addresses.single { it["isShipping"].asBoolean }["street"].asString == "1 Collins St")
        waitDrawn(main, "back on the address book") { currentFragment(main) is AddressBookFragment }
        main.onBackPressedDispatcher.onBackPressed(); step(10)

        // 13: Sign out from the hub returns it to the anonymous state.
        tab(main, R.id.profile)
        assertTrue(clickRow(main, main.getString(AccountResourceIds.signOutTitle)))
        confirmDialog()
        val logIn = main.getString(AccountResourceIds.logIn)
        waitDrawn(main, "the hub offers Log in again") { texts(main).contains(logIn) }
        assertFalse(texts(main).contains("jane@example.com"))
        // The app keeps the anonymous session the sign-out answer carries, so later calls go out with its token.
        val kept = kotlinx.coroutines.runBlocking { com.zaldedex.module.local.AppDatabase.getDatabase(main).tokenDao().getToken() }
        assertTrue(synchronized(backend.store) { backend.store.sessionFor(kept?.token)?.isAnonymous() == true })
    }


    /** The suburb suggestion "Melbourne" of the open field's list. */
    private fun suburb() = windowNodes().firstOrNull { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null && mutableListOf<String>().also { t ->
            walk(n) { c -> c.config.getOrNull(SemanticsProperties.Text)?.forEach { t.add(it.text) } }
        }.any { it.startsWith("Melbourne") }
    }

    /** The Compose text field now holding [value]. */
    private fun holding(activity: Activity, value: String): SemanticsNode? {
        var hit: SemanticsNode? = null
        fun walk(n: SemanticsNode) {
            if (n.config.getOrNull(SemanticsProperties.EditableText)?.text == value) hit = n
            n.children.forEach(::walk)
        }
        fun views(v: View) {
            if (v is ComposeView) (0 until v.childCount).map(v::getChildAt).filterIsInstance<androidx.compose.ui.node.RootForTest>()
                .forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
            if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
        }
        views(activity.window.decorView)
        return hit
    }
}
