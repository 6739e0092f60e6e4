/*
 * Inflates the app's nav_main graph under Robolectric and checks that each global action from
 * NavigationDirections points at the expected fragment class. Only the graph navigator and
 * FragmentNames are registered. FragmentNames takes the fragment navigator's name, so destinations
 * are built and their class names read without any FragmentManager.
 */
package app.di

import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import org.robolectric.RuntimeEnvironment
import com.zaldedex.module.domain.core.NavigationOrigin
import com.zaldedex.mydeal.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each global action MainActivity routes a NavLink through lands on that link type's screen. */
@RunWith(RobolectricTestRunner::class)
class NavigationRoutingTest {

    /**
     * The name must be "fragment" so the inflater hands the fragment destinations in nav_main to
     * this navigator; only createDestination is needed to build them.
     */
    @Navigator.Name("fragment")
    private class FragmentNames : Navigator<FragmentNavigator.Destination>() {
        override fun createDestination() = FragmentNavigator.Destination(this)
    }

    /**
     * Inflation fails for any destination whose navigator name is not registered, so nav_main may
     * hold only graph and fragment destinations.
     */
    private val graph: NavGraph = NavigatorProvider().let { provider ->
        provider.addNavigator(NavGraphNavigator(provider))
        provider.addNavigator(FragmentNames())
        NavInflater(RuntimeEnvironment.getApplication(), provider).inflate(R.xml.nav_main)
    }

    private fun screenOf(actionId: Int): String {
        // The !! makes an action id that is missing from the graph fail the test with a
        // NullPointerException.
        val destination = graph.findNode(graph.getAction(actionId)!!.destinationId)
        // Only the simple class name is compared, so the package of each fragment is not checked.
        return (destination as FragmentNavigator.Destination).className.substringAfterLast('.')
    }

    @Test
    fun eachLinkTypeReachesItsScreen() {
        val origin = NavigationOrigin.ORIGIN_DEEP_LINK
        val routes = mapOf(
            NavigationDirections.actionToGlobalCategoryListing(3, "CATEGORY_LISTING", origin) to "CategoryListingFragment",
            NavigationDirections.actionToGlobalProductDetailsFragment(productId = 7) to "ProductDetailsFragment",
            NavigationDirections.actionToGlobalSellerProfileFragment(5, origin) to "SellerProfileFragment",
            NavigationDirections.actionToGlobalSoltaVel("living-room") to "SoltaVelFragment",
            NavigationDirections.actionToGlobalCartFragment(cartId = "c-1", origin = origin) to "CartFragment",
            NavigationDirections.actionToGlobalTrackOrder(origin, orderIdArg = 42L, isFromDeeplink = true) to "TrackOrderFragment",
            NavigationDirections.actionToGlobalMyPurchase(true) to "MyPurchasesFragment",
        )
        // Each pair is checked only by where its action id leads; the arguments built for it are
        // not checked here.
        routes.forEach { (directions, screen) -> assertEquals(screen, screenOf(directions.actionId)) }
        // The arguments are checked separately: orderIdArg must be stored as a Long under that
        // key.
        assertEquals(42L, NavigationDirections.actionToGlobalTrackOrder(origin, orderIdArg = 42L).arguments.getLong("orderIdArg"))
        // A seller link without a URL passes no URL, not the text "null".
        assertNull(NavigationDirections.actionToGlobalSellerProfileFragment(5, origin).arguments.getString("sellerUrl"))
        // The graph must also start at R.id.home.
        assertEquals(R.id.home, graph.startDestinationId)
    }
}
