package network

import home.models.HomePageContent
import home.models.HomeSection
import rg.r_2

/**
 * fetchByPath loads one HomeSection for a path, and fetchAll loads the whole HomePageContent.
 */
interface NetworkApi {
	fun fetchByPath(path: String): r_2<HomeSection>
	fun fetchAll(): r_2<HomePageContent>
}
